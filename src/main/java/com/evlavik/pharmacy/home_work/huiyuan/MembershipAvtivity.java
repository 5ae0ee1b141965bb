/*
 * Member centre with two tabs. A ViewPager holds two MembershipFragment pages that differ only by
 * their "type" argument: "1" on the first page and "0" on the second. Both pages receive the
 * member id from the launch extras when present. The two radio buttons and the pager drive each
 * other so the checked button matches the visible page. A single onClick handles the back button,
 * the more button that opens a popup menu, and the three menu entries, which start the search,
 * add-member and birthday screens.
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
import com.evlavik.pharmacy.home_work.huiyuan.fragment.MembershipFragment;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;

/**
 * 会员中心主页
 */

public class MembershipAvtivity extends BaseActivity implements View.OnClickListener {

    @ViewInject(R.id.vip_rb)
    private RadioButton vip_rb;
    @ViewInject(R.id.normal_rb)
    private RadioButton normal_rb;
    @ViewInject(R.id.viewpager)
    private ViewPager viewPager;

    @ViewInject(R.id.btn_more)
    private TextView more;
    @ViewInject(R.id.back)
    private TextView back;

    private PopupWindow selete_item;
    private Bundle bundle;

    private String memberid = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_membership;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must happen before any annotated view is used below, because those fields stay
        // null until then.
        ViewUtils.inject(this);
        // Kept as a field so the search entry can forward the same extras; it is null when the
        // screen starts without extras.
        bundle = getIntent().getExtras();
        ArrayList<Fragment> list = new ArrayList<Fragment>();
        MembershipFragment vip = new MembershipFragment();
        Bundle bundle1 = new Bundle();
        bundle1.putString("type","1");
        MembershipFragment normal = new MembershipFragment();
        Bundle bundle2 = new Bundle();
        bundle2.putString("type","0");
        // Without extras, neither page gets a memberid argument, only its type.
        if(bundle != null){
            memberid = bundle.getString("memberid","");
            bundle1.putString("memberid",memberid);
            bundle2.putString("memberid",memberid);
        }
        vip.setArguments(bundle1);
        normal.setArguments(bundle2);
        list.add(vip);
        list.add(normal);
        MyViewpagerAdapter adapter = new MyViewpagerAdapter(getSupportFragmentManager(), list);
        viewPager.setAdapter(adapter);
        // Swiping to a page checks the matching button, and checking a button moves to its page.
        // The cycle stops because moving to the page already shown reports no new selection, and
        // checking an already checked button fires no listener.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (position == 0) {
                    vip_rb.setChecked(true);
                    normal_rb.setChecked(false);
                } else {
                    normal_rb.setChecked(true);
                    vip_rb.setChecked(false);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Only the checked transition acts; the other button's unchecked callback does nothing, so
        // each switch moves the pager once.
        vip_rb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    viewPager.setCurrentItem(0);
                }
            }
        });
        normal_rb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    viewPager.setCurrentItem(1);
                }
            }
        });
        back.setOnClickListener(this);
        more.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int code = v.getId();
        switch (code) {
            case R.id.back:
                finish();
                break;
            case R.id.btn_more:
                // A new popup is built on every press and stored in selete_item. This activity is
                // the listener for its three entries, so their clicks come back through this same
                // method.
                View selete_view = LayoutInflater.from(this).inflate(R.layout.pop_selete_item_member, null);
                selete_item = new PopupWindow(selete_view, ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT, true);
                selete_item.setBackgroundDrawable(getResources().getDrawable(R.drawable.rect_list_warn));
                selete_view.findViewById(R.id.add_member).setOnClickListener(this);
                selete_view.findViewById(R.id.bir_attend).setOnClickListener(this);
                selete_view.findViewById(R.id.search).setOnClickListener(this);
                selete_item.showAsDropDown(more);
                break;
            case R.id.search:
                Intent intent = new Intent(this, SearchMemberActivity.class);
                // Search receives the original extras, including memberid and membername when
                // present; the add and birthday screens get none.
                if(bundle != null) {
                    intent.putExtras(bundle);
                }
                startActivity(intent);
                // Dismisses the popup last created by the more button; the entries are reached
                // only through it, so the field is set by then.
                selete_item.dismiss();
                break;
            case R.id.add_member:
                startActivity(new Intent(this, AddMemberActivity.class));
                selete_item.dismiss();
                break;
            case R.id.bir_attend:
                startActivity(new Intent(this, BirWarnActivity.class));
                selete_item.dismiss();
                break;
        }
    }


    /**
     * Serves the fragments in list order: position 0 is the type "1" page and position 1 the type
     * "0" page, matching the indices used by the radio listeners.
     */
    private class MyViewpagerAdapter extends FragmentPagerAdapter {
        private ArrayList<Fragment> mlist = new ArrayList<Fragment>();

        public MyViewpagerAdapter(FragmentManager fm, ArrayList<Fragment> list) {
            super(fm);
            // Replaces the initial empty list with the caller's list, so the adapter holds the
            // page order built in onCreate.
            this.mlist = list;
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
     * On API 19 and above, adds the translucent status bar flag to the window. At every API level
     * it then enables status bar tinting with resource 0 and locks the screen to portrait.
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
