/*
 * A bottom popup where the user picks one discount for a scheme purchase: the user's point card,
 * one coupon, or no discount. The constructor chooses the starting selection, inflates and binds
 * the layout, then calls setupView. setupView builds one list holding the point card, the coupons
 * and a final "no coupon" row. Tapping a row writes the shared fields selectedCoupon,
 * selectedCouponId and selectionType and redraws every row, and each holder draws its tick from
 * those fields. Finish passes the current choice to SchemeBuyBarView.onCouponSelected and closes
 * the popup. show dims the activity window after a delay, and every dismissal restores the window.
 */
package com.netease.lottery.scheme.detail.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.netease.lottery.R;
import com.netease.lottery.coupon.card.CardDetailFragment;
import com.netease.lottery.model.BaseModel;
import com.netease.lottery.model.CardInfo;
import com.netease.lottery.model.SchemeCouponModel;
import com.netease.lottery.model.UserPointCardInfo;
import com.netease.lottery.scheme.detail.SchemeBuyBarView;
import com.netease.lottery.scheme.detail.SchemeDetailFragment;
import com.netease.lottery.util.AppUtils;
import com.netease.lottery.util.MessageRedirectUtil;
import com.netease.lottery.util.LogUtil;
import com.netease.lottery.util.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

public class CouponShowView extends PopupWindow {
    public static final String TAG = "CouponShowView";

    private SchemeDetailFragment fragment;
    private Context context;
    private SchemeBuyBarView buyBarView;
    private List<SchemeCouponModel> coupons;
    private UserPointCardInfo pointCard;
    /**
     * Only a coupon row tap stores a coupon object here; every other path stores or leaves null.
     * So when the popup opens with a preselected coupon id, this stays null until a coupon row is
     * tapped.
     */
    private SchemeCouponModel selectedCoupon;

    private LayoutInflater inflater;
    private View rootView;

    RecyclerView listView;
    TextView finish;
    /**
     * Milliseconds that show waits before the popup appears. The field is public and not final, so
     * other code can change it.
     */
    public static int SHOW_DELAY_MS = 200; //显示延时

    // -1 表示选中积分卡，-2 表示不使用优惠券
    private Long selectedCouponId;

    /**
     * Only ever set to TYPE_NONE, TYPE_CARD or TYPE_COUPON; the constructor maps
     * TYPE_COUPON_UNAVAILABLE to TYPE_NONE. UnusedCouponHolder reads it to draw its tick.
     */
    private int selectionType;

    /**
     * 选中状态的类型
     */
    public static int TYPE_NONE = 0;  //都不选
    public static int TYPE_CARD = 1; //选择了积分卡
    public static int TYPE_COUPON = 2; //选择了优惠券
    /**
     * Used only as a constructor argument. It opens the popup with "no coupon" selected, exactly
     * as TYPE_NONE does.
     */
    public static int TYPE_COUPON_UNAVAILABLE = 3;
    /**
     * Created in setupView. The holders call notifyDataSetChanged on it after each selection so
     * every row redraws its tick.
     */
    private CouponAdapter adapter;

    /**
     * type chooses the starting selection. For a value that is not one of the four TYPE_
     * constants, mode decides: mode 0 behaves like TYPE_CARD and any other mode like TYPE_COUPON.
     * For example, type 7 with mode 0 and a usable card gives selectedCouponId -1 and TYPE_CARD;
     * with mode 1 it keeps chosenCoupon and TYPE_COUPON.
     */
    public CouponShowView(SchemeDetailFragment fragment, SchemeBuyBarView barView,
                          List<SchemeCouponModel> coupons,
                          Long chosenCoupon, UserPointCardInfo pointCard, int mode, int type) {
        super(fragment.getActivity());
        this.context = fragment.getActivity();
        this.fragment = fragment;
        this.coupons = coupons;
        this.pointCard = pointCard;
        this.buyBarView = barView;

        if(type == TYPE_CARD) {
            // The card is preselected only when it exists, has cardInfo, statusId 1 and isEnough
            // 1. This is the same test a tap on the card applies. Otherwise the caller's coupon id
            // is kept and the type falls back to TYPE_COUPON.
            if (pointCard != null && pointCard.cardInfo != null && pointCard.cardInfo.statusId == 1 && pointCard.isEnough == 1) {
                selectedCoupon = null;
                selectedCouponId = -1l;
                selectionType = TYPE_CARD;
            } else {
                selectedCouponId = chosenCoupon;
                selectionType = TYPE_COUPON;
            }
        } else if(type == TYPE_COUPON) {
            selectedCouponId = chosenCoupon;
            selectionType = TYPE_COUPON;
        } else if(type == TYPE_NONE) {
            selectedCoupon = null;
            selectedCouponId = -2l;
            selectionType = TYPE_NONE;
        } else if(type == TYPE_COUPON_UNAVAILABLE) {
            selectedCoupon = null;
            selectedCouponId = -2l;
            selectionType = TYPE_NONE;
        } else {
            if (mode == 0) {
                if (pointCard != null && pointCard.cardInfo != null && pointCard.cardInfo.statusId == 1 && pointCard.isEnough == 1) {
                    selectedCoupon = null;
                    selectedCouponId = -1l;
                    selectionType = TYPE_CARD;
                } else {
                    selectedCouponId = chosenCoupon;
                    selectionType = TYPE_COUPON;
                }
            } else {
                selectedCouponId = chosenCoupon;
                selectionType = TYPE_COUPON;
            }
        }

        inflater = LayoutInflater.from(fragment.getActivity());
        // Inflated with no parent because setupView hands it to setContentView. The inflater field
        // is kept separately for creating the list rows.
        rootView = ((LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.layout_coupon_show, null);
        // Must run before setupView, which uses listView and finish; both are assigned by this
        // bind.
        ButterKnife.bind(this, rootView);
        setupView();
    }

    public void setupView() {
        setContentView(rootView);

        // The popup spans the full screen width and has a fixed height taken from resources.
        setWidth(ScreenUtil.getScreenWidth(context));
        setHeight(context.getResources().getDimensionPixelOffset(R.dimen.dimen_show_coupon_height));
        setAnimationStyle(R.style.mypopwindow_anim_style);
        // Making the popup focusable lets key events reach its content, which the back-key
        // listener below depends on.
        setFocusable(true);

        // Every dismissal ends here: finish, the back key, a tap above the panel, the card detail
        // jump, watch_all_card and the no-card area. This undoes the dimming that show applied.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                restoreWindow();
            }
        });

        rootView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // A touch is compared against the top of rl_coupon_parent. Releasing the touch
                // above that top, on the popup area outside the panel, closes the popup. Returning
                // true consumes every touch that reaches rootView.
                View innerView = rootView.findViewById(R.id.rl_coupon_parent);
                int top = innerView.getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < top) {
                        dismiss();
                    }
                }
                return true;
            }
        });
        rootView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Back closes the popup. Returning false leaves the key event unconsumed.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    dismiss();
                }
                return false;
            }
        });
        // 使根视图能接收按键事件
        rootView.setFocusable(true);
        rootView.setFocusableInTouchMode(true);

        listView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new CouponAdapter();
        // Row order is fixed: the point card first if present, then the coupons, then one
        // PlaceholderModel as the "no coupon" row. For example, a card and two coupons give four
        // rows at positions 0 to 3. Because the placeholder is always added, the list is never
        // empty.
        List<BaseModel> items = new ArrayList<>();
        if (pointCard != null) {
            items.add(pointCard);
        }
        if (coupons != null && !coupons.isEmpty()) {
            items.addAll(coupons);
        }
        items.add(new PlaceholderModel());
        adapter.setItems(items);
        listView.setAdapter(adapter);

        finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the selection at the moment of the tap. The buy bar receives the coupon
                // object, the card and selectionType, but not selectedCouponId.
                buyBarView.onCouponSelected(selectedCoupon, pointCard, selectionType);
                dismiss();
            }
        });
    }

    /**
     * anchor only supplies the window for showAtLocation; the popup always sits bottom-centre. The
     * dim flag is set at once, while the alpha change and the popup itself wait SHOW_DELAY_MS.
     */
    public void show(final View anchor) {
        ((Activity) context).getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        // 延迟后显示弹窗
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                LogUtil.log(TAG, "run: showView");
                WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
                lp.alpha = 0.3f;
                ((Activity) context).getWindow().setAttributes(lp);
                // If the anchor's window is no longer valid when the delayed run fires,
                // showAtLocation throws BadTokenException. That exception is caught and ignored,
                // so the popup is simply not shown.
                try {
                showAtLocation(anchor, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0); // 在底部居中显示popwindow
                } catch (WindowManager.BadTokenException e) {

                }
            }
        }, SHOW_DELAY_MS);
    }

    /**
     * Reverses show: clears the dim flag and sets the window alpha back to 1.
     */
    private void restoreWindow() {
        ((Activity) context).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
        lp.alpha = 1f;
        ((Activity) context).getWindow().setAttributes(lp);
    }

    /**
     * Uses three view types: 0 for the point card, 1 for the "no coupon" placeholder, 2 for a
     * coupon. getItemViewType and onCreateViewHolder must agree on these numbers.
     */
    class CouponAdapter extends RecyclerView.Adapter {
        private List<BaseModel> items;

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
            RecyclerView.ViewHolder holder = null;
            View view = null;
            // A type other than 0, 1 or 2 would return a null holder. getItemViewType only ever
            // returns those three values.
            switch (type) {
                case 0:
                    view = inflater.inflate(R.layout.item_card, parent, false);
                    holder = new CouponShowView.CardHolder(view);
                    break;
                case 1:
                    view = inflater.inflate(R.layout.item_coupon_unused, parent, false);
                    holder = new CouponShowView.UnusedCouponHolder(view);
                    break;
                case 2:
                    view = inflater.inflate(R.layout.item_coupon_choose, parent, false);
                    holder = new CouponShowView.CouponHolder(view);
                    break;
            }
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The card row shows its coupon tip only when there are more than two rows. Since the
            // placeholder is always last, that means at least one coupon sits beside the card. For
            // example, card plus one coupon is 3 rows, so the tip shows; card alone is 2 rows, so
            // it is hidden.
            if (holder instanceof CouponHolder) {
                ((CouponHolder) holder).bind((SchemeCouponModel) items.get(position));
            } else if (holder instanceof CardHolder) {
                ((CardHolder) holder).bind((UserPointCardInfo) items.get(position), getItemCount() > 2 ? true : false);
            } else if (holder instanceof UnusedCouponHolder) {
                ((UnusedCouponHolder) holder).refreshChecked();
            }
        }

        @Override
        public int getItemViewType(int position) {
            Object item = items.get(position);
            // Any item that is not a card, placeholder or coupon falls back to type 1 and is drawn
            // as the "no coupon" row.
            if (item instanceof UserPointCardInfo) {
                return 0;
            } else if (item instanceof PlaceholderModel) {
                return 1;
            } else if (item instanceof SchemeCouponModel) {
                return 2;
            }
            return 1;
        }

        @Override
        public int getItemCount() {
            // items is null until setItems runs, so the adapter reports zero rows before that.
            if (items == null || items.isEmpty()) {
                return 0;
            }
            return items.size();
        }

        public void setItems(List<BaseModel> items) {
            this.items = items;
        }
    }

    /**
     * Coupon row. bind draws the coupon's value and tick, and a tap selects that coupon.
     */
    class CouponHolder extends RecyclerView.ViewHolder {
        public TextView countText;
        public TextView priceText;
        public TextView typeText;
        public ImageView dividerImg;
        public TextView sourceText;
        public TextView dateText;
        public ImageView choosedIv;
        public RelativeLayout topBackground;

        private SchemeCouponModel coupon;

        public CouponHolder(View itemView) {
            super(itemView);
            topBackground = (RelativeLayout) itemView.findViewById(R.id.top_background);
            countText = (TextView) itemView.findViewById(com.netease.Lottomat.R.id.coupon_count);
            priceText = (TextView) itemView.findViewById(com.netease.Lottomat.R.id.coupon_price_text);
            typeText = (TextView) itemView.findViewById(com.netease.Lottomat.R.id.coupon_type_text);
            dividerImg = (ImageView) itemView.findViewById(R.id.coupon_divider);
            sourceText = (TextView) itemView.findViewById(com.netease.Lottomat.R.id.coupon_source);
            dateText = (TextView) itemView.findViewById(com.netease.Lottomat.R.id.coupon_date);
            choosedIv = (ImageView) itemView.findViewById(R.id.iv_coupon_choosed);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // coupon is null until bind runs, so a tap before binding does nothing. A tap
                    // sets the id that every tick comparison uses, then refreshes all rows so the
                    // card and placeholder ticks clear.
                    if (coupon != null) {
                        selectedCoupon = coupon;
                        selectedCouponId = coupon.userCouponId;
                        selectionType = TYPE_COUPON;
                        adapter.notifyDataSetChanged();
                    }
                }
            });
        }

        public void bind(SchemeCouponModel coupon) {
            if (coupon == null) {
                return;
            }
            this.coupon = coupon;

            // couponType picks how the amount is shown. Types 1, 2, 3 and 6 show the formatted
            // moneyOrDiscount, 4 shows a string resource, 5 shows a fixed label at size 20, and
            // any other type blanks both texts. The size is reset to 26 first because holders are
            // reused and a type 5 row leaves it at 20.
            int type = coupon.couponType;
            countText.setTextSize(26);
            if (type == 1) {
                countText.setText(AppUtils.formatNumber(coupon.moneyOrDiscount));
                priceText.setText(coupon.unit);
            } else if (type == 2) {
                countText.setText(AppUtils.formatNumber(coupon.moneyOrDiscount));
                priceText.setText(coupon.unit);
            } else if (type == 3) {
                countText.setText(AppUtils.formatNumber(coupon.moneyOrDiscount));
                priceText.setText(coupon.unit);
            } else if (type == 4) {
                countText.setText(R.string.free_cash);
                priceText.setText(coupon.unit);
            } else if (type == 5) {
                countText.setTextSize(20);
                countText.setText("不中退");
                priceText.setText(coupon.unit);
            } else if(type == 6) {
                countText.setText(AppUtils.formatNumber(coupon.moneyOrDiscount));
                priceText.setText(coupon.unit);
            } else {
                countText.setText("");
                priceText.setText("");
            }
            typeText.setText(coupon.couponUseMode);
            sourceText.setText(coupon.wrapName);

            // validEndDateStr is parsed as HTML, so markup in it is rendered rather than shown as
            // text.
            if (!TextUtils.isEmpty(coupon.validEndDateStr)) {
                dateText.setText(Html.fromHtml(coupon.validEndDateStr));
            } else {
                dateText.setText("");
            }

            // longValue unboxes the Long, so the comparison is by number, not by object identity.
            // The card sentinel -1 and the "no coupon" sentinel -2 are held in this same field.
            if (selectedCouponId != null) {
                choosedIv.setVisibility(coupon.userCouponId == selectedCouponId.longValue() ? View.VISIBLE : View.INVISIBLE);
            } else {
                choosedIv.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * The final "no coupon" row. Its tick depends only on selectionType.
     */
    class UnusedCouponHolder extends RecyclerView.ViewHolder {
        private ImageView chooseImg;

        public UnusedCouponHolder(View itemView) {
            super(itemView);
            chooseImg = (ImageView) itemView.findViewById(R.id.choose_img);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 选中之后，其他的变为非选中
                    chooseImg.setImageResource(R.mipmap.oval_red_select);
                    // -2 marks "no coupon". The tick is set immediately, and the full refresh then
                    // redraws it again through refreshChecked.
                    selectedCoupon = null;
                    selectedCouponId = -2l;
                    selectionType = TYPE_NONE;
                    adapter.notifyDataSetChanged();
                }
            });
        }

        /**
         * Ticked exactly when selectionType is TYPE_NONE; any other type untick this row.
         */
        public void refreshChecked() {
            if (selectionType == TYPE_NONE) {
                chooseImg.setImageResource(R.mipmap.oval_red_select);
            } else {
                chooseImg.setImageResource(R.mipmap.oval_red_unselect);
            }
        }
    }

    /**
     * Point card row. It handles its own clicks on the card body, the watch-all link and the
     * no-card area.
     */
    class CardHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        private UserPointCardInfo pointCard;

        @Override
        public void onClick(View v) {
            int id = v.getId();
            // Tapping the card body has three outcomes. A usable card (statusId 1, isEnough 1)
            // becomes the selection with id -1. A card with statusId 2 or 5 opens its detail page
            // and closes the popup. Any other state does nothing.
            if (id == R.id.card_content) {
                if (pointCard != null && pointCard.cardInfo != null && pointCard.cardInfo.statusId == 1 && pointCard.isEnough == 1) {
                    selectedCoupon = null;
                    selectedCouponId = -1l;
                    selectionType = TYPE_CARD;
                    adapter.notifyDataSetChanged();
                } else if(pointCard != null && pointCard.cardInfo != null && (pointCard.cardInfo.statusId == 2 || pointCard.cardInfo.statusId == 5)){
                    CardDetailFragment.start(fragment.getActivity(), pointCard.cardInfo.userPointCardId, pointCard.cardInfo.shortName);
                    dismiss();
                }
            } else if (id == R.id.watch_all_card) {
                dismiss();
            } else if (id == R.id.card_content_no_card_layout) {
                if (pointCard != null && pointCard.cardInfo == null && pointCard.hasLotteryCard == 1) {
                    dismiss();
                }
            }
        }

        TextView card_name;
        TextView card_status;
        TextView card_description;
        TextView card_no_enough;
        TextView card_expire;
        TextView card_discount_price;
        TextView card_currency;
        TextView card_original_price;
        TextView card_content_no_card;
        LinearLayout card_content;
        RelativeLayout card_content_no_card_layout;
        ImageView choosedIv;
        TextView watch_all_card;
        TextView coupon_tip;
        TextView card_vip_level_desc;
        TextView noPointCardGuidTv;
        View div;
        TextView no_card_des;

        private boolean showCouponTip;

        /**
         * ButterKnife.bind fills the view fields and must come before the setOnClickListener
         * calls, which would otherwise run on null fields.
         */
        public CardHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            watch_all_card.setOnClickListener(this);
            card_content.setOnClickListener(this);
            card_content_no_card_layout.setOnClickListener(this);
        }

        /**
         * show toggles the coupon tip. A null pointCard leaves the row untouched, including any
         * card from an earlier bind.
         */
        public void bind(UserPointCardInfo pointCard, boolean show) {
            if (pointCard != null) {
                this.pointCard = pointCard;
                showCouponTip = show;
                if (show) {
                    coupon_tip.setVisibility(View.VISIBLE);
                } else {
                    coupon_tip.setVisibility(View.GONE);
                }

                // With no cardInfo, the no-card layout and its guide text replace the card body.
                if (pointCard.cardInfo == null) {
                    card_content_no_card_layout.setVisibility(View.VISIBLE);
                    card_content_no_card.setVisibility(View.VISIBLE);
                    card_content.setVisibility(View.GONE);
                    watch_all_card.setVisibility(View.GONE);
                    card_content_no_card.setText(pointCard.noPointCardText);

                    noPointCardGuidTv.setText(pointCard.noPointCardGuid);
                    if (!TextUtils.isEmpty(pointCard.noPointCardGuid)) {
                        noPointCardGuidTv.setVisibility(View.VISIBLE);
                        noPointCardGuidTv.setText(pointCard.noPointCardGuid);
                    } else {
                        noPointCardGuidTv.setVisibility(View.GONE);
                    }

                    // The listener is replaced on every bind and captures this call's pointCard,
                    // so a tap redirects using the most recently bound link type.
                    noPointCardGuidTv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            MessageRedirectUtil.redirect(fragment.getActivity(), pointCard.noPointCardGuidLinkType, "");
                        }
                    });
                } else {
                    card_content_no_card_layout.setVisibility(View.GONE);
                    card_content_no_card.setVisibility(View.GONE);
                    card_content.setVisibility(View.VISIBLE);
                    bindCard();
                }
            }
        }

        /**
         * Only called when cardInfo is non-null. Any exception while filling the views is caught
         * and printed, which leaves the row only partly updated.
         */
        public void bindCard() {
            try {
                CardInfo card = pointCard.cardInfo;
                card_name.setText(card.shortName);
                card_status.setText(card.status);
                card_description.setText(card.description);
                card_expire.setText(card.expireStr);
                card_discount_price.setText(AppUtils.formatNumber(card.discountPrice));
                card_currency.setText(card.currency);
                if (TextUtils.isEmpty(card.cardVipLevelDesc)) {
                    card_vip_level_desc.setVisibility(View.GONE);
                } else {
                    card_vip_level_desc.setText(card.cardVipLevelDesc);
                    card_vip_level_desc.setVisibility(View.VISIBLE);
                }
                // The original price is shown with the currency text appended directly after the
                // formatted number.
                card_original_price.setText(AppUtils.formatNumber(card.originalPrice) + card.currency);
                // Strike-through is added to the paint's existing flags, keeping the others.
                card_original_price.setPaintFlags(card_original_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                card_content.setVisibility(View.VISIBLE);

                // statusId 1 is usable. With isEnough 1 the card is drawn active with white text;
                // with isEnough 0 it is grey with the "not enough" note; any other isEnough value
                // keeps the colours already on the view. Statuses 2 and 5 show watch_all_card and
                // the unusable badge. Any other status hides the card body.
                switch (card.statusId) {
                    case 1:
                        watch_all_card.setVisibility(View.GONE);
                        if (pointCard.isEnough == 1) {
                            card_no_enough.setVisibility(View.GONE);
                            card_content.setBackgroundResource(R.mipmap.scheme_pointcard_bg);
                            card_status.setBackgroundResource(R.drawable.card_stutas_bg_use);
                            card_name.setTextColor(0xFFFFFFFF);
                            card_status.setTextColor(0xFFFFFFFF);
                            card_description.setTextColor(0xFFB9DCFF);
                            card_expire.setTextColor(0xFFB9DCFF);
                            card_vip_level_desc.setTextColor(0xFFFFFFFF);
                            card_discount_price.setTextColor(0xFFFFFFFF);
                            card_currency.setTextColor(0xFFFFFFFF);
                            card_original_price.setTextColor(0xFFB9DCFF);
                        } else if (pointCard.isEnough == 0) {
                            card_no_enough.setVisibility(View.VISIBLE);
                            card_content.setBackgroundResource(R.mipmap.scheme_pointcard_bg_invalid);
                            card_status.setBackgroundResource(R.drawable.card_stutas_bg_invalid);
                            card_name.setTextColor(0xFF999999);
                            card_status.setTextColor(0xFFB4B4B4);
                            card_description.setTextColor(0xFFB4B4B4);
                            card_expire.setTextColor(0xFFB4B4B4);
                            card_vip_level_desc.setTextColor(0xFFB4B4B4);
                            card_discount_price.setTextColor(0xFFB4B4B4);
                            card_currency.setTextColor(0xFFB4B4B4);
                            card_original_price.setTextColor(0xFFB4B4B4);
                        }
                        break;
                    case 2://不可用的状态
                    case 5:
                        watch_all_card.setVisibility(View.VISIBLE);
                        card_content.setBackgroundResource(R.mipmap.scheme_pointcard_bg);
                        card_status.setBackgroundResource(R.drawable.card_stutas_bg_unuse);
                        break;
                    default://其他状态隐藏
                        card_content.setVisibility(View.GONE);
                        break;
                }

                // The card shows its tick when selectedCouponId holds the card sentinel -1.
                if (selectedCouponId != null) {
                    choosedIv.setVisibility(-1 == selectedCouponId.longValue() ? View.VISIBLE : View.INVISIBLE);
                } else {
                    choosedIv.setVisibility(View.INVISIBLE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Marker item for the final "no coupon" row; it carries no data.
     */
    class PlaceholderModel extends BaseModel {
    }

}
