/*
 * Hosts the add-member form fragment and adds a white "save" text button to the right of the title
 * bar. Pressing it only calls the fragment's submitDataByUrl, so all work after the tap happens in
 * the fragment. The fragment is created in initView before the listener that uses it is set, so a
 * tap always finds it.
 */
package com.evlavik.pharmacy.home_work.huiyuan;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.evlavik.pharmacy.R;
import com.evlavik.pharmacy.home_manage.KeyBoardAutoDownActivity;
import com.evlavik.pharmacy.home_work.huiyuan.fragment.MemberAddFragment;

/**
 * 新增会员: 表单是 MemberAddFragment, 标题栏右边的"保存"交给它检查并提交
 */
public class AddMemberActivity extends KeyBoardAutoDownActivity {

    private MemberAddFragment fragment;

    @Override
    protected int getTitleText() {
        return R.string.add_member_huiyuan;
    }

    @Override
    protected void initView() {
        super.initView();
        fragment = new MemberAddFragment();
        replaceFragment(fragment);
        TextView save = new TextView(this);
        save.setText(R.string.save_huiyuan);
        save.setTextColor(Color.WHITE);
        save.setGravity(Gravity.CENTER);
        save.setPadding(20, 0, 20, 0);
        setRightTitleView(save);
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fragment.submitDataByUrl();
            }
        });
    }
}
