/*
 * Turns a MacauStarModel into rows for a RecyclerView and handles the purchase flow started from
 * the header. setData flattens upcoming matches, one divider and finished matches into items.
 * getItemCount and getItemViewType put the header before those rows, or an error page when there
 * are none. onCreateViewHolder and onBindViewHolder pick and fill the matching holder.
 * handleOrderStatus reads topInfo.orderStatus and routes to login, phone binding, a confirm
 * dialog, the trial-card page or a network call; a successful call posts PayServiceEvent and
 * reloads the fragment with refresh=true. setData does not notify the view, so callers must
 * refresh it afterwards; setErrorStatus does notify.
 */
package com.netease.lottery.dataservice.MacauStar;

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
import com.netease.lottery.model.IMacauStar;
import com.netease.lottery.model.MacauStarDividersModel;
import com.netease.lottery.model.MacauStarModel;
import com.netease.lottery.model.TopInfo;
import com.netease.lottery.model.WrapperMacauStarListModel;
import com.netease.lottery.my.setting.UpdatePhoneNumberActivity;
import com.netease.lottery.network.ApiCallback;
import com.netease.lottery.network.ApiClient;
import com.netease.lottery.util.UserUtils;
import com.netease.lottery.util.NetworkUtils;
import com.netease.lottery.widget.ServiceOpenHelper;
import com.netease.lottery.widget.recycleview.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import com.netease.lottery.app.ErrorCodes;

import com.netease.lottery.galaxy.GalaxyTracker;

/**
 * 澳星列表数据适配器
 */
public class MacauStarListAdapter extends RecyclerView.Adapter {
    private LayoutInflater inflater;
    /**
     * Flat row list without the header, so row n of the RecyclerView reads items.get(n - 1); it
     * holds upcoming wrappers, then at most one divider, then history wrappers.
     */
    private List<IMacauStar> items = new ArrayList<>();
    /**
     * Header data and order state, replaced only by a refresh call to setData; the dialogs and the
     * divider tips read it.
     */
    public TopInfo topInfo;
    private MacauStarFragment fragment;
    /**
     * Code handed to the error-page holder both when it is created and when it is bound.
     */
    private int errorStatus;
    /**
     * Ensures that appending pages never inserts a second divider; it is reset only when a refresh
     * clears items.
     */
    private boolean dividersAdded;

    /**
     * The inflater comes from the fragment's activity, so the fragment must be attached when the
     * adapter is built.
     */
    MacauStarListAdapter(MacauStarFragment fragment) {
        this.fragment = fragment;
        inflater = LayoutInflater.from(fragment.getActivity());
    }

    public int getErrorStatus() {
        return this.errorStatus;
    }

    public boolean isItemsEmpty() {
        return items == null || items.isEmpty();
    }

    /**
     * The header always takes one row; an empty list adds one error row, so the count is 2. For
     * example, 2 upcoming and 3 finished matches give 6 items and 7 rows.
     */
    @Override
    public int getItemCount() {
        return isItemsEmpty() ? 2 : items.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {

        //0 -头部 1 -普通 2 -异常页 3 -分隔 4 -历史比赛 5 -未开始比赛
        if (position == 0) {
            return 0;
        } else if ((isItemsEmpty() && position == 1)) {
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
     * A null model is ignored. With refresh the list and topInfo are replaced; without it, rows
     * are appended to the existing list.
     */
    public void setData(MacauStarModel model, boolean refresh) {
        if (model == null) {
            return;
        }

        // Any exception is printed and swallowed, so items can be left partly filled with the rows
        // added before the failure.
        try {

            if (refresh) {

                topInfo = model.topInfo;
                items.clear();
                // Cleared along with items so the new data can place its own divider before the
                // finished matches.
                dividersAdded = false;

                //未开始列表数据
                if (model.matchlist != null) {
                    for (int i = 0; i < model.matchlist.size(); i++) {
                        WrapperMacauStarListModel mObj = new WrapperMacauStarListModel();
                        mObj.setType("NOTSTART");
                        mObj.macauStarListModel = model.matchlist.get(i);
                        items.add(mObj);
                    }
                }

                //历史列表数据
                if (model.endMatchList != null) {
                    // The divider goes in only when there is at least one finished match, so a
                    // model with an empty endMatchList adds no divider.
                    if (model.endMatchList.size() > 0 && !dividersAdded) {
                        //补充分隔标签
                        items.add(new MacauStarDividersModel());
                        dividersAdded = true;
                    }
                    for (int i = 0; i < model.endMatchList.size(); i++) {
                        WrapperMacauStarListModel mObj = new WrapperMacauStarListModel();
                        mObj.setType("HISTORY");
                        mObj.macauStarListModel = model.endMatchList.get(i);
                        items.add(mObj);
                    }
                }

            } else {

                //未开始列表数据
                if (model.matchlist != null) {
                    for (int i = 0; i < model.matchlist.size(); i++) {
                        WrapperMacauStarListModel mObj = new WrapperMacauStarListModel();
                        mObj.setType("NOTSTART");
                        mObj.macauStarListModel = model.matchlist.get(i);

                        items.add(mObj);

                    }
                }

                if (model.endMatchList != null) {
                    if (model.endMatchList.size() > 0 && !dividersAdded) {
                        //补充分隔标签
                        items.add(new MacauStarDividersModel());
                        dividersAdded = true;
                    }
                }

                //历史列表数据
                if (model.endMatchList != null) {
                    for (int i = 0; i < model.endMatchList.size(); i++) {
                        WrapperMacauStarListModel mObj = new WrapperMacauStarListModel();
                        mObj.setType("HISTORY");
                        mObj.macauStarListModel = model.endMatchList.get(i);
                        items.add(mObj);
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * Rebinds every row so the error page picks up the new status.
     */
    public void setErrorStatus(int status) {
        errorStatus = status;
        notifyDataSetChanged();
    }

   /**
    * The checks run in order. An expired order (4) offers to activate present days. Otherwise, a
    * positive trialProductId opens the trial-card page whatever the status. Otherwise, status 1
    * shows the free-trial dialog and status 2 opens the pay page. Status 3, or no topInfo, does
    * nothing.
    */
   public void handleOrderStatus() {
        if (topInfo == null)
            return;

        int orderStatus = topInfo.orderStatus;

        //1 -可免费试用 2-可订购服务  3-服务中 4-过期
        if (orderStatus == 4) {
            showOpenDialog(topInfo.expirationDate, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    activatePresentDays();
                }
            });
        } else if (topInfo.trialProductId > 0) {
            TryCardFragment.start(fragment.getActivity());
        } else if (orderStatus == 1) {
            showFreeTrialDialog();
        } else if (orderStatus == 2) {
            // Passing a null date makes showOpenDialog call this listener at once with no confirm
            // dialog, after the login and phone checks pass.
            showOpenDialog(null, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    GalaxyTracker.track("Column", "");
                    DataPayFragment.start(fragment.getActivity(), true, 3);
                }
            });
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // The holder's class decides the binding; types 1, 4 and 5 all share
        // MacauStarItemViewHolder, so the cast to WrapperMacauStarListModel covers both upcoming
        // and history rows.
        if (holder instanceof MacauStarHeadViewHolder) {
            //头部页面绑定数据
            MacauStarHeadViewHolder viewHolder = (MacauStarHeadViewHolder) holder;
            viewHolder.bindData(topInfo);
        } else if (holder instanceof MacauStarErrorPageViewHolder) {
            //异常页面
            MacauStarErrorPageViewHolder viewHolder = (MacauStarErrorPageViewHolder) holder;
            viewHolder.bindData(getErrorStatus());
        } else if (holder instanceof MacauStarItemViewHolder) {
            //列表页面
            MacauStarItemViewHolder viewHolder = (MacauStarItemViewHolder) holder;
            viewHolder.bindData(((WrapperMacauStarListModel) items.get(position - 1)).macauStarListModel);

        } else if (holder instanceof MacauStarDividersViewHolder) {
            //历史记录分隔页
            MacauStarDividersViewHolder viewHolder = (MacauStarDividersViewHolder) holder;

            viewHolder.historyMatchTips.setText("");

            //根据服务状态对比赛tips做出修改
            if (position == 1) {
                int orderStatus = topInfo.orderStatus;
                if (orderStatus == 1) {
                    viewHolder.notStartMatchTips.setText("目前暂无比赛符合模型，请开通本服务，并确认设置中开启推送，出现新方案后会第一时间通知，请耐心等待~");
                } else if (orderStatus == 2) {
                    viewHolder.notStartMatchTips.setText("目前暂无比赛符合模型，请开通本服务，并确认设置中开启推送，出现新方案后会第一时间通知，请耐心等待~");
                } else if (orderStatus == 3) {
                    viewHolder.notStartMatchTips.setText("您已成功开通服务，目前暂无比赛符合模型，请确认在设置中开启推送，出现新方案会第一时间通知，请耐心等待~");
                } else if (orderStatus == 4) {
                    viewHolder.notStartMatchTips.setText("目前暂无比赛符合模型，请开通本服务，并确认设置中开启推送，出现新方案后会第一时间通知，请耐心等待~");
                }

                // Any status other than 1 to 4 keeps whatever text the recycled view already had
                // but still shows it.
                viewHolder.notStartMatchTips.setVisibility(View.VISIBLE);
            } else {
                //未开始比赛tips隐藏
                viewHolder.notStartMatchTips.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Types 1, 4 and 5 inflate the same item layout. An unknown type leaves viewHolder null and
     * returns it.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = null;
        BaseViewHolder viewHolder = null;
        if (viewType == 0) {
            view = inflater.inflate(R.layout.macau_star_head_view, parent, false);
            viewHolder = new MacauStarHeadViewHolder(this, fragment, view);

        } else if (viewType == 2) {
            view = inflater.inflate(R.layout.macau_star_error_page, parent, false);
            viewHolder = new MacauStarErrorPageViewHolder(fragment, view, getErrorStatus());

        } else if (viewType == 1) {
            view = inflater.inflate(R.layout.macau_star_item, parent, false);
            viewHolder = new MacauStarItemViewHolder(this, fragment, view);

        } else if (viewType == 5) {
            view = inflater.inflate(R.layout.macau_star_item, parent, false);
            viewHolder = new MacauStarItemViewHolder(this, fragment, view);

        } else if (viewType == 4) {
            view = inflater.inflate(R.layout.macau_star_item, parent, false);
            viewHolder = new MacauStarItemViewHolder(this, fragment, view);

        } else if (viewType == 3) {
            view = inflater.inflate(R.layout.item_crosstrade_dividers, parent, false);
            viewHolder = new MacauStarDividersViewHolder(view);

        }
        return viewHolder;
    }

    /**
     * The tracking event fires before the login and phone checks, so it is recorded even when the
     * dialog never appears.
     */
    private void showFreeTrialDialog() {
        GalaxyTracker.track("Column", "");
        if (!UserUtils.isLogin()) {
            LoginActivity.startWithLink(fragment.getActivity(), fragment.getPageInfo().createLinkInfo("", "2"));
            return;
        }
        if (TextUtils.isEmpty(UserUtils.getPhoneNumber())) {
            showBindPhoneDialog("免费试用需绑定常用手机号");
            return;
        }
        if (topInfo == null)
            return;

        AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getActivity());
        // The trial length is put into the message. For example, freeTrialDays = 7 gives
        // "…现在提供7天免费试用！".
        builder.setMessage("五星指数服务推荐看好的比赛，现在提供" + topInfo.freeTrialDays + "天免费试用！");
        builder.setNegativeButton("", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        // Confirming subscribes with the trial product id read from topInfo at click time.
        builder.setPositiveButton("", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                subFreeService(topInfo.trialProductId);
            }
        });
        builder.create().show();
    }

    /**
     * Login is checked first, then a bound phone number. A null date skips the dialog and runs the
     * listener directly. A non-null date is shown as the message, and the listener runs on
     * confirm.
     */
    private void showOpenDialog(String date, DialogInterface.OnClickListener listener) {

        if (!UserUtils.isLogin()) {
            LoginActivity.startWithLink(fragment.getActivity(), fragment.getPageInfo().createLinkInfo("", "2"));
            return;
        }
        if (TextUtils.isEmpty(UserUtils.getPhoneNumber())) {
            showBindPhoneDialog("开通需绑定常用手机号");
            return;
        }
        if (date == null) {
            // Called with a null dialog and button index 0, so listeners passed here must not use
            // either argument.
            listener.onClick(null, 0);
            return;
        }

        GalaxyTracker.track("Column", "澳彩五星指数-开通");

        AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getActivity());
        builder.setMessage(date);
        builder.setNegativeButton("", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        builder.setPositiveButton("", listener);
        builder.create().show();
    }

    /**
     * 免费试用
     */
    private void subFreeService(long subId) {
        // Returns early with the default network error toast when offline, so no request is logged
        // or sent.
        if (!NetworkUtils.isNetworkAvailable(fragment.getActivity())) {
            ToastManager.showToastRes(R.string.default_network_error);
            return;
        }

        GalaxyTracker.track("Column", "交叉盘-免费试用");

        LogUtil.i("SubscribeService", null, "Android",
                "", "MacauStarListAdapter.subFreeService",
                "/api/front/buy/sp", "", "subId=" + subId);
        ApiClient.getService().subscribeService(subId).enqueue(new ApiCallback<ApiBase>() {
            @Override
            public void onMessage(String message) {
            }

            @Override
            public void onFailure(int code, String message) {
                LogUtil.i("SubscribeService", null, "Android",
                        "", "MacauStarListAdapter.subFreeService.onFailure",
                        "/api/front/buy/sp", "", "code=" + code + "," + "message=" + message);
                // The network error code gets the local network message; any other code shows the
                // server's message.
                if (code != ErrorCodes.NETWORK_ERROR) {
                    ToastManager.showToast(message);
                } else {
                    //显示网络
                    ToastManager.showToastRes(R.string.default_network_error);
                }
            }

            @Override
            public void onSuccess(ApiBase model) {
                // A null body ends the flow silently: no event, no reload and no toast.
                if (model == null)
                    return;
                LogUtil.i("SubscribeService", null, "Android",
                        "", "MacauStarListAdapter.subFreeService.onSuccess",
                        "/api/front/buy/sp", "", "code=" + model.code + ","
                                + "message=" + model.message);


                // The event is posted before the reload, so other subscribers learn of the new
                // purchase; loadData(true) then rebuilds this list and topInfo.
                EventBus.getDefault().post(new PayServiceEvent());
                fragment.loadData(true);
                ToastManager.showToast("");
                ServiceOpenHelper.show(fragment.getActivity(), 3);
            }
        });

    }

    /**
     * The negative button only dismisses; the positive one opens the phone-number update screen.
     * The title explains why binding is required.
     */
    private void showBindPhoneDialog(String title) {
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
     * Reached only from the expired-order dialog. It follows the same offline check and failure
     * handling as subFreeService, with the request logged as spTypeId=3.
     */
    private void activatePresentDays() {
        if (!NetworkUtils.isNetworkAvailable(fragment.getActivity())) {
            ToastManager.showToastRes(R.string.default_network_error);
            return;
        }

        LogUtil.i("SubscribeService", null, "Android",
                "", "MacauStarListAdapter.activatePresentDays",
                "/api/front/buy/sp/activatePresentDays", "", "spTypeId=3");
        ApiClient.getService().activatePresentDays(3).enqueue(new ApiCallback<ApiPresentDays>() {
            @Override
            public void onMessage(String message) {
            }

            @Override
            public void onFailure(int code, String message) {
                LogUtil.i("SubscribeService", null, "Android",
                        "", "MacauStarListAdapter.activatePresentDays.onFailure",
                        "/api/front/buy/sp/activatePresentDays", "", "code=" + code + ",message=" + message);
                if (code != ErrorCodes.NETWORK_ERROR) {
                    ToastManager.showToast(message);
                } else {
                    //显示网络
                    ToastManager.showToastRes(R.string.default_network_error);
                }
            }

            // On success it posts the event and reloads, like subFreeService, but it does not call
            // ServiceOpenHelper.
            @Override
            public void onSuccess(ApiPresentDays model) {
                if (model == null)
                    return;

                LogUtil.i("SubscribeService", null, "Android",
                        "", "MacauStarListAdapter.activatePresentDays.onSuccess",
                        "/api/front/buy/sp/activatePresentDays", "五星指数服务赠送天数成功", "code=" + model.code + ","
                                + "message=" + model.message);

                EventBus.getDefault().post(new PayServiceEvent());
                fragment.loadData(true);
                ToastManager.showToast("");
            }
        });
    }
}
