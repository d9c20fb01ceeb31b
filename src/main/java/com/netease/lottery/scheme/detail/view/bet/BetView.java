/*
 * Compound row that shows a bet's options in up to three BetColumn wrappers, plus a corner flag
 * for whether the recommendation hit. Every constructor ends in initViews, which inflates
 * layout_betview into this view, binds the annotated fields and wraps the three containers.
 * setData then fills the columns from BetModel.itemVoList according to the match category, and
 * shows the flag only for matches with status 3.
 */
package com.netease.lottery.scheme.detail.view.bet;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.netease.lottery.R;
import com.netease.lottery.model.BetItemModel;
import com.netease.lottery.model.BetModel;
import com.netease.lottery.model.MatchModel;
import com.netease.lottery.util.DisplayUtil;
import com.netease.lottery.util.BitmapUtil;

public class BetView extends LinearLayout {
    BetColumn leftView;
    BetColumn middleView;
    BetColumn rightView;
    @Bind(R.id.hit_flag)
    ImageView hitFlagView;
    @Bind(R.id.rl_scheme_odd)
    RelativeLayout sizeBallBet;
    private Context context;

    public BetView(Context context) {
        this(context, null);
    }

    public BetView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BetView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }

    /**
     * Inflation must come before ButterKnife.bind, since the bound ids exist only in the inflated
     * layout. The last BetColumn argument is -1, 0 and 1 for left, middle and right.
     */
    protected void initViews() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_betview, this, true);
        ButterKnife.bind(this, this);
        leftView = new BetColumn(view.findViewById(R.id.left_container), -1);
        middleView = new BetColumn(view.findViewById(R.id.middle_container), 0);
        rightView = new BetColumn(view.findViewById(R.id.right_container), 1);
    }

    /**
     * Category 2 uses two columns: middle is hidden and item 1 goes right. Other categories fill
     * middle and right only when there are more than two items; otherwise those columns keep their
     * previous content. itemVoList must be non-null with at least one item, since item 0 is read
     * first.
     */
    public void setData(BetModel betModel, MatchModel matchModel) {
        leftView.setData(betModel.itemVoList.get(0));
        if (matchModel.categoryId == 2) {
            middleView.hide();
            rightView.setData(betModel.itemVoList.get(1));
        } else {
            if (betModel.itemVoList != null && betModel.itemVoList.size() > 2) {
                middleView.setData(betModel.itemVoList.get(1));
                rightView.setData(betModel.itemVoList.get(2));
            }
        }
        // Null means no flag. Among items with isRecommend 1, the first with isMatchResult 1 makes
        // it true and stops the loop; otherwise the last recommended item leaves it false. E.g.
        // recommended results 0 then 1 give true, and no recommended item leaves null.
        Boolean isHit = null;
        if (matchModel.matchStatus == 3) {
            for (BetItemModel item : betModel.itemVoList) {
                if (item.isRecommend == 1) {
                    isHit = item.isMatchResult == 1;
                    if (isHit) break;
                }
            }
        }
        if (isHit != null) {
            hitFlagView.setVisibility(VISIBLE);
            Drawable flag = hitFlagView.getResources().getDrawable(isHit ? R.mipmap.flag_corner_hit : R.mipmap.flag_corner_miss);
            int px = DisplayUtil.dp2px(hitFlagView.getContext(), 3);
            // The cast needs the drawable to be a BitmapDrawable; corners are rounded with a 3dp
            // radius converted to pixels.
            Bitmap bitmap = BitmapUtil.toRoundCorner(((BitmapDrawable) flag).getBitmap(), px);
            hitFlagView.setImageBitmap(bitmap);
        } else {
            hitFlagView.setVisibility(GONE);
        }
    }
}
