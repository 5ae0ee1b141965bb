/*
 * Swipe-to-refresh container that also reports when its scrolling content has been scrolled to the
 * very bottom. After layout it looks for a ListenerScrollView as its last child and registers
 * itself as that view's scroll listener. Each scroll event then measures the gap between the
 * content's bottom and the visible bottom and calls OnScrollViewLoadListener.onLoad when that gap
 * is exactly zero.
 */
package com.evlavik.pharmacy.View;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evlavik.pharmacy.R;
import com.evlavik.pharmacy.framework.Log.LogEvlavik;
import com.evlavik.pharmacy.framework.Log.LogTag;

public class ScrollViewRefreshLayout extends SwipeRefreshLayout implements ListenerScrollView.OnScrollChangeListener{

	
	private View footer;
	private ListenerScrollView mScrollView;
	private OnScrollViewLoadListener listener;
	public ScrollViewRefreshLayout(Context context) {  
        super(context);  
        initView(context);  
    }  
  
    public ScrollViewRefreshLayout(Context context, AttributeSet attrs) {  
        super(context, attrs);  
        initView(context);  
    }  
	private void initView(Context context) {
		footer=LayoutInflater.from(context).inflate(R.layout.listview_footer, null,false);
	}
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {  
        super.onLayout(changed, left, top, right, bottom);  
        // The lookup waits for layout because children are added after construction. It is retried
        // on every layout until the last child is a ListenerScrollView.
        if (mScrollView == null) {  
            getScrollView();  
        }  
    }  
  
    private void getScrollView() {  
        final int childs = getChildCount();  
        if (childs > 0) {  
        	View childView = getChildAt(childs - 1); // child 0 is SwipeRefreshLayout's own progress circle
            if (childView instanceof ListenerScrollView) {  
            	mScrollView = (ListenerScrollView) childView;  
                mScrollView.setOnScrollChangeListener(this);  
            }  
        }  
    }  
    /**
     * Returns the first child of whatever group is passed in, independent of the scroll view found
     * during layout.
     */
    public View getChildScrollView(ViewGroup view){
         return view.getChildAt(0);
    }
    @Override
	public void onScroll(int l, int t, int oldl, int oldt) {
    	 // Measured on the scroll view's last child: with a content bottom of 2000, a height of
    	 // 800 and a scrollY of 1200, d is 0 and onLoad runs; at a scrollY of 1190, d is 10 and
    	 // nothing happens.
    	 View view = mScrollView.getChildAt(mScrollView.getChildCount() - 1);  
    	 // distance between the content bottom and the visible bottom
    	 int d = view.getBottom();
         d -= (mScrollView.getHeight() + mScrollView.getScrollY());
         if(LogEvlavik.isLoggable(LogTag.GLOBAL, 4))
				LogEvlavik.i(LogTag.GLOBAL,"height:"+getHeight()+"oldt"+t+"---d:"+d);
		// Only an exact zero triggers the call, and nothing stops repeated calls while the view
		// stays at the bottom, so onLoad can run more than once.
		if(listener != null && d==0){
			listener.onLoad();
		}
		
	}
    
    public void setOnScrollViewLoadListener(OnScrollViewLoadListener listener){
    	this.listener = listener;
    }
    public interface OnScrollViewLoadListener{
		public void onLoad();
	}
}
