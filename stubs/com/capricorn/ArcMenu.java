package com.capricorn;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Small replacement for the outside arc-menu library, which no registry serves: a view group
 * inflated from a layout that lays its items on an arc (the upper half circle around its centre)
 * and hands their clicks and long clicks to the given listeners.
 */
public class ArcMenu extends ViewGroup
{
	private static final float FROM_DEGREES = 180f, TO_DEGREES = 360f;
	private final int childSize;

	public ArcMenu(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		childSize = (int) (48 * context.getResources().getDisplayMetrics().density);
	}

	public void addItem(View item, OnClickListener listener)
	{
		join(item);
		item.setOnClickListener(listener);
	}

	public void addLongClickItem(View item, OnLongClickListener listener)
	{
		join(item);
		item.setOnLongClickListener(listener);
	}

	private void join(View item)
	{
		if (item.getParent() != this)
			addView(item);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		int spec = MeasureSpec.makeMeasureSpec(childSize, MeasureSpec.EXACTLY);
		for (int i = 0; i < getChildCount(); i++)
			getChildAt(i).measure(spec, spec);
		setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
				getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b)
	{
		int count = getChildCount();
		int centerX = (r - l) / 2, centerY = (b - t) / 2;
		int radius = Math.max(childSize, Math.min(centerX, centerY) - childSize);
		float step = count > 1 ? (TO_DEGREES - FROM_DEGREES) / (count - 1) : 0;
		for (int i = 0; i < count; i++)
		{
			double angle = Math.toRadians(FROM_DEGREES + step * i);
			int x = centerX + (int) (radius * Math.cos(angle)) - childSize / 2;
			int y = centerY + (int) (radius * Math.sin(angle)) - childSize / 2;
			getChildAt(i).layout(x, y, x + childSize, y + childSize);
		}
	}
}
