/*
 * Shows a match's index detail behind a subscription gate. onCreate reads match_id and registers
 * for events; onCreateView binds the views, and initView builds the adapter and starts loadDetail.
 * applyDetail turns the match status and order status into a numeric viewState, and
 * updateViewState maps that number to which of the error view, the list and the instruction panel
 * are visible. The instruction button acts on the same viewState: start a trial, open payment, or
 * use present days. Subscribing, activating present days, and the login, payment and user-info
 * events all lead to another loadDetail, so the state is rebuilt from the server's reply.
 */
package com.netease.lottery.dataservice.RelotteryIndex.EloDetailPage;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.netease.Lottomat.R;
import com.netease.hcres.log.BusinessLogger;
import com.netease.lottery.base.LinkInfo;
import com.netease.lottery.competition.details.CompetitionMainFragment;
import com.netease.lottery.competition.list.RecyclerBaseFragment;
import com.netease.lottery.dataservice.DataPayFragment;
import com.netease.lottery.event.LoginEvent;
import com.netease.lottery.event.PayServiceEvent;
import com.netease.lottery.event.UserInfoEvent;
import com.netease.lottery.login.LoginActivity;
import com.netease.lottery.manager.ToastManager;
import com.netease.lottery.model.ApiBase;
import com.netease.lottery.model.ApiEloDetail;
import com.netease.lottery.model.ApiPresentDays;
import com.netease.lottery.model.EloDetailModel;
import com.netease.lottery.my.setting.UpdatePhoneNumberActivity;
import com.netease.lottery.network.ApiCallback;
import com.netease.lottery.network.ApiClient;
import com.netease.lottery.util.DialogUtils;
import com.netease.lottery.util.LogUtil;
import com.netease.lottery.util.NetworkUtils;
import com.netease.lottery.util.UserUtils;
import com.netease.lottery.widget.NetworkErrorView;
import com.netease.lottery.widget.ServiceOpenHelper;
import com.netease.lottery.widget.refresh.TwinklingRefreshLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import com.netease.lottery.galaxy.GalaxyTracker;

import com.netease.lottery.app.ErrorCodes;

public class EloDetailPageFragment extends RecyclerBaseFragment {
    public static final String TAG = "EloDetailPageFragment";

    private long matchId;
    private EloDetailModel detailModel;
    private EloDetailAdapter adapter;
    /**
     * State codes: 0 loading, 1 load failed, 2 no data, 3 trial not taken, 4 trial expired, 5 list
     * shown, 6 present days available. Only updateViewState sets it, and the button listener reads
     * it.
     */
    private int viewState;

    @Bind(R.id.network_view)
    NetworkErrorView errorView;
    @Bind(R.id.listView)
    RecyclerView listView;
    @Bind(R.id.refresh_layout)
    TwinklingRefreshLayout mRefreshLayout;

    @Bind(R.id.elo_instruction)
    ConstraintLayout mInstructionLayout;
    @Bind(R.id.elo_instruction_text)
    TextView mInstructionText;
    @Bind(R.id.elo_instruction_button)
    Button mInstructionButton;

    /**
     * Needs ButterKnife.bind to have run, since every bound field is used here, and matchId to be
     * set by onCreate before the adapter is built.
     */
    private void initView() {
        listView.setLayoutManager(new LinearLayoutManager(getActivity()));
        setRecyclerView(listView);
        // Pull-to-refresh and load-more are both off; the page reloads only through loadDetail.
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setEnableLoadmore(false);

        adapter = new EloDetailAdapter(this,matchId);
        listView.setAdapter(adapter);

        mInstructionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A user who is not logged in is sent to the login page; once login finishes,
                // loginMessage reloads the detail.
                if (!UserUtils.isLogin()) {
                    LoginActivity.startWithLink(getActivity(), getPageInfo().createLinkInfo("", "10"));
                } else {
                    // Every subscription action needs a bound phone number, so this shows the bind
                    // dialog and stops.
                    if (TextUtils.isEmpty(UserUtils.getPhoneNumber())) {
                        // 未绑定手机号
                        showBindPhoneDialog();
                        return;
                    }
                    if (detailModel != null) {
                        // Acts on the last state shown: 3 subscribes to the trial product, 4 opens
                        // the payment page with type 6, and 6 asks before using present days. Any
                        // other state does nothing.
                        if (viewState == 3) {
                            // 免费试用
                            GalaxyTracker.trackEvent("Match_Tab", "赛事详情-赛事详情-红彩指数试用");

                            subscribeFreeService(detailModel.userSubscribeStatus.trialProductId);
                        } else if (viewState == 4) {
                            // 开通使用
                            GalaxyTracker.trackEvent("Match_Tab", "赛事详情-赛事详情-红彩指数开通");

                            DataPayFragment.start(getActivity(), true, 6);
                        } else if (viewState == 6) {
                            // The present-days dialog appears only when the server sent an
                            // expiration date.
                            if (detailModel != null && !TextUtils.isEmpty(detailModel.userSubscribeStatus.expirationDate)) {
                                // 使用赠送天数弹窗
                                DialogUtils.showPresentDaysDialog(getActivity(), detailModel.userSubscribeStatus.expirationDate, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // The request is sent only after the user confirms in the
                                        // dialog.
                                        activatePresentDays();
                                    }
                                });
                            }

                        }
                    }
                }
            }
        });

        errorView.setMarginTop(150);
        // Hides the list and instruction panel before the first request, so no stale content shows
        // while loading.
        updateViewState(0);
        loadDetail(true);
    }

    private void reload() {
        loadDetail(true);
    }


    /**
     * Does nothing for a null or non-Activity context; otherwise it opens the match's main page
     * and passes 21 along with the link info and match id.
     */
    public static void start(Context context, LinkInfo lInfo, long matchId) {
        if (context == null) {
            return;
        }
        if (context instanceof Activity) {
            CompetitionMainFragment.Companion.start((Activity) context, lInfo, matchId, 21);
        }

    }

    @Override
    public void loadDetail(boolean refresh) {
        GalaxyTracker.trackEvent("Match_Tab", "");
        // The loading indicator is turned off again in both callbacks, but only if the fragment is
        // still attached.
        errorView.showLoading(true);
        ApiClient.getApi().getEloDetail(matchId).enqueue(new ApiCallback<ApiEloDetail>() {
            @Override
            public void onSuccess(ApiEloDetail model) {
                // The reply can arrive after the fragment is detached; returning early keeps the
                // callback from touching views that are gone.
                if (UserUtils.isFragmentDetached(EloDetailPageFragment.this)) {
                    return;
                }
                errorView.showLoading(false);
                applyDetail(model,refresh);
            }

            @Override
            public void onFailure(int errorCode, String message) {
                if (UserUtils.isFragmentDetached(EloDetailPageFragment.this)) {
                    return;
                }
                errorView.showLoading(false);
                // This one error code shows the no-data state with no retry; every other failure
                // shows the retryable error state.
                if (errorCode == 4000002) {
                    updateViewState(2);
                } else {
                    updateViewState(1);
                }

            }

            public void onFinish(String message) {

            }
        });
    }

    private void applyDetail(ApiEloDetail apiModel, boolean refresh) {
        // An empty reply leaves viewState as it was; the loading indicator has already been hidden
        // by the caller.
        if (apiModel == null || apiModel.data == null) {
            return;
        }
        detailModel = apiModel.data;


        // The subscription gate applies only to match status 1 or 2. Any other status shows the
        // content directly; for example, status 3 goes to showDetailContent whatever the
        // subscription. Order status maps as 1→3, 2→4, 3→content, 4→6, and any other value leaves
        // the state unchanged.
        if (detailModel.matchStatus == 1 || detailModel.matchStatus == 2) {
            if (detailModel.userSubscribeStatus == null) {
                updateViewState(2);
            } else {
                int orderStatus = detailModel.userSubscribeStatus.orderStatus;
                if (orderStatus == 1) {
                    // 未获取试用服务
                    updateViewState(3);
                } else if (orderStatus == 2) {
                    // 试用过期
                    updateViewState(4);
                } else if (orderStatus == 3) {
                    // 已开通服务
                    showDetailContent();
                } else if (orderStatus == 4) {
                    updateViewState(6);
                }
            }
        } else {
            showDetailContent();
        }

    }

    private void updateViewState(int state) {
        viewState = state;
        // Each branch sets the visibility of the error view, the list and the instruction panel;
        // state 1 does not touch the list, which keeps whatever visibility it had.
        if (state == 0) {
            // 加载中
            errorView.show(false);
            mRefreshLayout.setVisibility(View.GONE);
            mInstructionLayout.setVisibility(View.GONE);

        } else if (state == 1) {
            // 加载失败
            errorView.setErrorInfo(0,
                    R.mipmap.network_error,
                    R.mipmap.no_data,
                    "",
                    null,
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            loadDetail(true);
                        }
                    });
            errorView.show(true);

            mInstructionLayout.setVisibility(View.GONE);
        } else if (state == 2) {
            // 暂无数据
            errorView.setVisibility(View.VISIBLE);
            mRefreshLayout.setVisibility(View.GONE);
            mInstructionLayout.setVisibility(View.GONE);
            errorView.setErrorInfo(1,
                    R.mipmap.network_error,
                    R.mipmap.no_data,
                    "暂无相关赛事模型",
                    null,
                    null);

        } else if (state == 3) {
            // 未获取试用服务
            errorView.setVisibility(View.GONE);
            mRefreshLayout.setVisibility(View.GONE);
            mInstructionLayout.setVisibility(View.VISIBLE);

            // The trial-day count goes into the text only when it is above zero.
            if (detailModel != null && detailModel.userSubscribeStatus.freeTrialDays > 0) {
                mInstructionText.setText("" + detailModel.userSubscribeStatus.freeTrialDays + "");
            } else {
                mInstructionText.setText("");
            }
            mInstructionButton.setText("");
        } else if (state == 4) {
            // 试用过期
            errorView.setVisibility(View.GONE);
            mRefreshLayout.setVisibility(View.GONE);
            mInstructionLayout.setVisibility(View.VISIBLE);

            mInstructionText.setText("若要继续享受此服务，请开通使用！");
            mInstructionButton.setText("");
        } else if (state == 5) {
            // 显示列表
            errorView.setVisibility(View.GONE);
            mRefreshLayout.setVisibility(View.VISIBLE);
            mInstructionLayout.setVisibility(View.GONE);
        } else if (state == 6) {
            // 使用赠送天数
            errorView.setVisibility(View.GONE);
            mRefreshLayout.setVisibility(View.GONE);
            mInstructionLayout.setVisibility(View.VISIBLE);

            mInstructionText.setText("");
            mInstructionButton.setText("");
        }
    }

    private void showBindPhoneDialog() {
        // The negative button only closes the dialog; the positive one opens the phone-update
        // page.
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("免费试用需绑定常用手机号");
        builder.setNegativeButton("", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
            }
        });
        builder.setPositiveButton("", new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int id) {
                UpdatePhoneNumberActivity.start(getActivity());
            }
        });
        builder.create().show();
    }

    private void showDetailContent() {
        // With neither nowInfo nor initInfo there is nothing to chart, so the page shows no data.
        // Otherwise the model goes to the adapter before state 5 makes the list visible.
        if (detailModel.nowInfo == null && detailModel.initInfo == null) {
            updateViewState(2);
        } else {
            adapter.setDetailModel(detailModel);
            updateViewState(5);
        }
    }

    /**
     * 订阅免费服务
     *
     * @param subId
     */
    private void subscribeFreeService(long subId) {
        // Without a network, a toast is shown and no request is sent.
        if (!NetworkUtils.isNetworkAvailable(getActivity())) {
            ToastManager.showToast(R.string.default_network_error);
            return;
        }
        GalaxyTracker.trackEvent("Column", "交叉盘-免费试用");
        // The subscription id is logged before the request, and again with the server's code and
        // message in each callback.
        BusinessLogger.log("SubscribeService", null, "Android", "", "EloDetailPageFragment.subFreeService", "/api/front/buy/sp", "",
                "subId=" + subId);
        ApiClient.getApi().buyFreeService(subId).enqueue(new ApiCallback<ApiBase>() {
            @Override
            public void onSuccess(ApiBase model) {
                if (UserUtils.isFragmentDetached(EloDetailPageFragment.this)) {
                    return;
                }

                if (model == null) {
                    return;
                }
                BusinessLogger.log("SubscribeService", null, "Android", "", "EloDetailPageFragment.subFreeService.onSuccess", "/api/front/buy/sp", "",
                        "subId=" + subId + "code=" + model.code + "message=" + model.message);
                // The posted PayServiceEvent also reaches this fragment's own receiveRefreshEvent,
                // which calls loadDetail as well as the direct call below.
                EventBus.getDefault().post(new PayServiceEvent());
                loadDetail(true);
                ServiceOpenHelper.showServiceOpened(getActivity(), 3);
            }

            @Override
            public void onFailure(int errorCode, String message) {
                BusinessLogger.log("SubscribeService", null, "Android", "", "EloDetailPageFragment.subFreeService.onFailure", "/api/front/buy/sp", "",
                        "subId=" + subId + "code=" + errorCode + "message=" + message);
                if (UserUtils.isFragmentDetached(EloDetailPageFragment.this)) {
                    return;
                }
                // A network error code or an empty server message shows the generic network toast;
                // otherwise the server's message is shown.
                if (errorCode == ErrorCodes.NETWORK_ERROR || TextUtils.isEmpty(message)) {
                    ToastManager.showToast(R.string.default_network_error);
                } else {
                    ToastManager.showMessage(message);
                }
            }

            public void onFinish(String message) {
            }
        });
    }

    /**
     * 使用赠送天数
     */
    public void activatePresentDays() {
        if (!NetworkUtils.isNetworkAvailable(getActivity())) {
            ToastManager.showToast(R.string.default_network_error);
            return;
        }

        BusinessLogger.log("SubscribeService", null, "Android", "", "EloDetailPageFragment.activatePresentDays", "/api/front/buy/sp/activatePresentDays", "红彩指数服务使用赠送天数请求",
                "spTypeId=6");
        // Uses 6 as the service type, the same value initView passes to DataPayFragment.start.
        ApiClient.getApi().activatePresentDays(6).enqueue(new ApiCallback<ApiPresentDays>() {
            @Override
            public void onSuccess(ApiPresentDays model) {
                if (model == null) {
                    return;
                }
                BusinessLogger.log("SubscribeService", null, "Android", "", "EloDetailPageFragment.activatePresentDays.onSuccess", "/api/front/buy/sp/activatePresentDays", "红彩指数服务使用赠送天数成功",
                        "" + model.code + "message=" + model.message);
                // Tells other subscribers the payment state changed, then reloads so the gate is
                // worked out again.
                EventBus.getDefault().post(new PayServiceEvent());
                loadDetail(true);
                ToastManager.showMessage("");
            }

            @Override
            public void onFailure(int errorCode, String message) {
                BusinessLogger.log("SubscribeService", null, "Android", "", "EloDetailPageFragment.activatePresentDays.onFailure", "/api/front/buy/sp/activatePresentDays", "红彩指数服务使用赠送天数失败",
                        "" + errorCode + "message=" + message);
                // Any error other than a network error shows the server's message as it was sent.
                if (errorCode != ErrorCodes.NETWORK_ERROR) {
                    ToastManager.showMessage(message);
                } else {
                    ToastManager.showToast(R.string.default_network_error);
                }
            }

            public void onFinish(String message) {
            }
        });
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_red_detail_page, container, false);
        // Binding must come before initView, which uses every bound field.
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so the event handlers below stay active
        // for the fragment's whole life.
        EventBus.getDefault().register(this);

        // Bundle.getLong gives 0 when match_id is missing, and that 0 would then be used as the
        // match id for every request.
        matchId = getArguments().getLong("match_id");
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void refreshPage() {
        super.refreshPage();
    }


    @Subscribe
    public void loginMessage(LoginEvent event) {
        LogUtil.debug(TAG, "loginMessage: " + event.isLogin);
        Boolean isLogin = event.isLogin;
        if (isLogin != null && isLogin) {
            if (event.userModel != null) {
                loadDetail(true);
            } else {
                updateViewState(3);
            }
        }
    }

    @Subscribe
    public void receiveRefreshEvent(PayServiceEvent event) {
        LogUtil.info(TAG, "receiveRefreshEvent: ");
        loadDetail(true);

    }

    @Subscribe
    public void updateUserMessage(UserInfoEvent event) {
        if (getActivity() != null) {
            // Uses runOnUiThread because the event may be posted off the main thread, and reload
            // touches views through loadDetail.
            getActivity().runOnUiThread(() -> reload());
        }
    }
}
