/*
 * Renders one bet as up to three option columns plus a corner flag showing whether the
 * recommendation hit. Every constructor ends in initColumns, which inflates layout_betview into
 * the view and wraps its three containers in BetColumn objects. bindBet then pushes BetItemModel
 * entries into those columns and decides the flag from the match status and the items'
 * recommendation and result markers.
 */
package com.netease.lottery.scheme.view.bet;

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
import com.netease.lottery.scheme.detail.view.bet.BetColumn;
import com.netease.lottery.util.BitmapUtil;
import com.netease.lottery.util.DensityUtil;

public class BetView extends LinearLayout {

    @Bind(R.id.rl_scheme_odd)
    RelativeLayout sizeBallBet;

    @Bind(R.id.hit_flag)
    ImageView hitFlagView;


    BetColumn leftColumn;
    BetColumn middleColumn;
    BetColumn rightColumn;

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
        initColumns();
    }

    //模块初始化
    protected void initColumns() {
        // attachToRoot true adds the layout under this view, so ButterKnife can bind against this
        // view itself and the containers are found in it. Each container's BetColumn receives -1,
        // 0 or 1 in left-to-right order.
        View view =  LayoutInflater.from(getContext()).inflate(R.layout.layout_betview, this, true);
        ButterKnife.bind(this, this);
        leftColumn = new BetColumn(view.findViewById(R.id.left_container), -1);
        middleColumn = new BetColumn(view.findViewById(R.id.middle_container), 0);
        rightColumn = new BetColumn(view.findViewById(R.id.right_container), 1);
    }

    //数据绑定
    public void bindBet(BetModel betModel, MatchModel matchModel) {
        // A null list hides the flag and leaves the columns as they were. Otherwise the first item
        // goes left, so the list needs at least one entry.
        if (betModel.itemVoList == null) {
            hitFlagView.setVisibility(GONE);
            return;
        }
        leftColumn.setData(betModel.itemVoList.get(0));
        // Category 2 uses two columns: it hides the middle one and needs a second item. Other
        // categories fill the middle and right columns only when there are more than two items.
        if (matchModel.categoryId == 2) {
            middleColumn.hide();
            rightColumn.setData(betModel.itemVoList.get(1));
        } else {
            if (betModel.itemVoList != null && betModel.itemVoList.size() > 2) {
                middleColumn.setData(betModel.itemVoList.get(1));
                rightColumn.setData(betModel.itemVoList.get(2));
            }
        }

        Boolean hit = null;
        // A result is computed only when matchStatus is 3. hit becomes true as soon as any
        // recommended item has isMatchResult 1, false when recommended items exist but none
        // matched, and stays null if no item is recommended.
        if (matchModel.matchStatus == 3) {
            for (BetItemModel betItemModel : betModel.itemVoList) {
              if (betItemModel.isRecommend == 1) {
                if (betItemModel.isMatchResult == 1) {
                  hit = true;
                  break;
                }else {
                  hit = false;
                }
              }
            }
        }

        if (hit != null) {
            hitFlagView.setVisibility(VISIBLE);
            Drawable drawable = hitFlagView.getResources().getDrawable(hit ? R.mipmap.flag_corner_hit : R.mipmap
                .flag_corner_miss);
            // The flag drawable must be a BitmapDrawable. Its corners are rounded with a 3dp
            // radius converted to pixels for this screen.
            int radius = DensityUtil.dip2px(hitFlagView.getContext(), 3.0F);
            Bitmap myBitmap = BitmapUtil.toRoundCorner(((BitmapDrawable)drawable).getBitmap(), radius);
            hitFlagView.setImageBitmap(myBitmap);
        } else {
            hitFlagView.setVisibility(GONE);
        }
    }

}
