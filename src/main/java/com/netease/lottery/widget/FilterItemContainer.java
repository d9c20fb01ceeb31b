/*
 * Grid of toggleable text items for a competition filter. setData stores the items and column
 * count, then posts a rebuild. The rebuild replaces all children with one TextView per item, or a
 * single hint when the list is empty, and resets the selectedStates flags and the selectedData
 * list. Measuring and layout place the children in fixed-size cells by index. Clicks and
 * setSelectAll keep selectedStates, selectedData and the children's selected state in step, and
 * clicks report all-selected and none-selected to the listener.
 */
package com.netease.lottery.widget;

import android.content.Context;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.netease.lottery.R;
import com.netease.lottery.competition.CompetitionFilterData;
import com.netease.lottery.util.ActivityUtil;
import com.netease.lottery.util.DisplayUtil;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class FilterItemContainer extends ViewGroup implements View.OnClickListener {
    /**
     * Replaced by setData; used to size cells and to place child i at column i % columnCount.
     */
    private int columnCount = 4;
    private int measuredWidth;
    private int measuredHeight;
    private int spacing;
    private int topPadding;
    private int itemWidth;
    private int itemHeight;
    private List<? extends FilterView.FilterItem> items;
    private OnSelectionChangeListener listener;
    /**
     * Index-parallel to items and children. Both lists are created only when the posted rebuild
     * runs, so they are null before the first rebuild.
     */
    private List<Boolean> selectedStates;
    private List<CompetitionFilterData> selectedData;

    public FilterItemContainer(Context context) {
        super(context);
    }

    public FilterItemContainer(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width is the spec size whatever the mode; height comes from the item rows.
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec);
        measureItems(maxWidth);
        setMeasuredDimension(measuredWidth, measuredHeight);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (items == null) {
            return;
        }
        if (items.isEmpty()) {
            // The empty hint is added by the posted rebuild, so a layout pass before it runs finds
            // no child.
            if (getChildCount() == 0) {
                return;
            }
            layoutEmptyView(l, t, r, b);
        } else {
            // Children are iterated rather than items, so a pass before the rebuild still places
            // whatever children exist. E.g. with 4 columns, child 5 goes to row 1, column 1.
            int childCount = getChildCount();
            for (int i = 0; i < childCount; i++) {
                View child = getChildAt(i);
                int column = i % columnCount;
                int row = i / columnCount;
                int childLeft = column * (itemWidth + spacing);
                int childTop = row * (itemHeight + spacing);
                child.layout(childLeft, childTop, childLeft + itemWidth, childTop + itemHeight);
            }
        }
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // The tag set during the rebuild is the item index, used for items and selectedStates.
        int position = (Integer) v.getTag();
        boolean isSelected = !v.isSelected();
        v.setSelected(isSelected);
        selectedStates.set(position, isSelected);
        if (isSelected) {
            selectedData.add((CompetitionFilterData) items.get(position));
        } else {
            // List.remove(Object) drops the first element equal to the item.
            selectedData.remove(items.get(position));
        }
        // Only one flag is computed per click: selecting can only make all selected, and
        // deselecting can only make none selected; the other flag is reported as false. E.g.
        // deselecting one of four selected items reports false for both.
        boolean isAllSelected = false;
        boolean isNoneSelected = false;
        if (isSelected) {
            isAllSelected = true;
            for (boolean selected : selectedStates) {
                if (!selected) {
                    isAllSelected = false;
                    break;
                }
            }
        } else {
            isNoneSelected = true;
            for (boolean selected : selectedStates) {
                if (selected) {
                    isNoneSelected = false;
                    break;
                }
            }
        }
        listener.onSelectAllChanged(isAllSelected);
        listener.onNoneSelectedChanged(isNoneSelected);
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Fields are set and layout is requested at once, but children are rebuilt in a posted
     * Runnable that runs later on the view's message queue. Until then, getSelectedData and
     * getSelectedStates return the previous lists, or null.
     */
    public void setData(List<? extends FilterView.FilterItem> data, int columnCount, OnSelectionChangeListener listener) {
        items = data;
        this.listener = listener;
        this.columnCount = columnCount;
        requestLayout();

        post(new Runnable() {
            @Override
            public void run() {
                selectedStates = new ArrayList<>();
                selectedData = new ArrayList<>();
                removeAllViews();

                if (items.isEmpty()) {
                    showEmptyView();
                } else {
                    boolean selectAll = true;
                    for (int i = 0; i < items.size(); i++) {
                        FilterView.FilterItem itemData = items.get(i);
                        // selectAll stays true only if every item starts selected. In that case
                        // the listener gets onSelectAllChanged(true); otherwise no callback is
                        // made here.
                        if (!itemData.isSelected()) {
                            selectAll = false;
                        }
                        if (itemData.isSelected()) {
                            selectedData.add((CompetitionFilterData) itemData);
                        }
                        selectedStates.add(itemData.isSelected());
                        TextView tv = new TextView(getContext());
                        // ActivityUtil.limitLength receives the label and 4. The text takes one
                        // line and is padded only at the top, by topPadding as last set in
                        // measureItems (0 if none has run with items).
                        tv.setText(ActivityUtil.limitLength(itemData.getLabel(), 4));
                        tv.setSelected(itemData.isSelected());
                        tv.setTextColor(getResources().getColorStateList(R.color.filter_item_text_color));
                        tv.setBackgroundResource(R.drawable.filter_item_bg);
                        tv.setGravity(Gravity.CENTER);
                        tv.setTag(i);
                        tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                        tv.setOnClickListener(FilterItemContainer.this);
                        tv.setPadding(0, topPadding, 0, 0);
                        tv.setMaxLines(1);
                        // The last argument true adds the child without requesting layout each
                        // time; one requestLayout follows the loop.
                        addViewInLayout(tv, -1, null, true);
                    }
                    if (selectAll) {
                        FilterItemContainer.this.listener.onSelectAllChanged(true);
                    }
                }
                requestLayout();
            }
        });
    }

    /**
     * Hint shown alone when the item list is empty; measureItems gives it 203dp of height.
     */
    private void showEmptyView() {
        TextView tv = new TextView(getContext());
        tv.setText(R.string.no_competition_hint);
        tv.setTextSize(20);
        tv.setTextColor(0xFF333333);
        addViewInLayout(tv, -1, null, true);
    }

    /**
     * Measures the hint with the screen width as an AT_MOST bound in both directions, then centres
     * it. E.g. a 1080x609 view and a 400x60 hint give bounds 340, 274, 740, 334.
     */
    private void layoutEmptyView(int l, int t, int r, int b) {
        View child = getChildAt(0);
        int width = DisplayUtil.getScreenWidth(getContext());
        child.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST),
                MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST));
        int mEmptyWidth = child.getMeasuredWidth();
        int mEmptyHeight = child.getMeasuredHeight();

        getChildAt(0).layout((r-l-mEmptyWidth)/2,
                (b-t-mEmptyHeight)/2,
                (r-l+mEmptyWidth)/2,
                (b-t+mEmptyHeight)/2);
    }

    /**
     * Pixel sizes round dp with +0.5. E.g. width 1080, density 3, 4 columns give spacing 42,
     * itemWidth (1080 - 3*42)/4 = 238 and itemHeight 81. 9 items need (9+3)/4 = 3 rows, so the
     * height is (81+42)*3 = 369, which includes a spacing after the last row.
     */
    private void measureItems(int maxWidth) {
        DisplayMetrics dm = DisplayUtil.getDisplayMetrics(getContext());
        measuredWidth = maxWidth;
        // With no data the height keeps its previous value, 0 at first.
        if (items == null) {
            return;
        }
        if (items.isEmpty()) {
            measuredHeight = DisplayUtil.dp2px(getContext(), 203);
            return;
        }
        spacing = (int) (14 * dm.density + 0.5f);
        itemWidth = (measuredWidth - (columnCount - 1) * spacing) / columnCount;
        itemHeight = (int) (27 * dm.density + 0.5f);
        topPadding = (int) (4 * dm.density + 0.5f);
        int rowCount = (items.size() + columnCount - 1) / columnCount;
        measuredHeight = (itemHeight + spacing) * rowCount;
    }

    /**
     * Uses the child count, which matches items after the rebuild. selectedData is refilled in
     * item order when selecting and left empty when clearing. The listener is not called.
     */
    public void setSelectAll(boolean selectAll) {
        int count = getChildCount();
        if (items == null) {
            return;
        }
        if (items.isEmpty()) {
            return;
        }
        selectedData.clear();
        for (int i = 0; i < count; i++) {
            selectedStates.set(i, selectAll);
            getChildAt(i).setSelected(selectAll);
            if (selectAll) {
                selectedData.add((CompetitionFilterData) items.get(i));
            }
        }
    }

    /**
     * Returns the internal list itself, so callers see later changes.
     */
    public List<Boolean> getSelectedStates() {
        return selectedStates;
    }

    public List<CompetitionFilterData> getSelectedData() {
        return selectedData;
    }

    public interface OnSelectionChangeListener {
        void onSelectAllChanged(boolean isAllSelected);

        void onNoneSelectedChanged(boolean isNoneSelected);
    }

    /**
     * Returns the list last given to setData.
     */
    public List<? extends FilterView.FilterItem> getmInitData() {
        return items;
    }
}
