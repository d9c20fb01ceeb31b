/*
 * Feeds a RecyclerView with one header row bound to topVo, followed either by a single error-page
 * row when there are no items or by the entries of items, each mapped to a view type from its
 * getType string. updateItems fills items and topVo from a RelotteryIndexModel, and setErrorCode
 * stores the code shown by the error row and redraws the list. onSubscribeClick picks a purchase
 * path from topVo.subscribeStatus. Each path first requires a logged-in user with a bound phone
 * number, then may show a confirmation dialog, and finally makes an ApiClient request. A
 * successful request posts a PayServiceEvent on EventBus and asks the fragment to reload with
 * loadData(true), which refreshes the rows through updateItems.
 */
package com.netease.lottery.dataservice.RelotteryIndex;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.netease.Lottomat.R;
import com.netease.hcres.log.LogUtil;
import com.netease.lottery.coupon.trycard.TryCardFragment;
import com.netease.lottery.dataservice.DataPayFragment;
import com.netease.lottery.event.PayServiceEvent;
import com.netease.lottery.login.LoginActivity;
import com.netease.lottery.manager.ToastManager;
import com.netease.lottery.model.ApiBase;
import com.netease.lottery.model.ApiPresentDays;
import com.netease.lottery.model.AppEloMatchListTopVo;
import com.netease.lottery.model.IRelotteryIndex;
import com.netease.lottery.model.RelotteryIndexDividersModel;
import com.netease.lottery.model.RelotteryIndexModel;
import com.netease.lottery.model.SubscribeStatus;
import com.netease.lottery.model.WrapperRelotteryIndexListModel;
import com.netease.lottery.my.setting.UpdatePhoneNumberActivity;
import com.netease.lottery.network.ApiCallback;
import com.netease.lottery.network.ApiClient;
import com.netease.lottery.util.UserUtils;
import com.netease.lottery.util.NetworkUtils;
import com.netease.lottery.widget.ServiceOpenHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import com.netease.lottery.galaxy.GalaxyTracker;

import com.netease.lottery.app.ErrorCodes;

public class RelotteryIndexListAdapter extends RecyclerView.Adapter {
    /**
     * Owning fragment, used for the activity context, page link info for login, and reloading
     * after a successful purchase.
     */
    private RelotteryIndexFragment fragment;
    private LayoutInflater inflater;
    /**
     * Row data without the header: wrapper rows typed NOTSTART or HISTORY and at most one divider
     * row, so adapter position p maps to items.get(p - 1).
     */
    private List<IRelotteryIndex> items = new ArrayList<>();
    /**
     * Header data from the last refreshing update; its subscribeStatus drives the subscribe flow
     * and the divider tips.
     */
    AppEloMatchListTopVo topVo;
    private int errorCode;
    /**
     * Keeps appended pages from adding a second divider; only a refreshing update resets it.
     */
    private boolean dividerAdded;

    RelotteryIndexListAdapter(RelotteryIndexFragment fragment) {
        this.fragment = fragment;
        inflater = LayoutInflater.from(fragment.getActivity());
    }

    /**
     * Activates free days for service type 6 after checking connectivity, without asking for a
     * price; reached from the orderStatus 4 path of onSubscribeClick.
     */
    private void subFreeService() {
        if (!NetworkUtils.isNetworkAvailable(fragment.getActivity())) {
            ToastManager.show(R.string.default_network_error);
            return;
        }
        LogUtil.log("SubscribeService", null, "Android", "", "RelotteryIndexListAdapter.subFreeService", "/api/front/buy/sp/activatePresentDays", "", "spTypeId=6");
        ApiClient.getApi().activatePresentDays(6).enqueue(new ApiCallback<ApiPresentDays>() {
            @Override
            public void onFailure(int i10, String str) {
                // A failure with ErrorCodes.NETWORK_ERROR shows the shared network-error string;
                // any other code shows the server message text.
                LogUtil.log("SubscribeService", null, "Android", "", "RelotteryIndexListAdapter.subFreeService", "/api/front/buy/sp/activatePresentDays", "", "code=" + i10 + ",message=" + str);
                if (i10 == ErrorCodes.NETWORK_ERROR) {
                    ToastManager.show(R.string.default_network_error);
                } else {
                    ToastManager.showText(str);
                }
            }

            @Override
            public void onSuccess(ApiPresentDays apiPresentDays) {
                // A null body ends the callback, so no event is posted and no reload happens.
                if (apiPresentDays == null) {
                    return;
                }
                LogUtil.log("SubscribeService", null, "Android", "", "RelotteryIndexListAdapter.subFreeService", "/api/front/buy/sp/activatePresentDays", "红彩指数激活服务赠送天数请求成功", "code=" + apiPresentDays.code + ",message=" + apiPresentDays.message + ",data=" + apiPresentDays.data);
                // Posts the event before reloading, so subscribers learn of the purchase while the
                // fragment fetches fresh data.
                EventBus.getDefault().post(new PayServiceEvent());
                fragment.loadData(true);
                ToastManager.showText("");
            }

            @Override
            public void onNotice(String notice) {

            }

        });

    }

    /**
     * Offers to open the phone-binding screen; the negative button only closes the dialog.
     */
    private void showPhoneRequiredDialog(String title) {
        AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getActivity());
        builder.setTitle(title);
        builder.setNegativeButton("", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        builder.setPositiveButton("", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                UpdatePhoneNumberActivity.start(fragment.getActivity());
            }
        });
        builder.create().show();
    }

    /**
     * Free-trial flow: login first, then phone binding, then a confirmation that shows
     * freeTrialDays. Confirming buys trialProductId through subscribeService.
     */
    private void showFreeTrialDialog() {
        GalaxyTracker.track("Column", "红彩指数-免费试用");
        if (!UserUtils.isLoggedIn()) {
            LoginActivity.startWithLink(fragment.getActivity(), fragment.getPageInfo().createLinkInfo("", "1"));
            return;
        }
        if (TextUtils.isEmpty(UserUtils.getPhoneNumber())) {
            showPhoneRequiredDialog("免费试用需绑定常用手机号");
            return;
        }
        // Without topVo or its subscribeStatus the checks above still run but no dialog appears.
        if (topVo != null && topVo.subscribeStatus != null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getActivity());
            builder.setMessage("" + topVo.subscribeStatus.freeTrialDays + "天免费试用！");
            builder.setNegativeButton("", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                }
            });
            builder.setPositiveButton("", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    subscribeService(topVo.subscribeStatus.trialProductId);
                }
            });
            builder.create().show();
        }
    }

    /**
     * A null message skips the dialog and calls the listener directly with a null dialog and 0, so
     * listeners passed here must not use their dialog argument.
     */
    private void showSubscribeDialog(String message, DialogInterface.OnClickListener onClickListener) {
        if (!UserUtils.isLoggedIn()) {
            LoginActivity.startWithLink(fragment.getActivity(), fragment.getPageInfo().createLinkInfo("", "1"));
            return;
        }
        if (TextUtils.isEmpty(UserUtils.getPhoneNumber())) {
            showPhoneRequiredDialog("开通需绑定常用手机号");
            return;
        }
        if (message == null) {
            onClickListener.onClick(null, 0);
            return;
        }
        GalaxyTracker.track("Column", "红彩指数-开通");
        AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getActivity());
        builder.setMessage(message);
        builder.setNegativeButton("", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        // The caller's listener runs on confirm, which lets each subscribe path reuse the login
        // and phone checks.
        builder.setPositiveButton("", onClickListener);
        builder.create().show();
    }

    /**
     * Buys the product with id subId and, on success, also shows the service-opened screen for
     * type 6 after the reload and event.
     */
    private void subscribeService(long subId) {
        if (!NetworkUtils.isNetworkAvailable(fragment.getActivity())) {
            ToastManager.show(R.string.default_network_error);
            return;
        }
        LogUtil.log("SubscribeService", null, "Android", "", "RelotteryIndexListAdapter.subFreeService", "/api/front/buy/sp", "", "subId=" + subId);
        ApiClient.getApi().buyService(subId).enqueue(new ApiCallback<ApiBase>() {
            @Override
            public void onFailure(int i10, String str) {
                LogUtil.log("SubscribeService", null, "Android", "", "RelotteryIndexListAdapter.subFreeService.onFailure", "/api/front/buy/sp", "", "code=" + i10 + ",message=" + str);
                if (i10 == ErrorCodes.NETWORK_ERROR) {
                    ToastManager.show(R.string.default_network_error);
                } else {
                    ToastManager.showText(str);
                }
            }

            @Override
            public void onSuccess(ApiBase apiPresentDays) {
                if (apiPresentDays == null) {
                    return;
                }
                LogUtil.log("SubscribeService", null, "Android", "", "RelotteryIndexListAdapter.subFreeService.onSuccess", "/api/front/buy/sp", "", "code=" + apiPresentDays.code + ",message=" + apiPresentDays.message);
                EventBus.getDefault().post(new PayServiceEvent());
                fragment.loadData(true);
                ToastManager.showText("");
                ServiceOpenHelper.showServiceOpened(fragment.getActivity(), 6);
            }

            @Override
            public void onNotice(String notice) {

            }
        });

    }

    public int getErrorCode() {
        return errorCode;
    }

    /**
     * True for a null list as well as an empty one; getItemCount and getItemViewType both rely on
     * it to choose the error-page layout.
     */
    public boolean isItemsEmpty() {
        if (items == null || items.isEmpty()) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public int getItemCount() {
        // The extra row is the header. With no items the count is 2: the header plus one
        // error-page row.
        if (!isItemsEmpty()) {
            return items.size() + 1;
        } else {
            return 2;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Type map: 0 header, 2 error page, 4 HISTORY, 5 NOTSTART, 3 DIVIDERS, 1 anything else.
        // For example, with 2 upcoming and 3 history entries, items is N,N,D,H,H,H, so position 3
        // reads items.get(2), the divider, and gets type 3.
        if (position == 0) {
            return 0;
        } else if (isItemsEmpty() && position == 1) {
            return 2;
        } else if (items.get(position - 1).getType().equals("HISTORY")) {
            return 4;
        } else if (items.get(position - 1).getType().equals("NOTSTART")) {
            return 5;
        } else if (items.get(position - 1).getType().equals("DIVIDERS")) {
            return 3;
        } else {
            return 1;
        }
    }

    /**
     * A null model leaves everything unchanged. The method changes items without calling any
     * notify method, so the RecyclerView shows the new rows only after a later notify call, such
     * as the one in setErrorCode.
     */
    public void updateItems(RelotteryIndexModel model, boolean isRefresh) {
        if(model == null){
            return;
        }
        try {
            // A refresh replaces topVo and rebuilds items from scratch. A non-refresh update keeps
            // topVo and appends the page to the end.
            if (isRefresh) {
                topVo = model.appEloMatchListTopVo;
                items.clear();
                dividerAdded = false;
                // Upcoming entries come first. The divider goes before the first non-empty history
                // list, so it separates the two groups.
                if (model.indexList != null) {
                    for (int i = 0; i < model.indexList.size(); i++) {
                        WrapperRelotteryIndexListModel wrapper = new WrapperRelotteryIndexListModel();
                        wrapper.setType("NOTSTART");
                        wrapper.relotteryIndexListModel = model.indexList.get(i);
                        items.add(wrapper);
                    }
                }
                if (model.historyIndexList != null) {
                    // An empty history list adds no divider and leaves dividerAdded false, so a
                    // later page that has history can still add one.
                    if (model.historyIndexList.size() > 0 && !dividerAdded) {
                        items.add(new RelotteryIndexDividersModel());
                        dividerAdded = true;
                    }
                    for (int i = 0; i < model.historyIndexList.size(); i++) {
                        WrapperRelotteryIndexListModel wrapper = new WrapperRelotteryIndexListModel();
                        wrapper.setType("HISTORY");
                        wrapper.relotteryIndexListModel = model.historyIndexList.get(i);
                        items.add(wrapper);
                    }
                }

            }else {
                // Appended upcoming entries land after any history already in items, because order
                // comes only from arrival.
                if (model.indexList != null) {
                    for (int i = 0; i < model.indexList.size(); i++) {
                        WrapperRelotteryIndexListModel wrapper = new WrapperRelotteryIndexListModel();
                        wrapper.setType("NOTSTART");
                        wrapper.relotteryIndexListModel = model.indexList.get(i);
                        items.add(wrapper);
                    }
                }
                if (model.historyIndexList != null) {
                    if (model.historyIndexList.size() > 0 && !dividerAdded) {
                        items.add(new RelotteryIndexDividersModel());
                        dividerAdded = true;
                    }
                    for (int i = 0; i < model.historyIndexList.size(); i++) {
                        WrapperRelotteryIndexListModel wrapper = new WrapperRelotteryIndexListModel();
                        wrapper.setType("HISTORY");
                        wrapper.relotteryIndexListModel = model.historyIndexList.get(i);
                        items.add(wrapper);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Setting the code redraws every row, including the error page, which reads the stored value
     * through getErrorCode when it binds.
     */
    public void setErrorCode(int errorCode){
        this.errorCode = errorCode;
        notifyDataSetChanged();
    }

    /**
     * Branch order matters. orderStatus 4 wins first. Otherwise any trialProductId above 0 opens
     * the trial-card screen, ahead of statuses 1 and 2. Any other status, or missing topVo or
     * subscribeStatus, does nothing.
     */
    public void onSubscribeClick(){
        if (topVo != null && topVo.subscribeStatus!=null) {
            SubscribeStatus subscribeStatus = topVo.subscribeStatus;
            if (subscribeStatus.orderStatus == 4) {
                // expirationDate becomes the dialog message. When it is null, showSubscribeDialog
                // skips the dialog and calls subFreeService directly.
                showSubscribeDialog(subscribeStatus.expirationDate, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        subFreeService();
                    }
                });
            } else if (subscribeStatus.trialProductId > 0) {
                TryCardFragment.start(fragment.getActivity());
            } else if (subscribeStatus.orderStatus == 1) {
                showFreeTrialDialog();
            } else if (subscribeStatus.orderStatus == 2) {
                // A null message means that, after the login and phone checks, the pay screen
                // opens with no confirmation dialog.
                showSubscribeDialog(null, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        GalaxyTracker.track("Column", "");
                        DataPayFragment.start(fragment.getActivity(), true, 6);
                    }
                });
            }
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Binding dispatches on the holder class rather than the view type, because types 1, 4 and
        // 5 all produce RelotteryIndexItemViewHolder.
        if (holder instanceof RelotteryIndexHeadViewHolder) {
            ((RelotteryIndexHeadViewHolder) holder).bindData(topVo);
        } else if (holder instanceof RelotteryIndexErrorPageViewHolder) {
            ((RelotteryIndexErrorPageViewHolder) holder).bindData(getErrorCode());
        } else if(holder instanceof RelotteryIndexItemViewHolder){
            ((RelotteryIndexItemViewHolder) holder).bindData(((WrapperRelotteryIndexListModel) items.get(position - 1)).relotteryIndexListModel);
        } else if (holder instanceof RelotteryIndexDividersViewHolder) {
            // The history tip text is set on every bind of the divider.
            final RelotteryIndexDividersViewHolder viewHolder = (RelotteryIndexDividersViewHolder) holder;
            viewHolder.historyMatchTips.setText("");
            // The divider sits at position 1 only when there are no upcoming entries, so only then
            // is the no-match tip chosen by orderStatus and made visible. For example, an empty
            // indexList and 2 history entries give the rows header, divider, H, H.
            if(position == 1){
                if (topVo.subscribeStatus.orderStatus == 1) {
                    viewHolder.notStartMatchTips.setText("目前暂无比赛符合模型，请开通本服务，并确认设置中开启推送，出现新方案后会第一时间通知，请耐心等待~");
                }else if(topVo.subscribeStatus.orderStatus == 2){
                    viewHolder.notStartMatchTips.setText("目前暂无比赛符合模型，请开通本服务，并确认设置中开启推送，出现新方案后会第一时间通知，请耐心等待~");
                }else if(topVo.subscribeStatus.orderStatus == 3){
                    viewHolder.notStartMatchTips.setText("您已成功开通服务，目前暂无比赛符合模型，请确认在设置中开启推送，出现新方案会第一时间通知，请耐心等待~");
                }else if(topVo.subscribeStatus.orderStatus == 4){
                    viewHolder.notStartMatchTips.setText("目前暂无比赛符合模型，请开通本服务，并确认设置中开启推送，出现新方案后会第一时间通知，请耐心等待~");
                }
                viewHolder.notStartMatchTips.setVisibility(View.VISIBLE);
            }else{
                // Hiding the tip here also clears it on a recycled divider holder that earlier
                // showed it.
                viewHolder.notStartMatchTips.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        View view;
        // A view type outside 0 to 5 matches no branch and returns a null holder.
        if (viewType == 0) {
            view = inflater.inflate(R.layout.relottery_index_head_view, parent, false);
            viewHolder = new RelotteryIndexHeadViewHolder(this, fragment, view);
        } else if (viewType == 2) {
            view = inflater.inflate(R.layout.macau_star_error_page, parent, false);
            // The error holder gets the current code at creation, and onBindViewHolder passes it
            // again, so a later setErrorCode still reaches it.
            viewHolder = new RelotteryIndexErrorPageViewHolder(fragment, view, getErrorCode());
        } else if(viewType == 1){
            view = inflater.inflate(R.layout.relottery_index_item, parent, false);
            viewHolder = new RelotteryIndexItemViewHolder(this, fragment, view);
        } else if (viewType == 5) {
            view = inflater.inflate(R.layout.relottery_index_item, parent, false);
            viewHolder = new RelotteryIndexItemViewHolder(this, fragment, view);
        }else if (viewType == 4) {
            view = inflater.inflate(R.layout.relottery_index_item, parent, false);
            viewHolder = new RelotteryIndexItemViewHolder(this, fragment, view);
        }else if (viewType == 3) {
            view = inflater.inflate(R.layout.item_crosstrade_dividers, parent, false);
            viewHolder = new RelotteryIndexDividersViewHolder(view);
        }
        return viewHolder;
    }
}
