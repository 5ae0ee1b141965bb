/*
 * Lists entries passed in through the "info" serializable extra, without any network request of
 * its own. Rows are drawn by AdlistAdapter. Tapping a row opens ShowAdlistActivity and passes that
 * entry's content string under the same "info" key.
 */
package com.evlavik.pharmacy.home_setting;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.evlavik.model.response.ad.AdListResponseObject;
import com.evlavik.model.response.ad.AdListResponseParam;
import com.evlavik.pharmacy.R;
import com.evlavik.pharmacy.framework.activity.BaseTitleActivity;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.List;

public class AdlistActivity extends  BaseTitleActivity{
    @ViewInject(R.id.listview)
    private ListView listView;
    @Override
    protected int getTitleText() {
        return R.string.adlist;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_adlist;
    }

    @Override
    protected void initData() {
        super.initData();
        // The caller must supply an AdListResponseObject under "info". Without extras, getExtras
        // returns null and this line fails.
        AdListResponseObject object=(AdListResponseObject)getIntent().getExtras().getSerializable("info");
        // The list is final so the click listener indexes the same list the adapter shows.
        final List<AdListResponseParam> list=object.getRecordList();
        AdlistAdapter adapter=new AdlistAdapter(this,list,R.layout.listview_adlist);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only the tapped entry's content string is passed on, not the whole entry.
                String content=list.get(position).getContent();
                startActivity(new Intent(mActivity,ShowAdlistActivity.class).putExtra("info",content));
            }
        });
    }
}
