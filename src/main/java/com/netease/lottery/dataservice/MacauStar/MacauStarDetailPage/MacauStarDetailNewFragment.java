/*
 * Shows five-star odds for one match, read from the "match_id" argument, and gates them behind
 * login, phone binding and subscription state. loadData fetches the detail asynchronously, and
 * handleDetail maps the response to one of several screen states through showState. The chosen
 * state is stored in the state field, which the instruction button reads to decide between a free
 * trial, the purchase page or activating gifted days. EventBus login, user-info and payment
 * events, plus the fragment's own successful trial or activation, all trigger a fresh loadData.
 */
package com.netease.lottery.dataservice.MacauStar.MacauStarDetailPage;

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
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.netease.Lottomat.R;
import com.netease.hcres.log.LogUtil;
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
import com.netease.lottery.model.ApiMacauDetail;
import com.netease.lottery.model.ApiPresentDays;
import com.netease.lottery.model.HandicapModel;
import com.netease.lottery.model.MacauStarDetailModel;
import com.netease.lottery.my.setting.UpdatePhoneNumberActivity;
import com.netease.lottery.util.UserUtils;
import com.netease.lottery.util.DialogUtils;
import com.netease.lottery.util.Logger;
import com.netease.lottery.util.NetworkUtils;
import com.netease.lottery.widget.NetworkErrorView;
import com.netease.lottery.widget.ServiceOpenHelper;
import com.netease.lottery.widget.refresh.TwinklingRefreshLayout;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import com.netease.lottery.galaxy.GalaxyTracker;

import com.netease.lottery.app.ErrorCodes;

import com.netease.lottery.network.ApiCallback;
import com.netease.lottery.network.ApiClient;

public class MacauStarDetailNewFragment extends RecyclerBaseFragment {
    @Bind(R.id.listView)
    RecyclerView listView; // 列表
    @Bind(R.id.network_view)
    NetworkErrorView errorView; //网络重试view
    @Bind(R.id.refresh_layout)
    TwinklingRefreshLayout mRefreshLayout; //刷新
    @Bind(R.id.vLoadLayout)
    LinearLayout loadingView; //加载
    @Bind(R.id.macau_star_instruction)
    LinearLayout mInstructionLayout;//引导界面
    @Bind(R.id.macau_star_instruction_text)
    TextView mInstructionText;
    @Bind(R.id.macau_star_instruction_button)
    Button mInstructionButton;

    private long matchId;
    private MacauStarDetailAdapter adapter;
    private MacauStarDetailModel detailModel;
    private int state;

    /**
     * Works only when the context is an Activity. It then opens the match detail screen through
     * CompetitionMainFragment, passing the id and 22. Any other context is ignored without error.
     */
    public static void start(Context context, LinkInfo linkInfo, long macauId) {
        if (context == null) {
            return;
        }
        Activity activity;
        if (context instanceof Activity) {
            activity = (Activity) context;
            CompetitionMainFragment.Companion.start(activity, linkInfo, macauId, 22);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration here pairs with the unregister in onDestroy, so the subscriber methods stay
        // live for the fragment's whole life, not just while its view exists.
        EventBus.getDefault().register(this);
        // getArguments() must be non-null and should carry "match_id". A missing key yields 0,
        // which is then used as the match id.
        matchId = getArguments().getLong("match_id");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_macau_star, container, false);
        // Binding must come before initViews, because initViews dereferences the bound fields.
        ButterKnife.bind(this, view);
        initViews();
        return view;

    }

    private void initViews(){
        listView.setLayoutManager(new LinearLayoutManager(getActivity()));
        initRecyclerView(listView);

        // Pull-to-refresh and load-more are both turned off. The refresh layout serves only as the
        // visible container for the list.
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setEnableLoadmore(false);

        adapter = new MacauStarDetailAdapter(getActivity());
        listView.setAdapter(adapter);


        // The checks run in order: not logged in sends the user to login; no phone shows the bind
        // dialog; only then does the stored state pick the action.
        mInstructionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!UserUtils.isLogin()) {
                    LoginActivity.startWithLink(getActivity(),getPageInfo().createLinkInfo("","10"));
                    return;
                }else if(TextUtils.isEmpty(UserUtils.getPhone())){
                    showPhoneBindDialog();
                    return;
                }
                if(detailModel!=null){
                    // The state values match showState: 3 is the trial prompt, 4 is the
                    // not-subscribed prompt and 6 is the gifted-days prompt.
                    if(state == 3){ //试用
                        GalaxyTracker.track("Match_Tab", "赛事详情-五星指数试用");
                        subscribeFreeService(detailModel.trialProductId);
                    }else if(state == 4){ //开通
                        GalaxyTracker.track("Match_Tab", "赛事详情-五星指数开通");
                        DataPayFragment.start(getActivity(),true,3);
                    }
                    else if(state == 6){ //赠送
                          // The gift dialog is shown only when an expiration date is present.
                          // Confirming it calls activatePresentDays.
                          if(!TextUtils.isEmpty(detailModel.expirationDate)){
                              DialogUtils.showPresentDialog(getActivity(), detailModel.expirationDate, new DialogInterface.OnClickListener() {
                                  @Override
                                  public void onClick(DialogInterface dialog, int which){
                                          //激活五星指数
                                      activatePresentDays();
                                  }
                              });
                          }
                    }

                }

            }
        });

        errorView.setMarginTop(150);

        // The screen starts with every panel hidden until the first response picks a state.
        showState(UPDATE_DATA_INIT);
        loadData(true);
    }


    @Subscribe
    public void loginMessage(LoginEvent loginEvent) {
        Logger.debug("MacauStarDetailNewFragment", "loginMessage: "+loginEvent.isLogin);
        // isLogin is a boxed Boolean, so it is null-checked before unboxing. A login without a
        // user model goes straight to the trial prompt without fetching.
        if(loginEvent.isLogin != null && loginEvent.isLogin){
            if(loginEvent.userModel!=null){
                loadData(true);
            }else{
                showState(UPDATE_DATA_EMPTY_BUY_NOTICE_TRY);
            }
        }

    }
//   刷新列表
    @Subscribe
    public void updateUserMessage(UserInfoEvent userEvent){

        // Any user-info change refetches the detail, since subscription status is part of the
        // response.
        loadData(true);
    }


//    支付完成之后重新加载
    @Subscribe
    public void receiveRefreshEvent(PayServiceEvent event) {
        Logger.info("MacauStarDetailNewFragment", "receiveRefreshEvent: ");
        loadData(true);
    }

    /**
     * These codes are also stored in the state field and read by the instruction button. The
     * gifted-days state uses the literal 6.
     */
    private final int UPDATE_DATA_FAIL = 0x001;         //数据获取失败
    private final int UPDATE_DATA_EMPTY = 0x002;        //暂无相关赛事模型
    private final int UPDATE_DATA_EMPTY_BUY_NOTICE = 0x004; //未开通
    private final int UPDATE_DATA_SUCCESS = 0x005;      //正常
    private final int UPDATE_DATA_INIT = 0x000;         //加载中
    private final int UPDATE_DATA_EMPTY_BUY_NOTICE_TRY = 0x003;      //提示用户试用


    private void showState(int state){
        // Recording the state first means the button handler acts on whatever prompt is currently
        // shown.
        this.state = state;
        switch (state){
            case UPDATE_DATA_INIT:  //初始化
                errorView.setVisibility(View.GONE);
                mRefreshLayout.setVisibility(View.GONE);
                mInstructionLayout.setVisibility(View.GONE);
                break;
            case UPDATE_DATA_FAIL: //数据获取失败
                errorView.setVisibility(View.VISIBLE);
                mRefreshLayout.setVisibility(View.GONE);
                mInstructionLayout.setVisibility(View.GONE);
                // Only the failure state wires a retry click, which refetches.
                errorView.show(0, R.mipmap.network_error, R.mipmap.no_data, "", null,
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                loadData(true);
                            }

                        });
                break;
            case UPDATE_DATA_EMPTY: //暂无相关赛事模型
                errorView.setVisibility(View.VISIBLE);
                mRefreshLayout.setVisibility(View.GONE);
                mInstructionLayout.setVisibility(View.GONE);

                errorView.show(1, R.mipmap.network_error, R.mipmap.no_data, "暂无相关赛事模型", null, null);
                break;
            case UPDATE_DATA_EMPTY_BUY_NOTICE:  //未开通
                errorView.setVisibility(View.GONE);
                mRefreshLayout.setVisibility(View.GONE);
                mInstructionLayout.setVisibility(View.VISIBLE);
                mInstructionText.setText("若要继续享受此服务，请开通使用！");
                mInstructionButton.setText("");
                break;
            case UPDATE_DATA_EMPTY_BUY_NOTICE_TRY:  //可试用
                errorView.setVisibility(View.GONE);
                mRefreshLayout.setVisibility(View.GONE);

                mInstructionLayout.setVisibility(View.VISIBLE);
                // Reads detailModel, so handleDetail must assign the model before choosing this
                // state.
                if(detailModel!=null&&detailModel.freeTrialDays>0){
                    mInstructionText.setText(""+detailModel.freeTrialDays+"");

                }else{
                    mInstructionText.setText("");
                }
                mInstructionButton.setText("");
                break;
            case UPDATE_DATA_SUCCESS: //正常数据
                errorView.setVisibility(View.GONE);
                mRefreshLayout.setVisibility(View.VISIBLE);
                mInstructionLayout.setVisibility(View.GONE);
                break;
            case 6:  //赠送
                errorView.setVisibility(View.GONE);
                mRefreshLayout.setVisibility(View.GONE);
                mInstructionLayout.setVisibility(View.VISIBLE);
                mInstructionText.setText("");
                mInstructionButton.setText("");
                break;
        }
    }


    private void handleDetail(ApiMacauDetail apiMacauDetail,boolean isRefresh){
        if(apiMacauDetail == null){
            return;
        }
        detailModel = apiMacauDetail.data;
        // A null model or hasMacauData false gives the empty state. Otherwise isCheckSubscribe
        // decides whether subscription gates the list.
        if(detailModel == null || !detailModel.hasMacauData){ //暂无相关模型
            showState(UPDATE_DATA_EMPTY);
        }else{
            if(detailModel.isCheckSubscribe){
                // For example, macauSubscribe 1 leads to the trial prompt (state 3), 2 to the
                // purchase prompt (4), 3 to the list and 4 to the gift prompt (6). Any other value
                // leaves the screen as it was.
                if(detailModel.macauSubscribe == 1){  //可试用
                    showState(UPDATE_DATA_EMPTY_BUY_NOTICE_TRY);
                }else if(detailModel.macauSubscribe == 2){ //未开通
                    showState(UPDATE_DATA_EMPTY_BUY_NOTICE);
                }else if(detailModel.macauSubscribe == 3){ //已开通
                    showListData(apiMacauDetail);

                }else if (detailModel.macauSubscribe == 4){
                    showState(6); //赠送
                }
            }else{
                showListData(apiMacauDetail);
            }
        }
    }


    private void showListData(ApiMacauDetail apiMacauDetail){
        stopRefreshing();
        // The null-checks walk data, macauMatchInfo and handicapList, and an empty list counts as
        // no data. The adapter then takes the first and last entries of getListData's result as
        // header and footer.
        if(apiMacauDetail.data!=null&&apiMacauDetail.data.macauMatchInfo!=null
                &&apiMacauDetail.data.macauMatchInfo.handicapList!=null && !apiMacauDetail.data.macauMatchInfo.handicapList.isEmpty()){
            List<HandicapModel> resList = apiMacauDetail.getListData(false);
            adapter.setData(resList);
            showState(UPDATE_DATA_SUCCESS);
        } else{
            showState(UPDATE_DATA_EMPTY);
        }
    }

    private void subscribeFreeService(final long subId){
        // Without a network the request is not sent, and a toast is shown instead.
        if (!NetworkUtils.isNetworkAvailable(getActivity())) {
            ToastManager.show(R.string.default_network_error);
            return;
        }

        GalaxyTracker.track("Column","交叉盘-免费试用");
        LogUtil.report("SubscribeService", null, "Android", "", "MacauStarDetailNewFragment.subFreeService", "/api/front/buy/sp", "", "subId="+subId+",matchId="+matchId);
        ApiClient.getApi()
                .subscribeService(subId)
                .enqueue(new ApiCallback<ApiBase>() {

                    @Override
                    public void onFailure(int errCode, String msg) {
                        LogUtil.report("SubscribeService", null, "Android", "", "MacauStarDetailNewFragment.subFreeService.onFailure", "/api/front/buy/sp", "", "code="+errCode+",message="+msg+",subId="+subId);
                        // Once the fragment is invalid, no toast or view work happens. The failure
                        // is still reported above.
                        if (UserUtils.isInvalid(MacauStarDetailNewFragment.this)) {
                            return;
                        }

                        // An empty server message falls back to the generic network-error text.
                        if (errCode == ErrorCodes.NETWORK_ERROR || TextUtils.isEmpty(msg)) {
                            ToastManager.show(R.string.default_network_error);
                        } else {
                            ToastManager.show(msg);
                        }
                    }

                    @Override
                    public void onSuccess(ApiBase apiBase) {
                        if (UserUtils.isInvalid(MacauStarDetailNewFragment.this)) {
                            return;
                        }
                        if (apiBase != null) {
                            LogUtil.report("SubscribeService", null, "Android", "", "MacauStarDetailNewFragment.subFreeService.onSuccess", "/api/front/buy/sp", "", "code="+apiBase.code+",message="+apiBase.message+",subId="+subId);
                            // Other subscribers learn the service changed. This fragment is also
                            // registered, so it receives this event as well.
                            EventBus.getDefault().post(new PayServiceEvent());//更新子项

                            loadData(true);
                            // The service type 3 passed here matches the type used for activation
                            // and the purchase page.
                            ServiceOpenHelper.showOpenSuccess(getActivity(), 3);
                        }
                    }

                    public void onFinish(String reason) {

                    }
                });
    }

    public void activatePresentDays(){
        if (!NetworkUtils.isNetworkAvailable(getActivity())) {
            ToastManager.show(R.string.default_network_error);
            return;
        }
        // Service type 3 is sent, matching the spTypeId recorded in this report.
        LogUtil.report("SubscribeService", null, "Android", "", "MacauStarDetailNewFragment.activatePresentDays", "/api/front/buy/sp/activatePresentDays", "", "spTypeId = 3");

        ApiClient.getApi()
                .activatePresentDays(3)
                .enqueue(new ApiCallback<ApiPresentDays>() {
                    public void onFinish(String reason) {

                    }

                    @Override
                    public void onFailure(int errCode, String msg) {
                        LogUtil.report("SubscribeService", null, "Android", "", "MacauStarDetailNewFragment.activatePresentDays.onFailure", "/api/front/buy/sp/activatePresentDays", "", "code="+errCode+",message="+msg);
                        // Unlike the trial flow, this failure path checks neither fragment
                        // validity nor an empty message before showing a toast.
                        if (errCode == ErrorCodes.NETWORK_ERROR) {
                            ToastManager.show(R.string.default_network_error);
                        } else {
                            ToastManager.show(msg);
                        }
                    }

                    @Override
                    public void onSuccess(ApiPresentDays apiPresentDays) {
                        if (UserUtils.isInvalid(MacauStarDetailNewFragment.this)) {
                            return;
                        }
                        if (apiPresentDays != null) {
                            LogUtil.report("SubscribeService", null, "Android", "", "MacauStarDetailNewFragment.activatePresentDays.onSuccess", "/api/front/buy/sp/activatePresentDays", "五星指数服务赠送天数成功", "code="+apiPresentDays.code+",message="+apiPresentDays.message);
                            // As in the trial flow, the event is posted and the detail is
                            // refetched, so the prompt changes to reflect the new subscription.
                            EventBus.getDefault().post(new PayServiceEvent());//更新子项

                            loadData(true);
                            ToastManager.show("");
                        }
                    }
                });

    }

    @Override
    public void showLoading(boolean isLoading) {
        // Only the loading panel is toggled. The other panels are left to showState.
        if (isLoading) {
            loadingView.setVisibility(View.VISIBLE);
        } else {
            loadingView.setVisibility(View.GONE);
        }
    }

    public void loadData(final boolean isRefresh) {
        // isRefresh is passed through to handleDetail. Every caller in this class passes true.
        showLoading(true);
        ApiClient.getApi()
                .getMacauDetail(matchId)
                .enqueue(new ApiCallback<ApiMacauDetail>() {
                    @Override
                    public void onFailure(int errCode, String msg) {
                        // The fragment's validity is checked before any view is touched, since the
                        // response may arrive after teardown.
                        if (UserUtils.isInvalid(MacauStarDetailNewFragment.this)) {
                            return;
                        }
                        showLoading(false);
                        stopRefreshing();

                        // The server code 4000002 means there is no data, so it shows the empty
                        // state. Any other error shows the retry view.
                        if(errCode == 4000002){//没有数据接口返回的code
                            showState(UPDATE_DATA_EMPTY);
                        }else{
                            showState(UPDATE_DATA_FAIL);
                        }
                    }

                    @Override
                    public void onSuccess(ApiMacauDetail apiMacauDetail) {
                        if (UserUtils.isInvalid(MacauStarDetailNewFragment.this)) {
                            return;
                        }
                        showLoading(false);
                        handleDetail(apiMacauDetail,isRefresh);
                    }

                    public void onFinish(String reason) {
                    }
                });
    }

    private void showPhoneBindDialog() {
        // A positive tap opens the phone-number screen. A negative tap only closes the dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("免费试用需绑定常用手机号");

        builder.setNegativeButton("", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        builder.setPositiveButton("", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                UpdatePhoneNumberActivity.start(getActivity());
            }
        });
        builder.create().show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState){
        super.onViewCreated(view, savedInstanceState);
    }
    @Override
    public void onVisible() {
        super.onVisible();
    }


    public void stopRefreshing() {
        //停止刷新
        if (mRefreshLayout.isRefreshing()) {
            mRefreshLayout.finishRefreshing();
        }
        if (mRefreshLayout.isLoadingMore()) {
            mRefreshLayout.finishLoadingMore();
        }
    }
}
