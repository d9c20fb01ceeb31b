/*
 * Fills the scheme-detail header row from an ApiSchemeDetail.MatchHeaderModel. It sets a status
 * badge chosen from price type, purchase and lock state, and a title prefixed with colored HTML
 * tags. It also shows optional refund tips, the publish time, a hit or progress flag, and the
 * expert card with its follow icon. While a scheme is still on sale with time left, the holder
 * registers itself with SchemeDetailFragment as a Countdown. getRemainingTime both returns the
 * millis left and rewrites the status text, so every call refreshes the badge. Taps on the follow
 * icon go back to the fragment.
 */
package com.netease.lottery.scheme.detail.viewholder;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.netease.lottery.R;
import com.netease.lottery.model.ApiSchemeDetail;
import com.netease.lottery.model.BaseModel;
import com.netease.lottery.normal.ExpertInfoHomeView;
import com.netease.lottery.scheme.detail.SchemeDetailFragment;
import com.netease.lottery.util.AppUtils;
import com.netease.lottery.util.TimeUtil;
import com.netease.lottery.widget.recycleview.BaseViewHolder;

/**
 * Implementing Countdown lets SchemeDetailFragment.addCountdown hold this holder and query its
 * remaining sale time.
 */
public class SchemeHeaderViewHolder extends BaseViewHolder<BaseModel> implements View.OnClickListener, SchemeDetailFragment.Countdown {

    /**
     * Holds the last model that was bound. onClick reads it, so taps before the first successful
     * bindData do nothing.
     */
    ApiSchemeDetail.MatchHeaderModel headerModel;

    TextView title;

    TextView publishTime;

    TextView hitFlag;

    TextView refund_description;

    TextView status;

    ImageView vFollow;
    ExpertInfoHomeView expert_info_home_view;

    private int refundType;

    private final SchemeDetailFragment detailFragment;

    /**
     * isFirstOrderRefund is stored as refundType. The vFollow click listener is attached only
     * after ButterKnife.bind has filled the field; attaching it earlier would call a method on
     * null.
     */
    public SchemeHeaderViewHolder(View itemView, SchemeDetailFragment detailFragment, int isFirstOrderRefund) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.detailFragment = detailFragment;
        this.refundType = isFirstOrderRefund;
        vFollow.setOnClickListener(this);
    }

    @Override
    public void bindData(BaseModel item) {

        // Any other model type leaves the views as they were, including text from an earlier bind
        // when the holder is recycled.
        if (!(item instanceof ApiSchemeDetail.MatchHeaderModel)) {
            return;
        }

        this.headerModel = (ApiSchemeDetail.MatchHeaderModel) item;
        // countdownEndMillis is updated only when saleEndTime is non-empty. Otherwise it keeps its
        // value from an earlier bind, or 0 on a fresh holder, in which case getRemainingTime
        // yields 0.
        if (headerModel != null && !TextUtils.isEmpty(headerModel.saleEndTime)) {
            this.countdownEndMillis = TimeUtil.parseTime(headerModel.saleEndTime);
        }
        // The branches are checked in order. showPriceType 4 and 2 take precedence over purchase
        // and lock state, so a purchased scheme with either type still shows the price-type text.
        if (headerModel.showPriceType == 4) {
            status.setText("登录后免费查看");
            status.setTextColor(0xffb4bdc7);
            status.setBackgroundResource(R.drawable.scheme_text_bg2);
        } else if (headerModel.showPriceType == 2) {
            status.setText("免费方案");
            status.setTextColor(0xff65afff);
            status.setBackgroundResource(R.drawable.scheme_text_bg2);
        } else if (headerModel.purchased == 0) {
            // For unpurchased schemes, plock chooses the badge. A plock outside 1 to 5 changes
            // nothing, leaving whatever status was shown before.
            switch (headerModel.plock) {
                case 1:
                    status.setTextColor(0xff65afff);
                    status.setBackgroundResource(R.drawable.scheme_text_bg1);
                    // The status text for this case is written by getRemainingTime itself as a
                    // side effect. The holder is registered only while time remains. For example,
                    // a sale end 90 seconds away gives 90000 ms and registration; a past end gives
                    // 0, a zero countdown and no registration.
                    if (getRemainingTime() > 0) {
                        detailFragment.addCountdown(this);
                    }
                    break;
                case 2:
                    // With plock 2, the countdown styling applies only when canPurchase is true.
                    // Otherwise it falls back to the same choice as plock 3 to 5, where a price of
                    // 0 picks the free text and any other price picks the sale-ended text.
                    if (headerModel.canPurchase) {
                        status.setTextColor(0xff65afff);
                        status.setBackgroundResource(R.drawable.scheme_text_bg1);
                        if (getRemainingTime() > 0) {
                            detailFragment.addCountdown(this);
                        }
                    } else {
                        if (headerModel.price == 0) {
                            status.setText("免费方案");
                            status.setTextColor(0xff65afff);
                        } else {
                            status.setText("方案售卖已结束");
                            status.setTextColor(0xffb4bdc7);
                        }
                        status.setBackgroundResource(R.drawable.scheme_text_bg2);
                    }
                    break;
                case 3:
                case 4:
                case 5:
                    if (headerModel.price == 0) {
                        status.setText("免费方案");
                        status.setTextColor(0xff65afff);
                    } else {
                        status.setText("方案售卖已结束");
                        status.setTextColor(0xffb4bdc7);
                    }
                    status.setBackgroundResource(R.drawable.scheme_text_bg2);
                    break;
            }
        } else if (headerModel.purchased == 1) {
            status.setText("方案已购买");
            status.setTextColor(0xffff6e25);
            status.setBackgroundResource(R.drawable.scheme_text_bg3);
        }

        // Each tag is an HTML font span placed before the title, the refund tag first and then the
        // businessTypeId 1 tag. With both set, the title starts with two colored tags.
        StringBuilder stringBuilder = new StringBuilder();
        if (headerModel.refund == 1) {
            stringBuilder.append("<font color=\"#FF6056\">[不中退] </font>");
        }
        if (headerModel.businessTypeId == 1) {
            stringBuilder.append("<font color=\"#FF6056\">[临场] </font>");
        }
        // Html.fromHtml turns the font spans into colored text in front of the title.
        title.setText(Html.fromHtml(stringBuilder.toString() + headerModel.title));

        // TextUtils.isEmpty treats null as empty. The line is hidden with GONE so it takes no
        // space, and cleared so a recycled holder shows no stale tips.
        if (TextUtils.isEmpty(headerModel.refundTips)) {
            refund_description.setText("");
            refund_description.setVisibility(View.GONE);
        } else {
            refund_description.setText(Html.fromHtml(headerModel.refundTips));
            refund_description.setVisibility(View.VISIBLE);
        }
        publishTime.setText(headerModel.publishTime);

        // The hit flag applies only to lotteryCategoryId 1, 2, 5 and 6. Any other category hides
        // it regardless of plock.
        if (headerModel.lotteryCategoryId != 1 && headerModel.lotteryCategoryId != 2 && headerModel.lotteryCategoryId != 5 && headerModel.lotteryCategoryId != 6) {
            hitFlag.setVisibility(View.GONE);
        } else if (headerModel.plock == 3) {
            hitFlag.setTextColor(0xffffffff);
            // 有命中值的按照命中值来，否则按照是否命中来
            if (!TextUtils.isEmpty(headerModel.hitRateValue)) {
                hitFlag.setVisibility(View.VISIBLE);
                hitFlag.setText(headerModel.hitRateValue);
                hitFlag.setTextColor(0xfffe820d);
                hitFlag.setBackground(null);
            } else if (headerModel.isWin == 1) {
                hitFlag.setVisibility(View.VISIBLE);
                hitFlag.setText("红");
                hitFlag.setTextColor(0xffffffff);
                hitFlag.setBackgroundResource(R.drawable.shape_competition_project_status_red);
            } else if (headerModel.isWin == 0) {
                // 不中的话，回显“黑”
                hitFlag.setVisibility(View.VISIBLE);
                hitFlag.setText("黑");
                hitFlag.setTextColor(0xffffffff);
                hitFlag.setBackgroundResource(R.drawable.shape_competition_project_status_gray);
            } else {
                hitFlag.setVisibility(View.GONE);
            }
        } else if (headerModel.plock == 2) {
            hitFlag.setVisibility(View.VISIBLE);
            hitFlag.setText("进行中");
            hitFlag.setTextColor(hitFlag.getResources().getColor(R.color.status_text_in_process));
            hitFlag.setBackgroundResource(R.drawable.status_bg_in_process);
        } else if (headerModel.plock == 4) {
            hitFlag.setVisibility(View.VISIBLE);
            hitFlag.setText("已取消");
            hitFlag.setTextColor(hitFlag.getResources().getColor(R.color.status_text_cancel));
            hitFlag.setBackgroundResource(R.drawable.status_bg_cancle);
        } else {
            hitFlag.setVisibility(View.GONE);
        }

        // Without expertData, the expert card and follow icon keep their previous state. All
        // params are set before expert_info_home_view.bindData, so it sees this model's values.
        if (headerModel.expertData != null) {
            expert_info_home_view.getParams().activity = detailFragment.getActivity();
            expert_info_home_view.getParams().lotteryCategoryId = headerModel.lotteryCategoryId;
            expert_info_home_view.getParams().expert = headerModel.expertData;
            expert_info_home_view.getParams().winningColours = headerModel.expertData.winningColours;
            expert_info_home_view.bindData();

            // Within this class, the follow icon is set only here, from hasFollowed at bind time.
            if (headerModel.expertData.hasFollowed) {
                vFollow.setImageResource(R.mipmap.scheme_follow_true);
            } else {
                vFollow.setImageResource(R.mipmap.scheme_follow_false);
            }
        }
    }

    /**
     * Sale end time, compared with System.currentTimeMillis in getRemainingTime.
     */
    private long countdownEndMillis;

    @Override
    public void onClick(View view) {
        // Clicks are ignored until a header carrying expertData has been bound, and only the
        // vFollow id is handled.
        if (headerModel != null && headerModel.expertData != null) {
            if (view.getId() == com.netease.Lottomat.R.id.vFollow) {
                detailFragment.toggleExpertFollow();
            }
        }
    }

    @Override
    public long getRemainingTime() {
        // Negative results are clamped to 0. For example, an end 5000 ms in the past returns 0
        // rather than -5000, so callers can test for a value above 0.
        long time = countdownEndMillis - System.currentTimeMillis();
        if (time <= 0) {
            time = 0;
        }
        // Every call overwrites the status badge with the formatted time, including the checks
        // made inside bindData.
        status.setText("方案售卖倒计时  " + AppUtils.formatRemainingTime(time));
        return time;
    }
}
