/*
 * Renders one trial card as a LinearLayout that inflates its own content. Every constructor
 * funnels into the three-argument one, which inflates card_try_item into this view and binds its
 * children, so the fields are ready once construction ends. bindCard then fills the texts from a
 * TryCardModel and resets all colours to white. It then lets bizStatus choose the status label and
 * backgrounds, plus different text colours for expired cards; an unknown status hides the card
 * body.
 */
package com.netease.lottery.coupon.trycard;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.netease.Lottomat.R;
import com.netease.lottery.model.TryCardModel;

public class TryCardLayout extends LinearLayout {
    @Bind(R.id.card_main_layout)
    LinearLayout card_main_layout;
    @Bind(R.id.card_content)
    LinearLayout cardContent;
    @Bind(R.id.card_name)
    TextView card_name;
    @Bind(R.id.card_status)
    TextView card_status;
    @Bind(R.id.card_expire)
    TextView card_expire;
    @Bind(R.id.mCardVipLevelDesc)
    TextView mCardVipLevelDesc;
    @Bind(R.id.div)
    View div;
    @Bind(R.id.card_data_type)
    TextView mCardDataType;

    public TryCardLayout(Context context) {

        // Delegation runs one-arg to two-arg to three-arg, so initView runs once whichever
        // constructor is used.
        this(context, null);
    }

    public  void initView() {
        // With attachToRoot true the item's views are added under this LinearLayout, which is why
        // binding uses this view as both target and source.
        LayoutInflater.from(getContext()).inflate(R.layout.card_try_item, this,true);
        ButterKnife.bind(this, this);
    }

    public  TryCardLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TryCardLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public void bindCard(TryCardModel bean){
        // A null model leaves the view exactly as it was last bound.
        if (bean == null){
            return;
        }

        try {
            cardContent.setVisibility(VISIBLE);
            card_main_layout.setBackgroundResource(R.mipmap.try_card_status_in_use);
            card_name.setText(bean.cardDesc);
            card_expire.setText(bean.date);
            mCardDataType.setText(bean.spTypeIdDesc);
            // An empty or null vipLevel hides both the level text and its divider, so no stray
            // separator remains.
            if (!TextUtils.isEmpty(bean.vipLevel)) {
                mCardVipLevelDesc.setText(bean.vipLevel);
                mCardVipLevelDesc.setVisibility(View.VISIBLE);
                div.setVisibility(View.VISIBLE);
            }else {
                mCardVipLevelDesc.setVisibility(View.GONE);
                div.setVisibility(View.GONE);
            }

            card_main_layout.setVisibility(VISIBLE);
            card_status.setVisibility(VISIBLE);

            // Colours are reset to white on every call, so a view last bound to an expired card
            // loses those colours when rebound to an active one.
            mCardDataType.setTextColor(0xffffffff);
            card_name.setTextColor(0xffffffff);
            mCardVipLevelDesc.setTextColor(0xffffffff);
            card_expire.setTextColor(0xffffffff);
            div.setBackgroundColor(0xffffffff);

            // For example, bizStatus 1 keeps the white text with the in-use backgrounds, 2
            // switches to the expired background and overrides the white colours, and 3 falls to
            // default and hides card_main_layout.
            switch (bean.bizStatus){
                case 0://未激活
                    card_status.setText("未激活");
                    card_main_layout.setBackgroundResource(R.mipmap.try_card_status_in_use);
                    card_status.setBackgroundResource(R.drawable.card_stutas_bg_unuse);
                    break;
                case 1://使用中
                    card_status.setText("使用中");
                    card_main_layout.setBackgroundResource(R.mipmap.try_card_status_in_use);
                    card_status.setBackgroundResource(R.drawable.card_stutas_bg_using);
                    break;
                case 2://过期
                    card_status.setText("已过期");
                    card_main_layout.setBackgroundResource(R.mipmap.card_status_expire);
                    card_status.setBackgroundResource(R.drawable.card_stutas_bg_invalid);
                    mCardDataType.setTextColor(0xffd8d8d8);
                    card_name.setTextColor(0xff999999);
                    mCardVipLevelDesc.setTextColor(0xffb4b4b4);
                    card_expire.setTextColor(0xffb4b4b4);
                    div.setBackgroundColor(0xffb4b4b4);
                    break;
                default:
                    // card_main_layout was made visible above, so this branch is the only place it
                    // gets hidden.
                    card_main_layout.setVisibility(GONE);
                    break;
            }

        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
