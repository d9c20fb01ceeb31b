/*
 * Binds one CouponModel to a coupon card row whose look depends on the list category given at
 * construction. The constructor looks up the views once, sets the category's backgrounds and wires
 * the expand arrow. bindData then fills in the amount, unit, use mode, source, date and
 * description, and applies the category's text colors. The expanded state is kept on the bound
 * model, so the click handler and later bindData calls agree when a row is recycled.
 */
package com.netease.lottery.coupon.coupon;

import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.lottery.R;
import com.netease.lottery.app.Lottery;
import com.netease.lottery.model.CouponModel;
import com.netease.lottery.util.AppCommonUtil;
import com.netease.lottery.util.ImageLoader;
import com.netease.lottery.util.SystemUtil;
import com.netease.lottery.widget.recycleview.BaseViewHolder;

public class CouponViewHolder extends BaseViewHolder<CouponModel> {

    private TextView countText;
    private TextView priceText;
    private TextView typeText;
    private TextView sourceText;
    private TextView dateText;
    private TextView useRangeText;
    private ImageView dividerView;
    private LinearLayout topBackground;
    private LinearLayout rangeLayout;
    private ImageView expandArrow;
    private ImageView channelIcon;
    /**
     * The model bound most recently; the expand click writes isExpand to it.
     */
    private CouponModel couponModel;
    /**
     * List category, fixed for the life of the holder; categories 2 and 3 share backgrounds, and
     * every category other than 1 gets the grey text colors.
     */
    private int type;

    public CouponViewHolder(View itemView, int type) {
        super(itemView);
        this.type = type;
        topBackground = (LinearLayout) itemView.findViewById(R.id.top_background);
        countText = (TextView) itemView.findViewById(com.netease.Lottomat.R.id.coupon_count);
        priceText = (TextView) itemView.findViewById(com.netease.Lottomat.R.id.coupon_price_text);
        typeText = (TextView) itemView.findViewById(com.netease.Lottomat.R.id.coupon_type_text);
        dividerView = (ImageView) itemView.findViewById(R.id.coupon_divider);
        sourceText = (TextView) itemView.findViewById(com.netease.Lottomat.R.id.coupon_source);
        dateText = (TextView) itemView.findViewById(com.netease.Lottomat.R.id.coupon_date);
        useRangeText = (TextView) itemView.findViewById(R.id.coupon_use_range);
        channelIcon = (ImageView) itemView.findViewById(R.id.iv_channel);
        rangeLayout = (LinearLayout) itemView.findViewById(R.id.rl_coupon_range);

        expandArrow = (ImageView) itemView.findViewById(R.id.ic_arrow_expand);

        // A category other than 1, 2 or 3 keeps the layout's default drawables.
        if (this.type == 1) {
            topBackground.setBackgroundResource(R.mipmap.un_used_top_background);
            rangeLayout.setBackgroundResource(R.mipmap.un_used_bottom_background);
            dividerView.setImageResource(R.mipmap.un_used_divider);
        } else if (this.type == 2) {
            topBackground.setBackgroundResource(R.mipmap.have_used_top_background);
            rangeLayout.setBackgroundResource(R.mipmap.have_used_bottom_background);
            dividerView.setImageResource(R.mipmap.have_used_divider);
        } else if (this.type == 3) {
            topBackground.setBackgroundResource(R.mipmap.have_used_top_background);
            rangeLayout.setBackgroundResource(R.mipmap.have_used_bottom_background);
            dividerView.setImageResource(R.mipmap.have_used_divider);
        }

        expandArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Expanding raises the line limit from one to five, sizes the text to its content
                // with an 11dp left margin, hides the arrow and records the state on the model, so
                // rebinding keeps the row expanded.
                useRangeText.setMaxLines(5);
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) useRangeText.getLayoutParams();
                layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
                layoutParams.width = LinearLayout.LayoutParams.WRAP_CONTENT;
                layoutParams.leftMargin = SystemUtil.dpToPx(Lottery.getContext(), 11.0F);
                useRangeText.setLayoutParams(layoutParams);
                expandArrow.setVisibility(View.GONE);
                couponModel.isExpand = true;
            }
        });

    }

    @Override
    public void bindData(CouponModel bean) {

        // A null bean returns early, and the recycled row keeps whatever it showed last.
        if (bean == null) {
            return;
        }
        couponModel = bean;
        int couponType = bean.couponType;
        // The size is reset to 26 on every bind because couponType 5 shrinks it to 20 and rows are
        // reused.
        countText.setTextSize(26);
        // The unit is set first and is cleared again only for couponType 5.
        priceText.setText(bean.unit);
        // couponTypes 1, 2, 3 and 6 show the formatted moneyOrDiscount; 4 shows a fixed string
        // resource; 5 shows a label chosen by failReturnType.
        if (couponType == 1) {
            countText.setText(AppCommonUtil.formatFloatString(bean.moneyOrDiscount));
        } else if (couponType == 2) {
            countText.setText(AppCommonUtil.formatFloatString(bean.moneyOrDiscount));
        } else if (couponType == 3) {
            countText.setText(AppCommonUtil.formatFloatString(bean.moneyOrDiscount));
        } else if (couponType == 4) {
            countText.setText(R.string.free_cash);
        } else if (couponType == 5) {
            countText.setTextSize(20);
            if (couponModel.failReturnType == 0) {
                countText.setText("不中退");
            } else if (couponModel.failReturnType == 1) {
                countText.setText("至尊不中退");
            }
            priceText.setText("");
        } else if (couponType == 6) {
            countText.setText(AppCommonUtil.formatFloatString(bean.moneyOrDiscount));
        }

        typeText.setText(bean.couponUseMode);

        // Uses wrapName when sourceTypeStr is null or empty.
        if (bean.sourceTypeStr == null || TextUtils.isEmpty(bean.sourceTypeStr)) {
            sourceText.setText(bean.wrapName);
        } else {
            sourceText.setText(bean.sourceTypeStr);
        }
        // Categories 1 and 3 show validEndDateStr parsed as HTML, so it may contain markup;
        // category 2 shows useTime with a suffix, in light grey.
        if (type == 1) {
            if (!TextUtils.isEmpty(bean.validEndDateStr)) {
                dateText.setText(Html.fromHtml(bean.validEndDateStr));
            } else {
                dateText.setText("");
            }
        } else if (type == 2) {
            if (!TextUtils.isEmpty(bean.useTime)) {
                dateText.setText(bean.useTime + "使用");
                dateText.setTextColor(Color.parseColor("#FFD8D8D8"));
            } else {
                dateText.setText("");
            }
        } else if (type == 3) {
            if (!TextUtils.isEmpty(bean.validEndDateStr)) {
                dateText.setText(Html.fromHtml(bean.validEndDateStr));
            } else {
                dateText.setText("");
            }
        }

        // Collapsed rows are limited to one line and expanded rows to five.
        if (couponModel.isExpand) {
            useRangeText.setMaxLines(5);
        } else {
            useRangeText.setMaxLines(1);
        }
        useRangeText.setText(bean.couponDesc);
        // The arrow appears only on a collapsed row whose description contains a newline, meaning
        // there is more than one line to reveal.
        if (couponModel.isExpand == false && bean.couponDesc.contains("\n")) {
            expandArrow.setVisibility(View.VISIBLE);
        } else {
            expandArrow.setVisibility(View.GONE);
        }

        // The channel icon is loaded through ImageLoader using the application context.
        ImageLoader.loadImage(Lottery.getContext(), bean.channelIcon, channelIcon);

        // Category 1 uses dark text; every other category greys out all of the text.
        if (type == 1) {
            countText.setTextColor(Color.parseColor("#FF000000"));
            priceText.setTextColor(Color.parseColor("#FF666666"));
            typeText.setTextColor(Color.parseColor("#FF666666"));
            sourceText.setTextColor(Color.parseColor("#FF333333"));
            useRangeText.setTextColor(Color.parseColor("#FF999999"));
        } else {
            countText.setTextColor(Color.parseColor("#FF999999"));
            priceText.setTextColor(Color.parseColor("#FF999999"));
            typeText.setTextColor(Color.parseColor("#FF999999"));
            sourceText.setTextColor(Color.parseColor("#FFD8D8D8"));
            useRangeText.setTextColor(Color.parseColor("#FFD8D8D8"));
        }
    }
}
