/*
 * Shows one member's details on two swipeable pages, a profile page and a consumption page, which
 * stay in step with two radio buttons. onCreate reads the member id from the launching intent's
 * extras and gives that same Bundle to both fragments as their arguments. It then wires up the
 * pager, the tabs and a bottom popup menu. The header buttons and the popup entries all go through
 * the shared onClick, which toggles profile editing, opens the add or search screens, or passes
 * actions on to the consumption fragment. When a record is added elsewhere, onActivityResult
 * reloads the consumption list.
 */
package com.evlavik.pharmacy.home_work.huiyuan;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import com.evlavik.pharmacy.R;
import com.evlavik.pharmacy.View.SystemStatusManager;
import com.evlavik.pharmacy.framework.activity.BaseActivity;
import com.evlavik.pharmacy.home_work.huiyuan.fragment.MemberConsumpFragment;
import com.evlavik.pharmacy.home_work.huiyuan.fragment.MemberInfoFragment;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;

public class MembershipInfoAvtivity extends BaseActivity implements
        View.OnClickListener {

    @ViewInject(R.id.viewpager)private ViewPager viewPager;
    @ViewInject(R.id.info_rb)private RadioButton info_rb;
    @ViewInject(R.id.consump_rb)private RadioButton consump_rb;
    @ViewInject(R.id.back)private TextView back;
    @ViewInject(R.id.btn_more)private TextView more;
    @ViewInject(R.id.btn_text)private TextView btn_text;
    private MemberConsumpFragment fragment_consump;
    private MemberInfoFragment frgament_info;
    /**
     * Full-screen popup menu opened from the more button; each of its four entries reports its
     * click to this activity.
     */
    private PopupWindow pop_selete;

    private String memberid = "";
    /**
     * A separately inflated copy of the activity layout, used only as the anchor when showing the
     * popup.
     */
    private View parent;
    /**
     * True while the profile page is in edit mode; each tap on btn_text flips it.
     */
    private boolean text_statue =  false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_membershipinfo;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewUtils.inject(this);
        parent = View.inflate(this,R.layout.activity_membershipinfo,null);
        View selete_view = LayoutInflater.from(this).inflate(R.layout.pop_selete_member,null);
        // Passing true makes the popup focusable, so it takes key and touch input while it is
        // shown.
        pop_selete = new PopupWindow(selete_view, ViewGroup.LayoutParams.FILL_PARENT,ViewGroup.LayoutParams.FILL_PARENT,true);
        selete_view.findViewById(R.id.newmember).setOnClickListener(this);
        selete_view.findViewById(R.id.search).setOnClickListener(this);
        selete_view.findViewById(R.id.manage).setOnClickListener(this);
        selete_view.findViewById(R.id.cancel).setOnClickListener(this);
        // getExtras is used without a null check, so this screen must be launched with extras that
        // carry memberid, as the member list screen does.
        final Bundle bundle = getIntent().getExtras();
        memberid = bundle.getString("memberid");
        // The order of this list fixes the indexes the tab listeners use: 0 is the profile
        // fragment and 1 is the consumption fragment.
        final ArrayList<Fragment> list = new ArrayList<Fragment>();
        frgament_info = new MemberInfoFragment();
        frgament_info.setArguments(bundle);
        fragment_consump = new MemberConsumpFragment();
        fragment_consump.setArguments(bundle);
        list.add(frgament_info);
        list.add(fragment_consump);

        MyViewpagerAdapter adapter = new MyViewpagerAdapter(getSupportFragmentManager(),list);
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Page 0 shows the edit/save button and hides more, and any other page does the
                // reverse, so each header action appears only on the page it acts on.
                if (position == 0) {
                    info_rb.setChecked(true);
                    consump_rb.setChecked(false);
                    btn_text.setVisibility(View.VISIBLE);
                    more.setVisibility(View.GONE);
                } else {
                    btn_text.setVisibility(View.GONE);
                    more.setVisibility(View.VISIBLE);
                    consump_rb.setChecked(true);
                    info_rb.setChecked(false);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Checking a tab moves the pager to that tab's index; unchecking does nothing, since the
        // other tab's listener handles the switch.
        info_rb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    viewPager.setCurrentItem(0);
                }
            }
        });
        consump_rb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    viewPager.setCurrentItem(1);
                }
            }
        });
        // Back closes this screen without setting a result.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        btn_text.setOnClickListener(this);
        // A View keeps a single click listener, so this replaces the empty listener set just above
        // and sends taps on more to onClick.
        more.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // One handler serves the two header buttons and the four popup entries; any other id falls
        // through without effect.
        int code = v.getId();
        switch (code){
            // Each branch flips text_statue, so taps alternate between unlocking the profile
            // fragment's fields and submitting and relocking them, and the label always names the
            // next action.
            case R.id.btn_text:
                if(text_statue){//编辑中 点击后保存并恢复为不可编辑 显示为编辑
                    text_statue = false;
                    frgament_info.submitDataByUrl();
                    frgament_info.setTextNoTouch();
                    btn_text.setText("编辑");
                }else{//未编辑 点击后可编辑并显示为保存
                    text_statue = true;
                    btn_text.setText("保存");
                    frgament_info.setTextCanTouch();
                }
                break;
            case R.id.btn_more:
                // Opens the menu pinned to the bottom edge with no offset.
                pop_selete.showAtLocation(parent,Gravity.BOTTOM,0,0);
                break;
            // Every popup entry dismisses the menu before acting, so it is not left open over the
            // next screen.
            case R.id.newmember:
                pop_selete.dismiss();
                // Started for a result with REQUEST_ADD_CODE so that a successful add can trigger
                // a refresh here.
                Intent intent = new Intent(MembershipInfoAvtivity.this,AddConsumpMemberActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("type", "add");
                bundle.putString("memberid",memberid);
                intent.putExtras(bundle);
                startActivityForResult(intent, REQUEST_ADD_CODE);
                break;
            case R.id.search:
                pop_selete.dismiss();
                // Search starts without expecting a result and passes on only the member id.
                startActivity(new Intent(MembershipInfoAvtivity.this,SearchConsumpActivity.class).putExtra("memberid",memberid));
                break;
            case R.id.manage:
                pop_selete.dismiss();
                // Manage only forwards to the consumption fragment; no screen opens.
                fragment_consump.setAdapterTag();
                break;
            case R.id.cancel:
                pop_selete.dismiss();
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This branches on the result code, not the request code. Only code 3 with extras present
        // reloads the consumption list, so any other code or a null intent leaves the list
        // unchanged.
        switch (resultCode){
            case 3:
                if(data != null && data.getExtras() != null){
                    fragment_consump.refreshDataList();
                }
                break;
        }
    }

    private static final int REQUEST_ADD_CODE = 20;

    /**
     * Serves a fixed list of fragments by position; with the two fragments built in onCreate, the
     * count is 2.
     */
    private class MyViewpagerAdapter extends FragmentPagerAdapter {

        private ArrayList<Fragment> mlist = new ArrayList<Fragment>();
        public MyViewpagerAdapter(FragmentManager fm,ArrayList<Fragment> list) {
            super(fm);
            // Keeps the caller's list itself, so the field's initial empty list is discarded.
            mlist = list;
        }
        @Override
        public Fragment getItem(int position) {
            return mlist.get(position);
        }

        @Override
        public int getCount() {
            return mlist.size();
        }
    }

    /**
     * On API 19 and above, adds the translucent-status flag to the window. On every version it
     * then turns on status bar tinting through SystemStatusManager and locks the screen to
     * portrait.
     */
    protected void setTranslucentStatus() {
        if (Build.VERSION.SDK_INT >= 19) {
            Window win = getWindow();
            WindowManager.LayoutParams winParams = win.getAttributes();
            final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            winParams.flags |= bits;
            win.setAttributes(winParams);
        }
        SystemStatusManager tintManager = new SystemStatusManager(this);
        tintManager.setStatusBarTintEnabled(true);
        tintManager.setStatusBarTintResource(0);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }
}
