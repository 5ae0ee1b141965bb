/*
 * Hosts the store circle screen: a CircleTitle replaces the normal title, and two fragments share
 * one container, the others' feed and the user's own feed. The others' feed is added at start; the
 * own feed is created then but added only on its first tab tap, after which tab taps just hide one
 * and show the other. The title's search area opens CircleSearchActivity and its back arrow
 * finishes the screen.
 */
package com.evlavik.pharmacy.home_work.dianmian;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;

import com.evlavik.pharmacy.R;
import com.evlavik.pharmacy.home_manage.KeyBoardAutoDownActivity;
import com.evlavik.pharmacy.home_work.dianmian.fragment.MineNewsFragment;
import com.evlavik.pharmacy.home_work.dianmian.fragment.OtherNewsFragment;

/**
 * 店面页面
 */
public class DianmianActivity extends KeyBoardAutoDownActivity implements View.OnClickListener {
    private CircleTitle circleTitle;
    private FragmentManager fragmentManager;
    private OtherNewsFragment mOtherFragment;
    private MineNewsFragment mMineFragment;
    /**
     * Tags used both when adding the fragments and when looking them up again in initView.
     */
    private static final String TAG_OTHER = "other";
    private static final String TAG_MINE = "mine";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void initView() {
        circleTitle = CircleTitle.newInstance(this);
        // The custom title must be set before setListener, which attaches handlers to its
        // children.
        setCustomTitleView(circleTitle);
        fragmentManager = getSupportFragmentManager();
        // Both fragments are created once and toggled with hide/show, so each keeps its state
        // instead of being rebuilt. After a recreation the fragment manager has restored the ones
        // added before; they are found by their tags.
        mOtherFragment = (OtherNewsFragment) fragmentManager.findFragmentByTag(TAG_OTHER);
        mMineFragment = (MineNewsFragment) fragmentManager.findFragmentByTag(TAG_MINE);
        // Only the mine fragment is created here without being added; the other one is added right
        // away so the preselected tab has content.
        if (mMineFragment == null) {
            mMineFragment = (MineNewsFragment) Fragment.instantiate(this, MineNewsFragment.class.getName(), null);
        }
        if (mOtherFragment == null) {
            mOtherFragment = (OtherNewsFragment) Fragment.instantiate(this, OtherNewsFragment.class.getName(), null);
            fragmentManager.beginTransaction().add(R.id.fragment_container,mOtherFragment,TAG_OTHER).commit();
        }
        setListener();
    }

    @Override
    protected void setListener() {
        circleTitle.setMineCircleClickListener(this);
        circleTitle.setOtherCircleClickListener(this);
        circleTitle.setSearchClickListener(this);
        circleTitle.setBackClickListener(this);
    }

    @Override
    protected int getTitleText() {
        return R.string.dl_title_upload_photo;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_otherCircle:
                // isAdded decides between a plain hide/show and a first-time add with its tag, so
                // each fragment is added at most once and can be found by findFragmentByTag later.
                if(mOtherFragment.isAdded()){
                    fragmentManager.beginTransaction().hide(mMineFragment).show(mOtherFragment).commit();
                }else {
                    fragmentManager.beginTransaction().add(R.id.fragment_container,mOtherFragment,TAG_OTHER).hide(mMineFragment).commit();

                }
                break;
            case R.id.tv_mineCircle:
                if(mMineFragment.isAdded()){
                    fragmentManager.beginTransaction().hide(mOtherFragment).show(mMineFragment).commit();
                }else {
                    fragmentManager.beginTransaction().add(R.id.fragment_container,mMineFragment,TAG_MINE).hide(mOtherFragment).commit();

                }
                break;
            case R.id.common_title_view_layout_left_arrow:
                finish();
                break;
            case R.id.circle_title_view_layout_right_container:
                startActivity(new Intent(mActivity,CircleSearchActivity.class));
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result, whatever its request code, is also passed on to the mine fragment.
        mMineFragment.onActivityResult(requestCode, resultCode, data);
    }
}
