/*
 * A ListView that leaves horizontal swipes to its rows: once a move is more horizontal than
 * vertical and beyond a 10 pixel slop, it stops intercepting for the rest of the gesture. When
 * dispatch of a release returns false, it performs the item click under the finger itself.
 */
package com.evrevo.paraalarm.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

public class HScrollShowListView extends ListView {

	/**
	 * 滑动的控制距离
	 */
	private float touchSlop = 10;

	/**
	 * 上一次移动的位置
	 */
	private float lastX, lastY;

	/**
	 * 是否横向滚动
	 */
	private boolean isScrolling = false;

	public HScrollShowListView(Context context) {
		super(context);
	}

	public HScrollShowListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Returns false once a horizontal scroll is detected, so the list does not intercept it.
	 */
	private boolean shouldIntercept(MotionEvent e) {
		float x = e.getX();
        float y = e.getY();
		float dx, dy;
		switch (e.getAction()) {
		case MotionEvent.ACTION_DOWN:
            lastX = x;
            lastY = y;
			break;
		case MotionEvent.ACTION_MOVE:
			// Once a horizontal swipe is flagged, every later move is left to the child until up
			// or cancel clears the flag.
			if (isScrolling) {
				return false;
			} else {
				// 判断用户操作的方向，是纵向还是横向
                dx = Math.abs(lastX - x);
                dy = Math.abs(lastY - y);
                lastX = x;
                lastY = y;
                // Deltas are per event, since lastX and lastY advance on each move. Example: dx 15
                // and dy 4 flags a swipe; dx 8 and dy 2 stays under the slop and the list keeps
                // intercepting.
                if (dx > dy && dx > touchSlop) {
                    isScrolling = true;
                    return false;
                }
			}
			break;
		case MotionEvent.ACTION_UP:
			isScrolling = false;
			break;
		case MotionEvent.ACTION_CANCEL:
			isScrolling = false;
			break;
		default:
			break;

		}
		return true;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		boolean ret=super.dispatchTouchEvent(ev);
		if(MotionEvent.ACTION_UP==ev.getAction() && !ret)
        {
			// pointToPosition gives INVALID_POSITION when no item is under the point, and
			// getChildAt returns null for an out-of-range index, which the null check covers.
			int position=pointToPosition((int)ev.getX(), (int)ev.getY());
            View child=getChildAt(position - getFirstVisiblePosition());
			if (child != null) {
				super.performItemClick(child,position, child.getId());
			}
        }
		return ret;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		return shouldIntercept(ev) ? super.onInterceptTouchEvent(ev) : false;
	}

	@Override
	public boolean performClick() {
		return super.performClick();  
	}

	@Override
	public boolean performItemClick(View view, int position, long id) {
		return super.performItemClick(view, position, id);
	}
}
