/*
 * Displays one point card's details and lets the user activate or buy it. onViewCreated reads the
 * card ID and title from the arguments, inflates and binds the layout, fills four collapsible
 * sections with fixed text, then starts the first detail request. showCardDetail renders the
 * response, or an error view with a retry button, and keeps the valid model in cardDetail, which
 * activateCard needs. A successful activation reloads the details and posts two EventBus events.
 * start and startWithLink open the fragment inside FragmentContainerActivity with the argument
 * keys that onViewCreated reads.
 */
package com.netease.lottery.coupon.card;

import android.app.Activity;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import org.greenrobot.eventbus.EventBus;

import com.netease.lottery.R;
import com.netease.lottery.app.ErrorCodes;
import com.netease.lottery.base.BaseFragment;
import com.netease.lottery.base.FragmentContainerActivity;
import com.netease.lottery.base.LinkInfo;
import com.netease.lottery.coupon.card.PointsRecord.PointsRecordFragment;
import com.netease.lottery.event.UserInfoEvent;
import com.netease.lottery.event.updatePointCardEvent;
import com.netease.lottery.manager.ToastManager;
import com.netease.lottery.model.ApiBase;
import com.netease.lottery.model.ApiPointCardDetail;
import com.netease.lottery.model.PointCardDetailModel;
import com.netease.lottery.model.UserModel;
import com.netease.lottery.my.MyPay.MyPayActivity;
import com.netease.lottery.network.ApiCallback;
import com.netease.lottery.network.ApiClient;
import com.netease.lottery.util.AppCommonUtil;
import com.netease.lottery.widget.NetworkErrorView;

public class CardDetailFragment extends BaseFragment implements View.OnClickListener {

    /**
     * The view fields are package-private so the generated ViewBinder can assign them. They stay
     * null until ButterKnife.bind runs in onViewCreated.
     */
    NetworkErrorView network_view;
    LinearLayout loadingView;
    LinearLayout main_layout;
    TextView top_tip;
    LinearLayout activated_layout;
    CardLayout card_layout;
    TextView privilege_introduction;
    TextView activated_layout_discount_price;
    TextView activated_layout_original_price;
    TextView activated_layout_tip;
    TextView activated;
    LinearLayout activated_content_layout;
    FoldItemLayout acquireWayFoldItem;
    FoldItemLayout desFoldItem;
    FoldItemLayout payFoldItem;
    FoldItemLayout useDesFoldItem;

    /**
     * Read from the arguments in onViewCreated and sent with every detail, activate, buy and
     * points-record request.
     */
    private long pointCardId;
    /**
     * Null until a valid model arrives; activateCard returns early while it is null.
     */
    private PointCardDetailModel cardDetail;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The arguments are read without a null check, so the fragment expects to be opened
        // through start or startWithLink.
        Bundle bundle = getArguments();
        pointCardId = bundle.getLong("userPointCardId");
        setTitle(bundle.getString("userPointCardName"));

        View mainView = View.inflate(getActivity(), R.layout.card_detail_fragment, null);
        addContentView(mainView, true);
        // Must follow inflation and come before setupFoldItems, which calls methods on the bound
        // FoldItemLayout fields.
        ButterKnife.bind(this, mainView);

        setupFoldItems();

        // Starts the first detail load; onVisibilityChanged ignores its isFirst argument.
        onVisibilityChanged(true);
    }

    /**
     * Gives each fold section a title and a body. The text is fixed in code rather than loaded
     * from the server.
     */
    private void setupFoldItems() {
        useDesFoldItem.setData("使用说明", "1、一张点卡只能使用一次，且必须激活后才有效。\n" +
                "\n" +
                "2、点卡自激活成功起生效，一经开通后不支持任何形式的退款。\n" +
                "\n" +
                "3、不支持同时激活多张点卡，在一张卡点数用尽或到期后方可激活下一张点卡。");
        acquireWayFoldItem.setData("获取方式", "各等级会员会在每个季度首月第一天时获得相对应等级的点卡。\n");
        desFoldItem.setData("特殊说明", "1、点卡生效后若用户在有效期内未使用服务或未使用完全部服务特权，点卡到期后服务会自动终止，不做延期处理，卡内剩余点数不可用。\n" +
                "\n" +
                "2、若使用点数购买的方案中有比赛因故取消，则该方案作废，已使用的点数会以免费点卡的方式退还相应点数到用户的账户中。");
        payFoldItem.setData("支付问题", "如遇苹果支付问题，建议参考APP Store如何绑定支付宝。\n" +
                "\n" +
                "因为网络原因，购买点卡时有可能延迟到账。若苹果用户30分钟以上还未到账，请参考以下两条解决方法：\n" +
                "\n" +
                "1、在您的苹果ID邮箱中找到苹果自动发送的充值收据，将收据截图/拍照后上传到示例应用APP的意见反馈中，我们核实后会协助您处理。（安卓直接将金币返还到该账户中，苹果用户进行线下退费）。\n" +
                "\n" +
                "2、打开苹果APP Store应用，在Today菜单中点击右：上角用户  头像 - 账户 – 进入账户设置 - 点击购买历史记录 –找到示例应用充值记录，将购买记录截图/拍照后上传到示例应用APP的意见反馈中，我们核实后会协助您处理。（安卓直接将金币返还到该账户中，苹果用户进行线下退费）。\n" +
                "\n" +
                "若遇其他问题，请致电示例应用客服000-00000000，客服在线时间：09:00-23:00");
    }

    @Override
    public void onClick(View view) {
        // The listener is registered in showCardDetail: on the activated button only when
        // canBeActivated is 1, and on top_tip only for statuses other than 2 and 5. Any exception
        // from the handlers is caught and printed.
        try {
            switch (view.getId()) {
                case R.id.activated:
                    activateCard();
                    break;
                case R.id.top_tip:
                    PointsRecordFragment.start(getActivity(), pointCardId);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void activateCard() {
        // Returns silently when no user is logged in or the card details have not loaded yet.
        UserModel user = AppCommonUtil.getUser();
        if (user == null) {
            return;
        }
        if (cardDetail == null || cardDetail.cardInfo == null) {
            return;
        }
        // CardDetailFragment.super calls BaseFragment's showLoading, not this class's override
        // that toggles loadingView.
        CardDetailFragment.super.showLoading(true);
        // Cards in status 5 go through a different endpoint than the others
        (cardDetail.cardInfo.statusId == 5 ? ApiClient.getService().buyPointCard(pointCardId)
                : ApiClient.getService().activatePointCard(pointCardId)).enqueue(new ApiCallback<ApiBase>() {
            @Override
            public void onError(int errorCode, String message) {
                // The response can arrive after the fragment is gone, so the callback returns
                // before touching any views.
                if (AppCommonUtil.isFragmentDestroyed(CardDetailFragment.this)) {
                    return;
                }
                CardDetailFragment.super.showLoading(false);
                // A server error code shows the server message. A code equal to
                // ErrorCodes.noneCode shows the generic network-error string instead.
                if (errorCode != ErrorCodes.noneCode) {
                    ToastManager.showToast(message);
                    if (errorCode == ErrorCodes.accountLockedCode) {
                        // accountLockedCode also opens MyPayActivity and passes the user's
                        // redCurrency captured at click time.
                        MyPayActivity.start(getActivity(), user.redCurrency);
                    }
                } else {
                    ToastManager.showToast(R.string.default_network_error);
                }
            }

            @Override
            public void onSuccess(ApiBase result) {
                if (AppCommonUtil.isFragmentDestroyed(CardDetailFragment.this)) {
                    return;
                }
                if (result == null) {
                    return;
                }
                CardDetailFragment.super.showLoading(false);
                ToastManager.showToast("激活成功");
                // Reloads the details so the screen reflects the card's new status. The two events
                // then let other subscribers refresh point-card and user data.
                onVisibilityChanged(true);
                EventBus.getDefault().post(new updatePointCardEvent());
                EventBus.getDefault().post(new UserInfoEvent());
            }

            @Override
            public void onErrorMessage(String message) {
            }
        });
    }

    @Override
    public void onVisibilityChanged(boolean isFirst) {
        // Calls this class's override, so loadingView is shown while the request is in flight.
        showLoading(true);
        ApiClient.getService().getPointCardDetail(pointCardId).enqueue(new ApiCallback<ApiPointCardDetail>() {
            @Override
            public void onErrorMessage(String message) {
                if (AppCommonUtil.isFragmentDestroyed(CardDetailFragment.this)) {
                    return;
                }
                // A failed request goes to showCardDetail with failed set to true, which shows the
                // error view with its retry button.
                CardDetailFragment.this.showLoading(false);
                showCardDetail(true, null);
            }

            @Override
            public void onSuccess(ApiPointCardDetail result) {
                if (AppCommonUtil.isFragmentDestroyed(CardDetailFragment.this)) {
                    return;
                }
                if (result == null) {
                    return;
                }
                CardDetailFragment.this.showLoading(false);
                // result.data may still be null; showCardDetail treats that the same as a failure.
                showCardDetail(false, result.data);
            }
        });
    }

    /**
     * failed is true when the request failed. A null model or cardInfo is handled the same way, so the
     * error view doubles as the empty state.
     */
    private void showCardDetail(boolean failed, PointCardDetailModel model) {
        // The try block covers the whole render, so an exception is printed and leaves the views
        // however far they had been updated.
        try {
            if (failed || model == null || model.cardInfo == null) {
                main_layout.setVisibility(View.GONE);
                network_view.setVisibility(View.VISIBLE);
                // The retry listener hides the error view and re-runs the detail request; the
                // loading view shows again while it runs.
                network_view.setErrorContent(0, R.mipmap.network_error, R.mipmap.no_data, "", null, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        network_view.setVisibility(View.GONE);
                        onVisibilityChanged(true);
                    }
                });
                return;
            }
            // cardDetail is only replaced by a valid model, so a failed reload keeps the
            // previously loaded details for activateCard.
            this.cardDetail = model;
            main_layout.setVisibility(View.VISIBLE);
            network_view.setVisibility(View.GONE);
            card_layout.bindCardInfo(model.cardInfo);

            String introduction = "";
            if (model.privilegeIntroduction != null) {
                // The introduction uses <br> tags for line breaks; they become newlines for the
                // TextView, and a null introduction becomes empty text.
                introduction = model.privilegeIntroduction.replace("<br>", "\n");
            }
            privilege_introduction.setText(introduction);

            // Statuses 2 and 5 show the activation panel with prices. Every other status hides the
            // panel and shows the remaining balance in top_tip.
            if (model.cardInfo.statusId == 2 || model.cardInfo.statusId == 5) {
                activated_layout.setVisibility(View.VISIBLE);
                // With canBeActivated equal to 0, the server prompt explains why, the button is
                // disabled and the panel uses grey text and a grey background. With 1, the button
                // is enabled and wired to onClick.
                if (model.canBeActivated == 0) {
                    top_tip.setText(model.prompt);
                    top_tip.setVisibility(View.VISIBLE);
                    activated.setEnabled(false);
                    activated_layout_discount_price.setTextColor(0xff999999);
                    activated_content_layout.setBackgroundColor(0xcccccccc);
                } else if (model.canBeActivated == 1) {
                    top_tip.setVisibility(View.GONE);
                    activated.setEnabled(true);
                    activated.setOnClickListener(this);
                    activated_layout_discount_price.setTextColor(0xffffffff);
                    activated_content_layout.setBackgroundColor(0xcc000000);
                }
                // Each price is the formatted number followed directly by the card's currency
                // string, with no separator.
                activated_layout_discount_price.setText(AppCommonUtil.formatFloatString(model.cardInfo.discountPrice) + model.cardInfo.currency);
                activated_layout_original_price.setText(AppCommonUtil.formatFloatString(model.cardInfo.originalPrice) + model.cardInfo.currency);
                // ORs in the strike-through flag so any existing paint flags are kept.
                activated_layout_original_price.setPaintFlags(activated_layout_original_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                activated_layout_tip.setText(model.estimateExpireDate);
            } else {
                // The balance text is clickable and opens the points record for this card through
                // onClick.
                top_tip.setText("剩余" + model.cardInfo.remainingPoints + "点，剩余" + model.cardInfo.remainingDays + "天");
                top_tip.setOnClickListener(this);
                top_tip.setVisibility(View.VISIBLE);
                activated_layout.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showLoading(boolean show) {
        // Only toggles loadingView; the main layout's visibility is set in showCardDetail.
        if (show) {
            loadingView.setVisibility(View.VISIBLE);
        } else {
            loadingView.setVisibility(View.GONE);
        }
    }

    /**
     * A null activity or a card ID of 0 returns without opening anything.
     */
    public static void start(Activity context, long pointCardId, String name) {
        if (context == null) {
            return;
        }
        if (pointCardId == 0) {
            return;
        }
        Bundle bundle = new Bundle();
        // These keys must match the ones onViewCreated reads.
        bundle.putLong("userPointCardId", pointCardId);
        bundle.putString("userPointCardName", name);
        FragmentContainerActivity.startFromActivity(context, CardDetailFragment.class.getName(), bundle);
    }

    public static void startWithLink(Activity context, LinkInfo linkInfo, long pointCardId, String name) {
        if (context == null) {
            return;
        }
        if (pointCardId == 0) {
            return;
        }
        Bundle bundle = new Bundle();
        // Same as start, plus the LinkInfo stored under LINK_INFO. This class never reads that
        // key.
        bundle.putSerializable("LINK_INFO", linkInfo);
        bundle.putLong("userPointCardId", pointCardId);
        bundle.putString("userPointCardName", name);
        FragmentContainerActivity.startFromActivity(context, CardDetailFragment.class.getName(), bundle);
    }
}
