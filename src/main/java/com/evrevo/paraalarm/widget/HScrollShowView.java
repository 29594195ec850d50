/*
 * A row that slides left to reveal a right-hand menu, which is its second child. Drags move the
 * scroll between 0 and that child's measured width through a Scroller, and a release snaps fully
 * open when past half the width, or closed otherwise. With sliding disabled, touches get the
 * default LinearLayout handling.
 */
package com.evrevo.paraalarm.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Scroller;

public class HScrollShowView extends LinearLayout {
    private boolean showRightEnable = true; // 是否允许滑动显示右边内容

    private Scroller scroller;

    private float lastX, downX;

    private int rightMenuWidth, deltaX;

    public HScrollShowView(Context context) {
        super(context);
        initScroller(context);
    }

    public HScrollShowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initScroller(context);
    }

    private void initScroller(Context context) {
        scroller = new Scroller(context);
    }

    /**
     * Deltas are taken from the scroller's final position, so a new scroll starts where the last
     * one was heading. Example: final x 50 and target 120 give dx 70.
     */
    public void smoothScrollTo(int x, int y) {
        int dx = x - scroller.getFinalX();
        int dy = y - scroller.getFinalY();

        smoothScrollBy(dx, dy);
    }

    public void smoothScrollBy(int dx, int dy) {
        scroller.startScroll(scroller.getFinalX(), scroller.getFinalY(), dx, dy);
        invalidate();
    }

    @Override
    public void computeScroll() {
        // Each frame while the scroller runs, the view moves to its current position and requests
        // another frame.
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            postInvalidate();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int count = this.getChildCount();
        for (int i = 0; i < count; i++) {
            // 获取children view并测量
            View child = this.getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            // Only the child at index 1 sets the menu width; with fewer children it stays 0 and
            // every drag snaps back to 0.
            if (i == 1) {
                rightMenuWidth = this.getChildAt(i).getMeasuredWidth();
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float x;
        if (true == showRightEnable) {
            x = ev.getX();
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    lastX = x;
                    downX = x;
                    break;
                case MotionEvent.ACTION_UP:
                    // 如果滚动超过右边布局宽度的一半，改为显示右边布局，否则显示左边布局
                    if (getScrollX() > (rightMenuWidth / 2)) {
                        smoothScrollTo(rightMenuWidth, 0);
                    } else {
                        smoothScrollTo(0, 0);
                    }

                    // 判断是否点击
                    return !(Math.abs(downX - x) < 5);

                case MotionEvent.ACTION_MOVE:
                    // Moving the finger left gives a positive delta and reveals more of the menu.
                    deltaX = (int) (lastX - x);
                    lastX = x;
                    int newScrollX = this.getScrollX() + deltaX;
                    // Example with width 200 and scroll 150: a 30 pixel drag scrolls to 180, a 60
                    // pixel drag snaps to 200, and a result at or below 0 snaps to 0.
                    if (newScrollX > 0 && newScrollX <= rightMenuWidth) {
                        smoothScrollBy(deltaX, 0);
                    } else if (newScrollX > rightMenuWidth) {
                        smoothScrollTo(rightMenuWidth, 0);
                    } else {
                        smoothScrollTo(0, 0);
                    }
                    break;
                case MotionEvent.ACTION_CANCEL:
                    // A cancelled gesture always closes the row.
                    smoothScrollTo(0, 0);
                    break;
                default:
                    break;
            }


            return true;
        } else {
            return super.onTouchEvent(ev);
        }
    }

    /**
     * 是否允许滑动显示右边内容
     */
    public void setShowRightEnable(boolean showRightEnable) {
        this.showRightEnable = showRightEnable;
    }
}
