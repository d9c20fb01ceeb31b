/*
 * Splits a divider width into left and right item offsets so that grid cells get even gaps between
 * them and none at the outer edges. Column is worked out from the adapter position and the span
 * count alone. Only GridLayoutManager gets edge handling; for a staggered grid both column checks
 * return false, so every item gets half the divider on each side.
 */
package com.netease.lottery.widget

import android.graphics.Rect
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

/**
 * 瀑布流【首、中、尾】item间距
 */
class DividerItemDecoration2(private val dividerWidth: Int) : RecyclerView.ItemDecoration() {

    /**
     * -1 for other managers is harmless because the column checks only use spanCount when the
     * manager is a GridLayoutManager.
     */
    private fun getSpanCount(view: RecyclerView): Int = when (view.layoutManager) {
        is GridLayoutManager -> (view.layoutManager as GridLayoutManager).spanCount
        is StaggeredGridLayoutManager -> (view.layoutManager as StaggeredGridLayoutManager).spanCount
        else -> -1
    }


    private fun isFirstColumn(view: RecyclerView, position: Int, spanCount: Int, childCount: Int): Boolean =
        when {
            // With spanCount 3, positions 0, 3, 6 give 1 % 3, 4 % 3, 7 % 3, all equal to 1. With
            // spanCount 1 the remainder is always 0, so no item counts as first column.
            view.layoutManager is GridLayoutManager -> (position + 1) % spanCount == 1
            else -> false
        }

    /**
     * With spanCount 3, positions 2, 5, 8 give 0 here. With spanCount 1 every item lands here and
     * gets only a left half gap.
     */
    private fun isLastColumn(view: RecyclerView, position: Int, spanCount: Int, childCount: Int): Boolean =
        when {
            //最后一列
            view.layoutManager is GridLayoutManager -> (position + 1) % spanCount == 0
            else -> false
        }

    override fun getItemOffsets(outRect: Rect, position: Int, parent: RecyclerView) {
        val spanCount = getSpanCount(parent)
        val childCount = parent.adapter?.itemCount ?: 0
        when {
            // First column is tested before last column. With dividerWidth 10, neighbouring cells
            // each give 5, so the gap between them adds up to 10. An odd width such as 11 gives 5
            // per side, so the gap is 10.
            isFirstColumn(parent, position, spanCount, childCount) -> {
                //第一列左部无间隙
                outRect.set(0, 0, dividerWidth / 2, 0)
            }

            isLastColumn(parent, position, spanCount, childCount) -> {
                //最右一列右部无间隙
                outRect.set(dividerWidth / 2, 0, 0, 0)
            }

            else -> {
                //中间列左右各留一半间隙
                outRect.set(dividerWidth / 2, 0, dividerWidth / 2, 0)
            }
        }
    }
}
