/*
 * Shows one list of trial cards and activates the cards in it. onCreate reads the "type" argument,
 * builds a TryCardListPresenter for that type and registers the fragment on the default EventBus.
 * onCreateView then has the presenter build the view and start loading. Activation is sent to one
 * of two endpoints, by spId or by userSPTrialCardId. When either succeeds it posts TryCardEvent,
 * PayServiceEvent, updatePointCardEvent and UserInfoEvent. The TryCardEvent comes back into
 * updateCouponView, which reloads the list. The registration in onCreate must stay paired with the
 * unregistration in onDestroy.
 */
package com.netease.lottery.coupon.trycard.trycardlist;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.netease.Lottomat.R;
import com.netease.hcres.log.LogUtil;
import com.netease.lottery.base.BaseFragment;
import com.netease.lottery.event.CloseNumberRechargeEvent;
import com.netease.lottery.event.PayServiceEvent;
import com.netease.lottery.event.TryCardEvent;
import com.netease.lottery.event.UserInfoEvent;
import com.netease.lottery.event.updatePointCardEvent;
import com.netease.lottery.manager.ToastManager;
import com.netease.lottery.model.ApiDataString;
import com.netease.lottery.model.TryCardModel;
import com.netease.lottery.network.ApiCallback;
import com.netease.lottery.network.ApiClient;

import com.netease.lottery.coupon.trycard.TryCardListPresenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import com.netease.lottery.app.ErrorCodes;

public class TryCardListFragment extends BaseFragment {
    /**
     * The list type read from the arguments in onCreate and passed unchanged to the presenter.
     */
    private int listType;

    private TryCardListPresenter presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // The fragment must be created with an arguments Bundle. A missing "type" key gives 0 from
        // getInt, and that value is still passed to the presenter.
        listType = bundle.getInt("type");
        presenter = new TryCardListPresenter(this, listType);
        // Registration comes after the presenter is assigned, because an incoming TryCardEvent
        // calls presenter.loadData.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The presenter inflates the view before loading starts. Every onCreateView call,
        // including one after the view is recreated, starts a fresh load.
        View view = presenter.createView(inflater, container);
        presenter.loadData();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Without this the default bus would keep a reference to the destroyed fragment and go on
        // reloading its presenter on each TryCardEvent.
        EventBus.getDefault().unregister(this);
    }

    //激活试用卡：兼容老版本试用卡
    public void activateCard(int spId) {
        LogUtil.i("SubscribeService", null, "Android", "", "TryCardListFragment.activateCard", "/api/front/buy/sp/vip/activate", "激活试用卡请求", "spid="+spId);
        // The request is asynchronous, so this method returns at once and the result arrives later
        // in one of the two callbacks.
        ApiClient.getApi().activateSpVip(spId)
                .enqueue(new ApiCallback<ApiDataString>() {
                    @Override
                    public void onFailure(int code, String message) {
                        super.onFailure(code, message);
                        LogUtil.i("SubscribeService", null, "Android", "", "TryCardListFragment.activateCard.onFailure", "/api/front/buy/sp/vip/activate", "激活试用卡失败", "code="+code+",message="+message);
                        // A network error shows a generic message from resources, and any other
                        // failure code shows the server's message text.
                        if (code != ErrorCodes.NETWORK_ERROR) {
                            ToastManager.showToast(message);
                        } else {
                            ToastManager.showToastRes(R.string.default_network_error);

                        }
                    }

                    @Override
                    public void onSuccess(ApiDataString apiDataString) {
                        // A null body is treated as neither success nor failure: no toast is shown
                        // and no events are posted, so nothing refreshes.
                        if (apiDataString != null) {
                            LogUtil.i("SubscribeService", null, "Android", "", "TryCardListFragment.activateCard.onSuccess", "/api/front/buy/sp/vip/activate", "激活试用卡成功", "code="+apiDataString.code+",message="+apiDataString.message+",data="+apiDataString.data);
                            ToastManager.showToast("");
                            EventBus.getDefault().post(new TryCardEvent());// 刷新试用卡列表状态
                            // The three further events tell other subscribers that the user's
                            // service, point-card and user-info state may have changed after
                            // activation.
                            EventBus.getDefault().post(new PayServiceEvent());
                            EventBus.getDefault().post(new updatePointCardEvent());
                            EventBus.getDefault().post(new UserInfoEvent());
                        }
                    }
                });
    }

    //激活试用卡：新接口
    public void activateCardNew(TryCardModel cardModel) {
        // Without a trial card id the request can't be formed, so the call returns silently with
        // no toast and no log.
        if (cardModel == null || cardModel.userSPTrialCardId == null) {
            return;
        }
        LogUtil.i("SubscribeService", null, "Android", "", "TryCardListFragment.activateCardNew", "/api/front/buy/sp/trialCard/activate", "激活试用卡请求", "userSPTrialCardId="+cardModel.userSPTrialCardId);
        // cardModel is read again inside the callback, so its fields are read when the response
        // arrives.
        ApiClient.getApi().activateTrialCard(cardModel.userSPTrialCardId)
                .enqueue(new ApiCallback<ApiDataString>() {
                    @Override
                    public void onFailure(int code, String message) {
                        super.onFailure(code, message);
                        LogUtil.i("SubscribeService", null, "Android", "", "TryCardListFragment.activateCardNew.onFailure", "/api/front/buy/sp/trialCard/activate", "激活试用卡失败", "code="+code+",message="+message);
                        if (code != ErrorCodes.NETWORK_ERROR) {
                            ToastManager.showToast(message);
                        } else {
                            ToastManager.showToastRes(R.string.default_network_error);
                        }
                    }

                    @Override
                    public void onSuccess(ApiDataString apiDataString) {
                        if (apiDataString != null) {
                            LogUtil.i("SubscribeService", null, "Android", "", "TryCardListFragment.activateCardNew.onSuccess", "/api/front/buy/sp/trialCard/activate", "激活试用卡成功", "code="+apiDataString.code+",message="+apiDataString.message+",data="+apiDataString.data);
                            ToastManager.showToast("");
                            // Posting this event reaches this fragment's own updateCouponView, so
                            // the list reloads and shows the card's new state.
                            EventBus.getDefault().post(new TryCardEvent());// 刷新试用卡列表状态
                            EventBus.getDefault().post(new PayServiceEvent());
                            EventBus.getDefault().post(new updatePointCardEvent());
                            EventBus.getDefault().post(new UserInfoEvent());
                            // Only a card whose spTypeId equals 15 also posts
                            // CloseNumberRechargeEvent. All other types post just the four common
                            // events.
                            if (cardModel.spTypeId == 15) {
                                // 关闭选号页面
                                EventBus.getDefault().post(new CloseNumberRechargeEvent());
                            }
                        }
                    }
                });
    }

    /**
     * No thread mode is given, so EventBus's default applies: the handler runs on whichever thread
     * posts the event.
     */
    @Subscribe
    public void updateCouponView(TryCardEvent event) {
        // Each TryCardEvent triggers a full reload, including ones posted by other instances of
        // this fragment.
        presenter.loadData();
    }
}
