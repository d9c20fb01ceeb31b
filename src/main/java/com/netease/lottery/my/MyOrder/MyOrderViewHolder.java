/*
 * Binds one purchased-order row and routes its taps. Tapping the avatar or name opens the expert
 * profile by userId, tapping the row opens the scheme detail for threadId and lotteryCategoryId,
 * and a long press goes to the abstract onOrderLongClick that a subclass supplies. bind fills the
 * buyer line and the refund badge, then lays out the result area from plock, isWin and
 * lotteryCategoryId. It ends by loading the order's data into article_intro_view and asking it to
 * update. All click handlers read the order stored by the last bind and do nothing while it is
 * still null.
 */
package com.netease.lottery.my.MyOrder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.netease.lottery.R;
import com.netease.lottery.base.BaseFragment;
import com.netease.lottery.expert.ExpInfoProfile.ExpInfoScrollingActivity;
import com.netease.lottery.model.MyOrderModel;
import com.netease.lottery.new_scheme.NewSchemeDetailFragment;
import com.netease.lottery.normal.ArticleIntroView;
import com.netease.lottery.util.AppCommonUtil;
import com.netease.lottery.util.ImageLoader;
import com.netease.lottery.widget.recycleview.BaseViewHolder;

public abstract class MyOrderViewHolder extends BaseViewHolder implements View.OnClickListener {
    /**
     * Used for the hosting activity and page info when loading images, starting screens and
     * building link info.
     */
    private final BaseFragment fragment;
    private MyOrderModel order;
    @Override
    public void bindData(Object obj) {
        bind((MyOrderModel) obj);
    }

    TextView mBuyTimeView;

    TextView mBuyStatusView;

    TextView mHitRateValueView;

    TextView mProjectStatusView;

    ImageView mAvatarView;
    TextView mNameView;

    ArticleIntroView article_intro_view;

    ImageView mHitJiZhongJiImg;

    public MyOrderViewHolder(View itemView, BaseFragment fragment) {
        super(itemView);
        // Must come first: the view fields are null until ButterKnife fills them, and the next
        // lines set listeners on them.
        ButterKnife.bind(this, itemView);
        this.fragment = fragment;
        mAvatarView.setOnClickListener(this);
        mNameView.setOnClickListener(this);
        // itemClickListener is a field initializer, so it is already set when the constructor body
        // runs.
        itemView.setOnClickListener(itemClickListener);
        itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // If the row is long-pressed before any bind, order is still null and is passed on
                // as null.
                onOrderLongClick(order);
                // Returning true consumes the long press, so the item click does not fire when
                // the finger lifts.
                return true;
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (order == null) {
            return;
        }
        int id = v.getId();
        if (id == com.netease.Lottomat.R.id.avatar || id == com.netease.Lottomat.R.id.name) {
            // Only the avatar and name are given this listener, so no other id reaches this check.
            ExpInfoScrollingActivity.start(fragment.getActivity(), order.userId);
        }
    }

    private View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (order != null) {
                // Passes the same "内容列表区域" link info that bind gives article_intro_view.
                NewSchemeDetailFragment.startWithLink(fragment.getActivity(), fragment.getPageInfo().createLinkInfo("内容列表区域", ""), order.threadId, order.lotteryCategoryId);
            }
        }
    };

    public void bind(MyOrderModel order) {
        // A null model returns before anything is stored, so the row keeps its previous order and
        // content.
        if (order == null) {
            return;
        }
        this.order = order;

        ImageLoader.loadImageNoAnimWithPlaceholder(fragment.getActivity(), this.order.avatar, mAvatarView, R.mipmap.default_avatar_150);
        mNameView.setText(this.order.nickname);

        // Reads as the order time, then "  购买 | ", then the formatted price and the unit, such as
        // a price of 2 followed by orderUnit.
        mBuyTimeView.setText(this.order.orderTime + "  购买 | " + AppCommonUtil.formatFloatString(this.order.orderPrice) + this.order.orderUnit);

        // Statuses 2, 4, 5, 6, 8 and 9 show the "已退" badge; any other status hides it, which also
        // clears it on a reused row.
        if (this.order.orderStatus == 2 || this.order.orderStatus == 4 || this.order.orderStatus == 5 || this.order.orderStatus == 6 || this.order.orderStatus == 8 || this.order.orderStatus == 9) {
            mBuyStatusView.setVisibility(View.VISIBLE);
            mBuyStatusView.setText("已退");

        } else {
            mBuyStatusView.setVisibility(View.GONE);
        }

        // Both views are made visible first, so each branch below only hides what it does not use,
        // and a reused row does not keep a hidden view.
        mProjectStatusView.setVisibility(View.VISIBLE);
        mHitRateValueView.setVisibility(View.VISIBLE);
        // Results show only when plock is 3 and isWin is set; otherwise the status, rate and image
        // are all hidden.
        if (this.order.plock == 3) {
            if (this.order.isWin != null) {
                // Categories 1, 2, 5 and 6: hit-rate text in orange takes the place of the badge;
                // with no text, isWin 1 gives a red "红" badge, 0 a gray "黑", and any other value
                // hides it.
                if (this.order.lotteryCategoryId == 1 || this.order.lotteryCategoryId == 2 || this.order.lotteryCategoryId == 5 || this.order.lotteryCategoryId == 6) {
                    if (!TextUtils.isEmpty(this.order.hitRateValue)) {
                        // 中奖率
                        mHitRateValueView.setText(this.order.hitRateValue);
                        // ARGB colour with full alpha; the win colour below and the gray for a
                        // loss follow the same pattern.
                        mHitRateValueView.setTextColor(0xfffe820d);
                        mProjectStatusView.setVisibility(View.GONE);
                    } else {
                        mHitRateValueView.setVisibility(View.GONE);

                        // 红黑点
                        if (this.order.isWin == 1) {
                            mProjectStatusView.setText("红");
                            mProjectStatusView.setBackgroundResource(R.drawable.shape_competition_project_status_red);
                        } else if (this.order.isWin == 0) {
                            mProjectStatusView.setText("黑");
                            mProjectStatusView.setBackgroundResource(R.drawable.shape_competition_project_status_gray);
                        } else {
                            mProjectStatusView.setVisibility(View.GONE);
                        }
                    }
                    mHitJiZhongJiImg.setVisibility(View.GONE);
                } else if (this.order.lotteryCategoryId == 3 || this.order.lotteryCategoryId == 4) {
                    // Categories 3 and 4: a win hides the rate text and may show an image, while
                    // any other isWin shows the rate text in gray with no image.
                    mProjectStatusView.setVisibility(View.GONE);
                    mHitRateValueView.setText(this.order.hitRateValue);
                    if (this.order.isWin == 1) {
                        mHitRateValueView.setTextColor(0xfff86053);
                        // A category 4 win always shows icon_9zhong9; a category 3 win picks its
                        // image by an exact match on hitRateValue, and any other text hides it.
                        if (this.order.lotteryCategoryId == 4) {
                            mHitJiZhongJiImg.setVisibility(View.VISIBLE);
                            mHitJiZhongJiImg.setImageResource(R.mipmap.icon_9zhong9);
                        } else if (this.order.lotteryCategoryId == 3) {
                            if ("14中14".equals(this.order.hitRateValue)) {
                                mHitJiZhongJiImg.setVisibility(View.VISIBLE);
                                mHitJiZhongJiImg.setImageResource(R.mipmap.icon_14zhong14);
                            } else if ("14中13".equals(this.order.hitRateValue)) {
                                mHitJiZhongJiImg.setVisibility(View.VISIBLE);
                                mHitJiZhongJiImg.setImageResource(R.mipmap.icon_14zhong13);
                            } else {
                                mHitJiZhongJiImg.setVisibility(View.GONE);
                            }
                        }
                        mHitRateValueView.setVisibility(View.GONE);
                    } else {
                        mHitRateValueView.setTextColor(0xffbbbbbb);
                        mHitJiZhongJiImg.setVisibility(View.GONE);
                        mHitRateValueView.setVisibility(View.VISIBLE);
                    }
                } else {
                    // Any other category follows the same rule as categories 1, 2, 5 and 6.
                    if (!TextUtils.isEmpty(this.order.hitRateValue)) {
                        // 中奖率
                        mHitRateValueView.setText(this.order.hitRateValue);
                        mHitRateValueView.setTextColor(0xfffe820d);
                        mProjectStatusView.setVisibility(View.GONE);
                    } else {
                        mHitRateValueView.setVisibility(View.GONE);

                        // 红黑点
                        if (this.order.isWin == 1) {
                            mProjectStatusView.setText("红");
                            mProjectStatusView.setBackgroundResource(R.drawable.shape_competition_project_status_red);
                        } else if (this.order.isWin == 0) {
                            mProjectStatusView.setText("黑");
                            mProjectStatusView.setBackgroundResource(R.drawable.shape_competition_project_status_gray);
                        } else {
                            mProjectStatusView.setVisibility(View.GONE);
                        }
                    }
                    // Every path through this block sets the image's visibility, so a reused row
                    // never keeps the previous order's image.
                    mHitJiZhongJiImg.setVisibility(View.GONE);
                }
            } else {
                mProjectStatusView.setVisibility(View.GONE);
                mHitRateValueView.setVisibility(View.GONE);
                mHitJiZhongJiImg.setVisibility(View.GONE);
            }
        } else {
            mProjectStatusView.setVisibility(View.GONE);
            mHitRateValueView.setVisibility(View.GONE);
            mHitJiZhongJiImg.setVisibility(View.GONE);
        }


        // The params are filled first and then applied by updateViews at the end; a field set
        // after that call is not shown until the next update.
        article_intro_view.getParams().businessTypeId = this.order.businessTypeId;
        article_intro_view.getParams().activity = fragment.getActivity();
        article_intro_view.getParams().lotteryCategoryId = this.order.lotteryCategoryId;
        article_intro_view.getParams().lotteryCategoryName = this.order.lotteryCategoryName;
        article_intro_view.getParams().refund = this.order.refund;
        article_intro_view.getParams().firstOrderRefund = this.order.firstOrderRefund;
        article_intro_view.getParams().threadId = this.order.threadId;
        article_intro_view.getParams().title = this.order.threadTitle;
        article_intro_view.getParams().matchModel = this.order.earliestMatch;
        article_intro_view.getParams().winningColours = this.order.winningColours;
        // showType and layoutType are fixed for order rows, while the other params come from the
        // order.
        article_intro_view.getParams().showType = 1;
        article_intro_view.getParams().layoutType = 0;

        article_intro_view.getParams().linkInfo = fragment.getPageInfo().createLinkInfo("内容列表区域", "");
        article_intro_view.updateViews();
    }

    /**
     * Called on a long press with the bound order, which can be null if the row was never bound.
     */
    public abstract void onOrderLongClick(MyOrderModel order);
}
