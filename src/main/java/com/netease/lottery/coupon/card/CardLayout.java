/*
 * Shows one coupon card: the constructors inflate the card_coupon_item layout into the view itself
 * and bind its children, bindCardInfo then fills them from a CardInfo and styles them by statusId,
 * and showExpiredState switches to an expired look with the content hidden. bindCardInfo resets
 * every color and visibility it may change before it applies the privilege and status overrides,
 * so the same view can be bound again with other data.
 */
package com.netease.lottery.coupon.card;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.netease.lottery.R;
import com.netease.lottery.model.CardInfo;
import com.netease.lottery.util.AppCommonUtil;

public class CardLayout extends LinearLayout {
    /**
     * Filled by CardLayout$$ViewBinder during initView; package-private so that binder can assign
     * them.
     */
    LinearLayout card_main_layout;
    LinearLayout cardContent;
    TextView card_name;
    TextView card_status;
    TextView card_description;
    TextView card_expire;
    TextView card_discount_price;
    TextView card_currency;
    TextView card_original_price;

    TextView mCardVipLevelDesc;

    TextView privilegeTextShowDesc;
    View div;

    public CardLayout(Context context) {
        this(context, null);
    }

    public CardLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors end here, so every constructor path inflates and binds the
     * children.
     */
    public CardLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public void initView() {
        // attachToRoot true adds the inflated children straight to this LinearLayout, and binding
        // must come after inflation because the binder looks the ids up among those children.
        LayoutInflater.from(getContext()).inflate(R.layout.card_coupon_item, this, true);
        ButterKnife.bind(this, this);
    }

    /**
     * Hides the card content and sets the expired background; this stays until the next
     * bindCardInfo call, which shows the content and the in-use background again.
     */
    public void showExpiredState() {
        cardContent.setVisibility(GONE);
        card_main_layout.setBackgroundResource(R.mipmap.card_status_expire);
    }

    public void bindCardInfo(CardInfo data) {
        // Null data returns early and leaves whatever the view showed before.
        if (null == data) {
            return;
        }
        try {
            cardContent.setVisibility(VISIBLE);
            card_main_layout.setBackgroundResource(R.mipmap.card_status_in_use);
            card_name.setText(data.shortName);
            card_status.setText(data.status);
            card_description.setText(data.description);
            card_expire.setText(data.expireStr);
            card_discount_price.setText(AppCommonUtil.formatFloatString(data.discountPrice));
            card_currency.setText(data.currency);
            // The original price is the formatted number followed by the currency text: if
            // formatFloatString returns "30" and currency is "X", the text is "30X".
            card_original_price.setText(AppCommonUtil.formatFloatString(data.originalPrice) + data.currency);
            // Strike-through is added to the paint's existing flag set, keeping the others.
            card_original_price.setPaintFlags(card_original_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

            // An empty or null VIP description hides its view instead of showing blank text.
            if (!TextUtils.isEmpty(data.cardVipLevelDesc)) {
                mCardVipLevelDesc.setText(data.cardVipLevelDesc);
                mCardVipLevelDesc.setVisibility(VISIBLE);
            } else {
                mCardVipLevelDesc.setVisibility(GONE);
            }

            // Resetting visibility and colors to the in-use look keeps the grey texts of status 3
            // or 4, or the layout hidden by an unknown statusId, from carrying over from an
            // earlier bind.
            card_main_layout.setVisibility(VISIBLE);
            card_status.setVisibility(VISIBLE);

            card_name.setTextColor(Color.WHITE);
            card_description.setTextColor(0xFFB9DCFF);
            mCardVipLevelDesc.setTextColor(Color.WHITE);
            card_expire.setTextColor(0xFFB9DCFF);
            card_discount_price.setTextColor(Color.WHITE);
            card_currency.setTextColor(Color.WHITE);
            card_original_price.setTextColor(0xFFB9DCFF);

            // This runs after the prices were set, so a non-empty privilege text replaces the
            // discount price with the fixed free label and blanks the currency, while the
            // struck-through original price stays.
            if (!TextUtils.isEmpty(data.privilegeTextShow)) {
                privilegeTextShowDesc.setText(data.privilegeTextShow);
                privilegeTextShowDesc.setVisibility(VISIBLE);
                card_discount_price.setText("免费");
                card_currency.setText("");
            } else {
                privilegeTextShowDesc.setVisibility(GONE);
            }

            // statusId picks the look: 1, 2 and 5 keep the in-use background with a status badge
            // per id, 3 and 4 switch to the expired background and grey the texts and the div, and
            // any other value hides the whole card main layout.
            switch (data.statusId) {
                case 1:
                    card_main_layout.setBackgroundResource(R.mipmap.card_status_in_use);
                    card_status.setBackgroundResource(R.drawable.card_stutas_bg_using);
                    break;
                case 2:
                    card_main_layout.setBackgroundResource(R.mipmap.card_status_in_use);
                    card_status.setBackgroundResource(R.drawable.card_stutas_bg_unuse);
                    break;
                case 3:
                    card_main_layout.setBackgroundResource(R.mipmap.card_status_expire);
                    card_status.setBackgroundResource(R.drawable.card_stutas_bg_used);
                    div.setBackgroundColor(0xffb4b4b4);
                    card_name.setTextColor(0xff999999);
                    card_description.setTextColor(0xffb4b4b4);
                    mCardVipLevelDesc.setTextColor(0xffb4b4b4);
                    card_expire.setTextColor(0xffb4b4b4);
                    card_discount_price.setTextColor(0xffb4b4b4);
                    card_currency.setTextColor(0xffb4b4b4);
                    card_original_price.setTextColor(0xffb4b4b4);
                    break;
                case 4:
                    card_main_layout.setBackgroundResource(R.mipmap.card_status_expire);
                    card_status.setBackgroundResource(R.drawable.card_stutas_bg_invalid);
                    div.setBackgroundColor(0xffb4b4b4);
                    card_name.setTextColor(0xff999999);
                    card_description.setTextColor(0xffb4b4b4);
                    mCardVipLevelDesc.setTextColor(0xffb4b4b4);
                    card_expire.setTextColor(0xffb4b4b4);
                    card_discount_price.setTextColor(0xffb4b4b4);
                    card_currency.setTextColor(0xffb4b4b4);
                    card_original_price.setTextColor(0xffb4b4b4);
                    break;
                case 5:
                    card_main_layout.setBackgroundResource(R.mipmap.card_status_in_use);
                    card_status.setBackgroundResource(R.drawable.card_stutas_bg_unuse);
                    break;
                default:
                    card_main_layout.setVisibility(GONE);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
