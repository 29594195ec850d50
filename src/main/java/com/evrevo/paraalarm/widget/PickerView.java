/*
 * A vertical wheel picker that draws strings around a fixed middle slot, scaling text size and
 * alpha by distance from the center. Dragging shifts every item by a pixel offset; when the offset
 * passes half an item spacing, the list itself rotates by one, so the middle index always holds
 * the selected string and the list wraps around. A release with a nonzero offset schedules a
 * SmoothScrollTask, given this view and the handler, on a Timer every 10 ms.
 */
package com.evrevo.paraalarm.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

public class PickerView extends View {
	private OnSelectListener onSelectListener;

	private List<String> items;

	private float visibleCount = 5.0f;
	private float itemHeight = 80;
	private float minTextSize = 40;
	private float maxAlpha = 255;
	private float minAlpha = 120;
	private int textColor = 0xff333333;

	private int selectedIndex;
	private Paint paint;

	private int viewWidth;

	private int viewHeight;

	float offset = 0;
	private boolean measured = false;

	private Timer timer;

	Handler handler = new PickerHandler(this);

	SmoothScrollTask scrollTask;

	public PickerView(Context context) {
		super(context);
		init();
	}

	public PickerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	/**
	 * Returns 1 - (x/width)^2 clamped at 0: 1 at the center, 0 at one width away and beyond.
	 */
	private float computeScale(float width, float x) {
		float k = (float) (1 - Math.pow(x / width, 2));
		return k < 0 ? 0 : k;
	}


	final void notifySelected() {
		if (onSelectListener != null) {
			onSelectListener.onSelected(this, items.get(selectedIndex));
		}
	}

	private void drawItems(Canvas canvas) {

		// With height 500 and 5 visible, itemHeight is 100, minTextSize 50 and spacing 2.2 x 50 =
		// 110. At offset 0 the center draws at size 100 and alpha 255; a neighbor 110 away gives
		// (1.1)^2 > 1, so scale 0, size 50 and alpha 120.
		float scale = computeScale(viewHeight / visibleCount, offset);
		float ts = minTextSize + scale * (itemHeight - minTextSize);
		paint.setTextSize(ts);
		paint.setAlpha((int) (minAlpha + scale * (maxAlpha - minAlpha)));

		float x = (float) (viewWidth / 2.0);
		float y = (float) (viewHeight / 2.0 + offset);

		Paint.FontMetricsInt fm = paint.getFontMetricsInt();
		float baseline = (float) (y - (fm.bottom / 2.0 + fm.top / 2.0));

		canvas.drawText(items.get(selectedIndex), x, baseline, paint);

		int i = 1;
		while (selectedIndex - i >= 0) {
			drawItem(canvas, i, -1);
			i++;
		}

		i = 1;
		while (selectedIndex + i < items.size()) {
			drawItem(canvas, i, 1);
			i++;
		}
	}

	private void drawItem(Canvas canvas, int index, int direction) {
		float distance = 2.2f * minTextSize * index + direction * offset;
		float scale = computeScale(viewHeight / visibleCount, distance);
		float ts = minTextSize + scale * (itemHeight - minTextSize);
		paint.setTextSize(ts);
		paint.setAlpha((int) (minAlpha + scale * (maxAlpha - minAlpha)));

		float x = (float) (viewWidth / 2.0);
		// This equals height/2 + direction x spacing x index + offset, so every item shifts with
		// the drag.
		float y = (float) (direction * distance + viewHeight / 2.0);

		Paint.FontMetricsInt fm = paint.getFontMetricsInt();
		float baseline = (float) (y - (fm.bottom / 2.0 + fm.top / 2.0));

		canvas.drawText(items.get(selectedIndex + direction * index), x,
				baseline, paint);
	}

	private void onActionDown(MotionEvent event) {
		if (scrollTask != null) {
			scrollTask.cancel();
			scrollTask = null;
		}

		lastY = event.getY();
	}

	private void rotateDown() {
		// Moving the first item to the end shifts each item up one index, so the item below the
		// middle becomes selected.
		String last = items.get(0);

		items.remove(0);

		items.add(last);
	}

	private void onActionMove(MotionEvent event) {

		offset += (event.getY() - lastY);
		// Example: with spacing 110, an offset of 60 passes 55, so rotateUp brings the item above
		// into the middle and the offset becomes -50, keeping the drawing continuous.
		if (offset > minTextSize * 2.2f / 2) {
			rotateUp();
			offset -= minTextSize * 2.2f;
		} else if (offset < -2.2f * minTextSize / 2) {
			rotateDown();
			offset += minTextSize * 2.2f;
		}

		lastY = event.getY();

		invalidate();
	}

	private void rotateUp() {
		String first = items.get(items.size() - 1);

		items.remove(items.size() - 1);

		items.add(0, first);
	}

	private void onActionUp(MotionEvent event) {
		// A release with no drag needs no settling, so no task is scheduled.
		if (Math.abs(offset) < 0.0001) {
			offset = 0;
			return;
		}

		// Any running task is cancelled first so only one task drives the offset.
		if (scrollTask != null) {
			scrollTask.cancel();
			scrollTask = null;
		}

		scrollTask = new SmoothScrollTask(this, handler);
		timer.schedule(scrollTask, 0, 10);
	}

	private void init() {
		timer = new Timer();

		items = new ArrayList<>();

		paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setStyle(Paint.Style.FILL);
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setColor(textColor);
	}


	public void setOnSelectListener(OnSelectListener listener) {
		onSelectListener = listener;
	}

	public void setSelectedItem(final String text) {
		if (text == null || text.length() == 0) {
			return;
		}

		int i = 0;

		for (; i < items.size(); i++) {
			String s = items.get(i);
			if (text.equals(s)) {
				break;
			}
		}

		if (i == items.size()) {
			return;
		}

		// Rotates until the match sits at the middle index. Example: 5 items, middle 2, match at 4
		// needs two rotateDown calls. Empty or absent text changes nothing, and no listener is
		// told.
		if (i > selectedIndex) {
			for (int j = 0; j < i - selectedIndex; j++) {
				rotateDown();
			}
		} else if (i < selectedIndex) {
			for (int j = 0; j < selectedIndex - i; j++) {
				rotateUp();
			}
		}

		invalidate();
	}

	public void setItems(List<String> data) {
		// The list is kept rather than copied and rotations mutate it, so it must support remove
		// and add. The middle index is size/2, which is 3 for 7 items.
		items = data;
		selectedIndex = data.size() / 2;

		invalidate();
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		timer.cancel();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		// Drawing waits for the first measure, since all sizes derive from the measured height.
		if (measured) {
			drawItems(canvas);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		viewHeight = getMeasuredHeight();
		viewWidth = getMeasuredWidth();

		itemHeight = viewHeight / visibleCount;
		minTextSize = itemHeight / 2;

		measured = true;

		invalidate();
	}

	private float lastY;

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				onActionDown(event);
				break;
			case MotionEvent.ACTION_MOVE:
				onActionMove(event);
				break;
			case MotionEvent.ACTION_UP:
				onActionUp(event);
				break;
			default:
				break;
		}

		// Returning true keeps the later move and up events of the gesture coming to this view.
		return true;
	}
}
