/*
 * Puts every subclass layout under a title bar. BaseActivity.onCreate calls setContentView, which
 * this class overrides to inflate the title frame, place the subclass layout in the content area,
 * install a CommonTitleView whose back button finishes the Activity, set the title and inject
 * annotated fields. Because all of this runs inside setContentView, the title bar and injected
 * views exist before initView. Subclasses without a layout of their own get a fragment container
 * and fill it with replaceFragment.
 */
package com.evlavik.pharmacy.framework.activity;

import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.evlavik.pharmacy.R;
import com.evlavik.pharmacy.framework.activity.title.CommonTitleView;
import com.evlavik.pharmacy.framework.activity.title.TitleContainer;
import com.lidroid.xutils.ViewUtils;

/**
 * 带标题栏的页面: 标题栏在上, getLayoutId() 的布局在下; 没有给布局的页面得到一个
 * 碎片容器(R.id.fragment_container), 用 replaceFragment 放入碎片。
 * 布局就位后注入 @ViewInject 字段, 再依次调用 initView、initData、setListener。
 */
public abstract class BaseTitleActivity extends BaseActivity {

	private FrameLayout mTitleFrame;
	/**
	 * Current title bar; setTitle and setRightTitleView go through it.
	 */
	private TitleContainer mTitleContainer;

	/**
	 * 标题文字的资源 id, 0 表示没有标题
	 */
	protected abstract int getTitleText();

	/**
	 * 默认布局: 一个碎片容器
	 */
	@Override
	protected int getLayoutId() {
		return R.layout.base_fragment_container;
	}

	/**
	 * 把 layoutResID 放在标题栏下面
	 */
	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(R.layout.base_title_activity);
		mTitleFrame = (FrameLayout) findViewById(R.id.base_title_frame);
		FrameLayout content = (FrameLayout) findViewById(R.id.base_title_content);
		// attachToRoot true adds the subclass layout straight into the content frame.
		getLayoutInflater().inflate(layoutResID, content, true);

		CommonTitleView titleView = new CommonTitleView(this);
		titleView.setBackClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		setCustomTitleView(titleView);
		// 0 means no title text, so the bar's label is left empty.
		if (getTitleText() != 0) {
			// Activity.setTitle(int) resolves the string and calls setTitle(CharSequence), which
			// the override below forwards to the title bar.
			setTitle(getTitleText());
		}
		// Runs last, when both the subclass layout and the title bar are in place, so fields in
		// either are found.
		ViewUtils.inject(this);
	}

	/**
	 * 以自定义的标题栏(须是 View)取代默认标题栏
	 */
	protected void setCustomTitleView(TitleContainer titleContainer) {
		View view = (View) titleContainer;
		// Keeps params already on the view; otherwise full width at the base_title_height
		// dimension.
		ViewGroup.LayoutParams params = view.getLayoutParams();
		if (params == null) {
			params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					getResources().getDimensionPixelSize(R.dimen.base_title_height));
		}
		// Only one title view is held at a time.
		mTitleFrame.removeAllViews();
		mTitleFrame.addView(view, params);
		mTitleContainer = titleContainer;
	}

	@Override
	public void setTitle(CharSequence title) {
		super.setTitle(title);
		// Skips calls made before setContentView has installed a title bar.
		if (mTitleContainer != null) {
			mTitleContainer.setTitle(title);
		}
	}

	/**
	 * 标题栏右边的视图
	 */
	protected void setRightTitleView(View view, ViewGroup.LayoutParams layoutParams) {
		// Needs setContentView to have run, since mTitleContainer is set there.
		mTitleContainer.setRightView(view, layoutParams);
	}

	protected void setRightTitleView(View view) {
		mTitleContainer.setRightView(view, null);
	}

	/**
	 * 把碎片放进 R.id.fragment_container
	 */
	protected void replaceFragment(Fragment fragment) {
		// Works only when the layout holds R.id.fragment_container, as the default
		// base_fragment_container does.
		getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).commit();
	}
}
