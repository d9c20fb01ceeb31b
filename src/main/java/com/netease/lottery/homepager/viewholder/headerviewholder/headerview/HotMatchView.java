/*
 * Hot match section of the header. setMatches shows the title and the row layout, then rebuilds
 * the layout with one new HotMatchItemView per model, in list order.
 */
package com.netease.lottery.homepager.viewholder.headerviewholder.headerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.netease.lottery.R;
import com.netease.lottery.model.HomeMatchModel;

import java.util.List;

public class HotMatchView extends LinearLayout {


    TextView mHotMatchTV;

    LinearLayout mHotMatchLayout;

    private View contentView;


    private Context context;


    public HotMatchView(Context context) {
        this(context,null);
    }

    public HotMatchView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HotMatchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    private void initView() {
        // inflate attaches the section layout to this view; bind then fills mHotMatchTV and
        // mHotMatchLayout, which setMatches needs.
        contentView = LayoutInflater.from(context).inflate(R.layout.view_hot_match, this, true);
        ButterKnife.bind(this,this);
    }

    public void setMatches(List<HomeMatchModel> matchModels){
        // A null or empty list returns before any change, so the section keeps its earlier rows
        // and visibility.
        if(matchModels==null||matchModels.size()<1){
            return;
        }

        if (matchModels.size() > 0) {
            mHotMatchTV.setVisibility(View.VISIBLE);
            mHotMatchLayout.setVisibility(View.VISIBLE);
        } else {
            mHotMatchTV.setVisibility(View.GONE);
            mHotMatchLayout.setVisibility(View.GONE);
        }

        // Old rows are removed first so that a repeat call replaces them. Each new row starts from
        // the item layout's defaults wherever bindMatch leaves a view as it is.
        mHotMatchLayout.removeAllViews();

        for (int i = 0; i < matchModels.size(); i++) {
            HotMatchItemView hotMatchItemView = new HotMatchItemView(context);
            hotMatchItemView.bindMatch(matchModels.get(i));
            mHotMatchLayout.addView(hotMatchItemView);
        }
    }
}
