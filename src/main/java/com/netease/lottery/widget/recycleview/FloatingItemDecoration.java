/*
 * Draws grouped-list decoration for a RecyclerView that uses a LinearLayoutManager. getItemOffsets
 * reserves a title band above each item whose adapter position is a key of the titles map, and a
 * divider gap above every other item; onDraw paints those bands and dividers into that space.
 * onDrawOver then repaints the current group's title pinned at the top. Group membership comes
 * from findTitleAt, which walks back to the nearest titled position. titleHeight starts at 0, so
 * title bands have no height until setTitleHeight is called.
 */
package com.netease.lottery.widget.recycleview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;
import java.util.Map;

public class FloatingItemDecoration extends RecyclerView.ItemDecoration{
	/**
	 * 指的是参考的系统属性
	 */
	private static final int[] ATTRS = new int[] { android.R.attr.listDivider };

	/**
	 * 分割Item的Drawable
	 */
	private Drawable divider;

	/**
	 * 分割Item的Height
	 */
	private int dividerHeight;

	/**
	 * 装载着标签的Map
	 */
	private Map<Integer, String> titles;

	/**
	 * Title的Height
	 */
	private int titleHeight;

	/**
	 * Title的文字
	 */
	private Paint textPaint;
	/**
	 * Title的背景
	 */
	private Paint bgPaint;
	/**
	 * Title的文字的高度
	 */
	private float textHeight;
	/**
	 * 文字相对Title的偏移
	 */
	private float textOffset;

	/**
	 * Title是不是吸附在顶部
	 */
	private boolean sticky;

	private Context context;

	/**
	 * Dividers of the given colour, dividerHeight dp high (dividerWidth is not used: a divider
	 * spans the list); group titles are drawn on the same colour and stay at the top.
	 */
	public FloatingItemDecoration(Context context, int color, float dividerWidth, float dividerHeight) {
		this.context = context;
		this.divider = new ColorDrawable(color);
		this.dividerHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dividerHeight,
				context.getResources().getDisplayMetrics());
		this.titles = new HashMap<>();
		this.sticky = true;
		bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		bgPaint.setColor(color);
		textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		textPaint.setColor(0xFF999999);
		textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12f,
				context.getResources().getDisplayMetrics()));
		// textHeight is the full font box and textOffset its descent below the baseline; together
		// they turn a band's bottom edge into a centred baseline.
		Paint.FontMetrics fm = textPaint.getFontMetrics();
		textHeight = fm.bottom - fm.top;
		textOffset = fm.bottom;
	}

	/**
	 * Titles by adapter position: each starts a group and is drawn above that item.
	 */
	public void setDateTitles(Map<Integer, String> titles) {
		this.titles = titles;
	}

	public void setTitleHeight(int titleHeight) {
		this.titleHeight = titleHeight;
	}

	@Override
	public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
		super.onDraw(canvas, parent, state);
		drawDividersAndTitles(canvas, parent);
	}

	@Override
	public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
		super.onDrawOver(canvas, parent, state);
		if (parent == null) {
			return;
		}
		if (!sticky) {
			return;
		}

		// The cast fails unless the list uses a LinearLayoutManager.
		LinearLayoutManager layoutManager = (LinearLayoutManager) parent.getLayoutManager();
		int position = layoutManager.findFirstVisibleItemPosition();

		//当前第一个可见的Item的位置

		if (position == RecyclerView.NO_POSITION) {
			return;
		}
		//当前第一个可见item的标签内容
		String titleStr = findTitleAt(position);
		if (TextUtils.isEmpty(titleStr)) {
			return;
		}
		int viewHolderTop = -1;
		boolean isTitleStay;
		// When the next item starts a different group, the pinned title is pushed up by the
		// incoming title. For example, with the first child at top -30 and height 50, its bottom
		// is 20; with titleHeight 40 the canvas shifts by -20.
		if ((findTitleAt(position + 1) != null) && !titleStr.equals(findTitleAt(position + 1))) {
			//获取该组第一个Item的ViewHolder
			RecyclerView.ViewHolder holder = parent.findViewHolderForAdapterPosition(position);
			if (holder == null) {
				return;
			}
			View child = holder.itemView;

			if (child.getTop() + child.getMeasuredHeight() < titleHeight) {
				// The save is paired with the restore below, which runs only when isTitleStay is
				// set, so the shift never leaks into later drawing.
				canvas.save();//保存画布当前的状态
				isTitleStay = true;
				viewHolderTop = child.getTop() + child.getMeasuredHeight() - titleHeight;
				canvas.translate(0, viewHolderTop);
			} else {
				isTitleStay = false;
			}
		} else {
			isTitleStay = false;
		}

		//开始绘制标签
		int left = parent.getPaddingLeft();
		int right = parent.getWidth() - parent.getPaddingRight();
		int bottom = parent.getPaddingTop() + titleHeight;
		int top = parent.getPaddingTop();
		canvas.drawRect(left, top, right, bottom, bgPaint);
		float x = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14f, context.getResources()
				.getDisplayMetrics());
		// Centres the text in the band. With bottom 60, titleHeight 60, textHeight 40 and
		// textOffset 10, y = 60 - 10 - 10 = 40, so the text box spans 10 to 50.
		float y = (bottom) - (titleHeight - textHeight) / 2 - textOffset;
		canvas.drawText(titleStr, x, y, textPaint);
		if (isTitleStay) {
			canvas.restore();
		}
	}

	@Override
	public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
		super.getItemOffsets(outRect, view, parent, state);
		// If the holder has no adapter position yet (-1), no title key matches and a divider gap
		// is used.
		int position = parent.getChildViewHolder(view).getAdapterPosition();
		if (titles.containsKey(position)) {
			outRect.set(0, titleHeight, 0, 0);
		} else {
			outRect.set(0, dividerHeight, 0, 0);
		}
	}

	/**
	 * Returns the title of the nearest key at or before position, or null if none exists; each
	 * call scans back up to position + 1 entries.
	 */
	private String findTitleAt(int position) {
		while (position >= 0) {
			if (titles.containsKey(position)) {
				return titles.get(position);
			}
			position--;
		}
		return null;
	}

	private void drawDividersAndTitles(Canvas c, RecyclerView parent) {
		int left = parent.getPaddingLeft();
		int right = parent.getWidth() - parent.getPaddingRight();

		for (int i = 0; i < parent.getChildCount(); i++) {
			View child = parent.getChildAt(i);
			RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child
					.getLayoutParams();
			//该位置是否有标签
			if (!titles.containsKey(params.getViewLayoutPosition())) {
				//当前child的位置
				int position = child.getTop() - params.topMargin;
				// The rectangle covers the dividerHeight gap directly above the child's top
				// margin, the space getItemOffsets reserved.
				int bottom = position - dividerHeight;
				int top = bottom + dividerHeight;

				//绘制Divider
				divider.setBounds(left, bottom, right, top);
				divider.draw(c);
			} else {
				int position = child.getTop() - params.topMargin;
				// The title band fills the titleHeight space reserved above a titled child.
				int top = position - titleHeight;
				int bottom = top + titleHeight;

				//绘制标签
				c.drawRect(left, top, right, bottom, bgPaint);
				float x = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14f, context.getResources()
						.getDisplayMetrics());
				float y = (bottom) - (titleHeight - textHeight) / 2 - textOffset;
				c.drawText(titles.get(params.getViewLayoutPosition()), x, y, textPaint);
			}

		}
	}
}
