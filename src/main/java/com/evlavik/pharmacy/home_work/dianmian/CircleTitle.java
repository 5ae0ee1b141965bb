/*
 * A custom title bar for the circle screens with two radio tabs, a back arrow and a search area,
 * inflated from its own layout. Children are looked up once inflation finishes, the first tab is
 * preselected, and the second tab is hidden when a stored preference under its key is empty.
 * Callers attach click handlers through the setters; the TitleContainer title and side-view
 * methods have empty bodies, so text or views passed to them are ignored.
 */
package com.evlavik.pharmacy.home_work.dianmian;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.evlavik.pharmacy.R;
import com.evlavik.pharmacy.Utils.SharedPreferenceUtils;
import com.evlavik.pharmacy.common.ViewUtils;
import com.evlavik.pharmacy.framework.activity.BaseTitleActivity;
import com.evlavik.pharmacy.framework.activity.title.TitleContainer;

public class CircleTitle extends RelativeLayout implements TitleContainer {
    private RadioButton tv_otherCircle,tv_mineCircle;
    private RadioGroup rg_circleTitle;
    private ImageView imageView;
    private View view_search;
    public CircleTitle(Context context) {
        super(context);
    }

    public CircleTitle(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The factories cast whatever ViewUtils.newInstance returns, so the layout's root must be a
     * CircleTitle or the cast throws ClassCastException.
     */
    public static CircleTitle newInstance(ViewGroup parent) {
        return (CircleTitle) ViewUtils.newInstance(parent, R.layout.circle_title_view_layout);
    }

    public static CircleTitle newInstance(Context context) {
        return (CircleTitle) ViewUtils.newInstance(context, R.layout.circle_title_view_layout);
    }

    public static CircleTitle newInstance(BaseTitleActivity activity) {
        return (CircleTitle) ViewUtils.newInstance(activity, R.layout.circle_title_view_layout);
    }

	@Override
    protected void onFinishInflate() {
		super.onFinishInflate();
        tv_otherCircle = (RadioButton) findViewById(R.id.tv_otherCircle);
        tv_mineCircle = (RadioButton) findViewById(R.id.tv_mineCircle);
        rg_circleTitle = (RadioGroup) findViewById(R.id.rg_circleTitle);
		imageView = (ImageView) findViewById(R.id.common_title_view_layout_left_arrow);
        view_search = findViewById(R.id.circle_title_view_layout_right_container);
        // Checking the tab only sets the RadioGroup's state; click listeners are not invoked by
        // check and none is attached yet, so no fragment is switched here.
        rg_circleTitle.check(R.id.tv_otherCircle);
		if ("".equals(SharedPreferenceUtils.newInstance().get("200101",""))){
			tv_mineCircle.setVisibility(GONE);
		}
    }
    /**
     * These setters use fields filled in onFinishInflate; on an instance built only through a
     * constructor they are null.
     */
    public void setOtherCircleClickListener(OnClickListener onClickListener){
        tv_otherCircle.setOnClickListener(onClickListener);
    }
    public void setMineCircleClickListener(OnClickListener onClickListener){
        tv_mineCircle.setOnClickListener(onClickListener);
    }
	public void setSearchClickListener(OnClickListener onClickListener){
		view_search.setOnClickListener(onClickListener);
	}

    public void setBackClickListener(OnClickListener onClickListener){
        imageView.setOnClickListener(onClickListener);
    }
	@Override
	public void setTitle(CharSequence title) {
	}

	@Override
	public void setTitle(int resId) {

	}

	@Override
	public void setLeftView(View view, ViewGroup.LayoutParams layoutParams) {

	}

	@Override
	public void setRightView(View view, ViewGroup.LayoutParams layoutParams) {

	}
}
