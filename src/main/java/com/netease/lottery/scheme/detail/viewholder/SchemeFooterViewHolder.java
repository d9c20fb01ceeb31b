/*
 * Shows the footer of a scheme detail page, which holds a sale deadline countdown and an optional
 * TCM image entrance. bind uses the footer model's flags to pick which parts are visible. While
 * the sale is still open, it registers this holder with the fragment as a Countdown. The fragment
 * then calls getRemainingTime, which returns the milliseconds left and also pushes them into the
 * CountDownView. Tapping the TCM image opens its URL, and an UpdateSwitchEvent re-checks whether
 * the image is visible.
 */
package com.netease.lottery.scheme.detail.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.netease.lottery.R;
import com.netease.lottery.event.UpdateSwitchEvent;
import com.netease.lottery.manager.SwitchManager;
import com.netease.lottery.model.ApiSchemeDetail;
import com.netease.lottery.model.BaseModel;
import com.netease.lottery.scheme.detail.SchemeDetailAdapter;
import com.netease.lottery.scheme.detail.SchemeDetailFragment;
import com.netease.lottery.tcm.TCMWebFragment;
import com.netease.lottery.util.ImageLoader;
import com.netease.lottery.util.TimeUtils;
import com.netease.lottery.widget.CountDownView;
import com.netease.lottery.widget.recycleview.BaseViewHolder;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 比赛底部信息
 */
public class SchemeFooterViewHolder extends BaseViewHolder<BaseModel> implements View.OnClickListener, SchemeDetailFragment.Countdown {

    private Context context;

    ApiSchemeDetail.MatchFooterModel footerModel;

    View countDownContainer;
    CountDownView countDownView;

    private long detailId;

    final private SchemeDetailFragment fragment;
    ImageView tcmImage;
    private View dividerTop;

    /**
     * Epoch milliseconds parsed from saleEndTime. It stays 0 until a footer with a sale end time
     * is bound, and it keeps its old value when a new model has an empty sale end time.
     */
    private long saleEndMillis; //销售截止时间

    public SchemeFooterViewHolder(View itemView, SchemeDetailAdapter adapter, SchemeDetailFragment fragment) {
        super(itemView);
        context = itemView.getContext();
        this.adapter = adapter;
        this.fragment = fragment;
        detailId = this.fragment.getThreadId();

        countDownContainer = itemView.findViewById(R.id.scheme_count_down_container);
        countDownView = (CountDownView) itemView.findViewById(com.netease.Lottomat.R.id.scheme_count_down);
        tcmImage = (ImageView) itemView.findViewById(R.id.tcm_img);
        dividerTop = itemView.findViewById(R.id.div_view_top);
        // The holder is its own click listener, and onClick reacts only to the TCM image.
        tcmImage.setOnClickListener(this);
    }

    private SchemeDetailAdapter adapter;

    @Override
    public void bind(BaseModel model) {
        if (!(model instanceof ApiSchemeDetail.MatchFooterModel)) {
            return;
        }
        footerModel = (ApiSchemeDetail.MatchFooterModel) model;

        if (footerModel != null && !TextUtils.isEmpty(footerModel.saleEndTime)) {
            saleEndMillis = TimeUtils.parseTime(footerModel.saleEndTime);
        }
        // The checks run in order, so showPriceType 4 hides the countdown even when plock is 1.
        // The countdown and top divider show only for plock 1, or for plock 2 with canPurchase.
        if (footerModel.showPriceType == 4) {
            countDownContainer.setVisibility(View.GONE);
            dividerTop.setVisibility(View.GONE);
        } else if (footerModel.showContent == 1) {
            countDownContainer.setVisibility(View.GONE);
            dividerTop.setVisibility(View.GONE);
        } else if (footerModel.plock == 1) {
            countDownContainer.setVisibility(View.VISIBLE);
            dividerTop.setVisibility(View.VISIBLE);
            long remainingTime = getRemainingTime();
            // Only an unexpired sale is registered. For example, an end 30 s away gives 30000 and
            // is registered, while a past end is clamped to 0 and is not.
            if (remainingTime > 0) {
                fragment.addCountdown(this);
            }
            // A footer with plock 1 never shows the TCM entrance from bind.
            updateTcmEntrance(false);
        } else if (footerModel.canPurchase && footerModel.plock == 2) {
            countDownContainer.setVisibility(View.VISIBLE);
            dividerTop.setVisibility(View.VISIBLE);
            long remainingTime = getRemainingTime();
            if (remainingTime > 0) {
                fragment.addCountdown(this);
            }
            // A saleEndTime of "0000-00-00 00:00:00" keeps the entrance hidden; any other value
            // lets updateTcmEntrance decide.
            if (TextUtils.equals("0000-00-00 00:00:00", footerModel.saleEndTime)) {
                updateTcmEntrance(false);

            } else {
                updateTcmEntrance(true);
            }
        } else {
            // Any other flag combination hides the countdown without registering it.
            countDownContainer.setVisibility(View.GONE);
            dividerTop.setVisibility(View.GONE);
        }
    }

    // 显示 TCM 入口图片
    private void updateTcmEntrance(boolean isTimreRepeat) {
        // The entrance needs the flag set, the switch on and a non-empty image URL, otherwise it is hidden.
        // onUpdateSwitchEvent applies the switch and image URL part of this rule.
        if (isTimreRepeat && SwitchManager.isTcmEnabled() && footerModel != null && footerModel.tcmEntrance != null && !TextUtils.isEmpty(footerModel.tcmEntrance.img)) {
            tcmImage.setVisibility(View.VISIBLE);
            ImageLoader.loadImage(context, footerModel.tcmEntrance.img, tcmImage);
        } else {
            tcmImage.setVisibility(View.GONE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateSwitchEvent(UpdateSwitchEvent event) {

        // footerModel is null until the first bind, so this check keeps an early event from
        // failing, and the image then stays hidden.
        if (SwitchManager.isTcmEnabled() && footerModel != null && footerModel.tcmEntrance != null && !TextUtils.isEmpty(footerModel.tcmEntrance.img)) {
            tcmImage.setVisibility(View.VISIBLE);
            ImageLoader.loadImage(context, footerModel.tcmEntrance.img, tcmImage);
        } else {
            tcmImage.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tcm_img:
                // A missing or empty URL makes the tap do nothing.
                if (footerModel != null && footerModel.tcmEntrance != null && !TextUtils.isEmpty(footerModel.tcmEntrance.url)) {
                    TCMWebFragment.launch(context, footerModel.tcmEntrance.url);
                }
                break;
        }
    }

    @Override
    public long getRemainingTime() {
        // Example: saleEndMillis 1,000,060,000 and a current time of 1,000,000,000 give 60000 ms.
        // A past deadline gives a negative value, which is clamped to 0.
        long expiredTime = saleEndMillis - System.currentTimeMillis();
        if (expiredTime <= 0) expiredTime = 0;

        // Because the view is updated here, every call refreshes the displayed countdown, whether
        // it comes from bind or from the fragment.
        countDownView.setRemainingTime(expiredTime);
        return expiredTime;
    }
}
