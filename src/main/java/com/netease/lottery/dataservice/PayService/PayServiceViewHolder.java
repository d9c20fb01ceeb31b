/*
 * Shows one paid-service row in a recycler list and lets the user open, trial or activate that
 * service from its button. bindData stores the model, copies its orderStatus into a field, fills
 * the title and description, and shows the expiry date only for status 3. The button then branches
 * on the model's orderStatus: status 1 subscribes to the trial product, status 4 asks for
 * confirmation before activating present days, and any other status opens the purchase page. Both
 * network calls return early when offline, log the request, and on success set orderStatus to 3
 * and post a PayServiceEvent on the default EventBus.
 */
package com.netease.lottery.dataservice.PayService;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.netease.lottery.R;
import com.netease.ASMPrivacyUtil;
import com.netease.hcres.log.LogUtil;
import com.netease.lottery.dataservice.DataPayFragment;
import com.netease.lottery.event.PayServiceEvent;
import com.netease.lottery.manager.ToastManager;
import com.netease.lottery.model.ApiBase;
import com.netease.lottery.model.ApiPresentDays;
import com.netease.lottery.model.PayServiceModel;
import com.netease.lottery.my.setting.UpdatePhoneNumberActivity;
import com.netease.lottery.network.ApiCallback;
import com.netease.lottery.network.ApiClient;
import com.netease.lottery.util.MessageRedirectUtil;
import com.netease.lottery.util.NetworkUtils;
import com.netease.lottery.util.UserUtils;
import com.netease.lottery.widget.ServiceOpenHelper;
import com.netease.lottery.widget.recycleview.BaseViewHolder;

import org.greenrobot.eventbus.EventBus;

import com.netease.lottery.galaxy.GalaxyTracker;

import com.netease.lottery.app.ErrorCodes;

public class PayServiceViewHolder extends BaseViewHolder<PayServiceModel> {
    /**
     * Set from the model in bindData, and set to 3 when a trial subscription or present-days call
     * succeeds.
     */
    private volatile int orderStatus;
    /**
     * Supplies the activity for dialogs, network checks and navigation, and the page info used to
     * build link info.
     */
    private PayServiceFragment fragment;

    @Bind(com.netease.Lottomat.R.id.tv_hit)
    TextView title;
    @Bind(R.id.content)
    TextView content;
    @Bind(com.netease.Lottomat.R.id.open)
    TextView open;
    @Bind(com.netease.Lottomat.R.id.open_date)
    TextView openDate;

    /**
     * Last model given to bindData; it stays null until the first bind, and the network callbacks
     * read it when they run, so they see whichever model is bound at that time.
     */
    private PayServiceModel serviceModel;

    public PayServiceViewHolder(PayServiceFragment fragment, View itemView) {
        super(itemView);
        this.fragment = fragment;
        // Must run before bindData, because bindData writes to the bound TextView fields.
        ButterKnife.bind(this, itemView);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click that arrives before the first bindData does nothing.
                if (serviceModel == null) return;
                // only product types 3 and 6 open a page from the whole item
                switch (serviceModel.productId) {
                    case 3:
                        // Link info comes from the fragment's page info; any product id other than
                        // 3 or 6 falls through and nothing opens.
                        MessageRedirectUtil.redirectWithInfo(fragment.getActivity(), 22, null, fragment.getPageInfo().createLinkInfo());
                        break;
                    case 6:
                        MessageRedirectUtil.redirectWithInfo(fragment.getActivity(), 27, null, fragment.getPageInfo().createLinkInfo());
                        break;
                }
            }
        });
    }

    /**
     * Chooses a tracking value from orderStatus and then productId, and for statuses 2, 3 and 4
     * also resets the button text; exceptions are caught and printed, so the click handler that
     * calls it still goes on.
     */
    private void trackStatus(PayServiceModel model) {
        if (model == null) {
            return;
        }
        try {
            String trackValue = "";
            switch (model.orderStatus) {
                case 1:
                    switch (model.productId) {
                        case 2:
                        case 3:
                        case 4:
                        case 6:
                            trackValue = "";
                            break;
                    }
                    break;
                case 2:
                    open.setText("");
                    switch (model.productId) {
                        case 2:
                        case 3:
                        case 4:
                        case 6:
                            trackValue = "";
                            break;
                    }
                    break;
                // Status 4 matches only products 3 and 6; every other pairing keeps the initial
                // track value.
                case 4:
                    open.setText("");
                    switch (model.productId) {
                        case 3:
                        case 6:
                            trackValue = "";
                            break;
                    }
                    break;
                case 3:
                    open.setText("");
                    switch (model.productId) {
                        case 2:
                        case 3:
                        case 4:
                        case 6:
                            trackValue = "";
                            break;
                    }
                    break;
            }

            // Nothing is sent to GalaxyTracker when no value was chosen.
            if (!TextUtils.isEmpty(trackValue)) {
                GalaxyTracker.track("Personal", trackValue);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Offers to open the phone-number screen; the positive button starts
     * UpdatePhoneNumberActivity, and no dialog appears when fragment is null.
     */
    private void showBindPhoneDialog() {
        if (fragment == null) return;
        AlertDialog.Builder dialog = new AlertDialog.Builder(fragment.getActivity());
        dialog.setTitle("免费试用需绑定常用手机号");
        dialog.setNegativeButton("", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        dialog.setPositiveButton("", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent it_main = new Intent(fragment.getActivity(), UpdatePhoneNumberActivity.class);
                Activity activity = fragment.getActivity();
                // Adds FLAG_ACTIVITY_NEW_TASK when the host is not an Activity and the intent does
                // not already carry that flag.
                if (!(activity instanceof Activity) && !ASMPrivacyUtil.hasFlag(it_main, Intent.FLAG_ACTIVITY_NEW_TASK)) {
                    it_main.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                activity.startActivity(it_main);
            }
        });
        AlertDialog ad = dialog.create();
        ad.show();
    }

    /**
     * Receives the model's trialProductId, not its productId, and reads serviceModel for logging,
     * so it needs a bound model.
     */
    private void subscribeFreeService(long productId) {
        if (!NetworkUtils.isNetworkAvailable(fragment.getActivity())) {
            ToastManager.showToastRes(com.netease.Lottomat.R.string.default_network_error);
            return;
        }
        LogUtil.logEvent("SubscribeService", null, "Android", "", "PayServiceViewHolder.subFreeService", "/api/front/buy/sp", serviceModel.productName + "", "subId=" + productId);
        // The request is asynchronous, so the callbacks below run after this method has returned.
        ApiClient.getApi().subscribeService(productId).enqueue(new ApiCallback<ApiBase>() {
            @Override
            public void onSuccess(ApiBase data) {
                // A null response ends the callback without logging or changing state.
                if (data == null) {
                    return;
                }
                LogUtil.logEvent("SubscribeService", null, "Android", "", "PayServiceViewHolder.subFreeService.onSuccess", "/api/front/buy/sp", serviceModel.productName + "服务开通成功", "code=" + data.code + ",message=" + data.message);
                // open becomes null after the view binder's unbind; in that case the status
                // change, the event and the helper call are all skipped.
                if (open != null) {
                    open.setText("");
                    orderStatus = 3;
                    EventBus.getDefault().post(new PayServiceEvent());
                    // Passes the bound model's productId rather than the trial id that was
                    // subscribed.
                    ServiceOpenHelper.onServiceOpened(fragment.getActivity(), serviceModel.productId);
                }
            }

            @Override
            public void onFailure(int errCode, String msg) {
                LogUtil.logEvent("SubscribeService", null, "Android", "", "PayServiceViewHolder.subFreeService.onFailure", "/api/front/buy/sp", serviceModel.productName + "服务开通失败", "code=" + errCode + ",message=" + msg);
                // Network errors show the generic error resource, and any other code shows the
                // server's message.
                if (errCode != ErrorCodes.NETWORK_ERROR) {
                    ToastManager.showToast(msg);
                } else {
                    ToastManager.showToastRes(com.netease.Lottomat.R.string.default_network_error);
                }
            }

            @Override
            public void onComplete(String error) {
            }
        });
    }

    //使用赠送天数
    public void activatePresentDays(int spTypeId) {
        // spTypeId is the model's productId when called from the button; the offline check,
        // logging and failure handling match subscribeFreeService.
        if (!NetworkUtils.isNetworkAvailable(fragment.getActivity())) {
            ToastManager.showToastRes(com.netease.Lottomat.R.string.default_network_error);
            return;
        }

        LogUtil.logEvent("SubscribeService", null, "Android", "", "PayServiceViewHolder.activatePresentDays", "/api/front/buy/sp/activatePresentDays", serviceModel.productName + "使用赠送天数", "spTypeId=" + spTypeId);
        ApiClient.getApi().activatePresentDays(spTypeId).enqueue(new ApiCallback<ApiPresentDays>() {

            @Override
            public void onComplete(String error) {
            }

            @Override
            public void onSuccess(ApiPresentDays data) {
                if (data == null) {
                    return;
                }

                LogUtil.logEvent("SubscribeService", null, "Android", "", "PayServiceViewHolder.activatePresentDays.onSuccess", "/api/front/buy/sp/activatePresentDays", serviceModel.productName + "使用赠送天数成功", "code=" + data.code + ",message=" + data.message);
                // On success it does the same as subscribeFreeService, but shows a toast instead
                // of calling ServiceOpenHelper.
                if (open != null) {
                    open.setText("");
                    orderStatus = 3;
                    EventBus.getDefault().post(new PayServiceEvent());
                    ToastManager.showToast("");
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                LogUtil.logEvent("SubscribeService", null, "Android", "", "PayServiceViewHolder.activatePresentDays.onFailure", "/api/front/buy/sp/activatePresentDays", serviceModel.productName + "使用赠送天数失败", "code=" + errorCode + ",message=" + msg);
                if (errorCode != ErrorCodes.NETWORK_ERROR) {
                    ToastManager.showToast(msg);
                } else {
                    ToastManager.showToastRes(com.netease.Lottomat.R.string.default_network_error);
                }
            }
        });
    }

    //确认开启服务
    public void showConfirmDialog(String dialogTitle, String message, DialogInterface.OnClickListener listener) {
        // Checks the phone number again, so a caller that skipped that check still gets the
        // bind-phone dialog instead of the confirmation.
        if (TextUtils.isEmpty(UserUtils.getPhoneNumber())) {
            showBindPhoneDialog();
            return;
        }
        AlertDialog.Builder dialog = new AlertDialog.Builder(fragment.getActivity());
        dialog.setMessage(message);
        dialog.setNegativeButton("", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        // Only the positive button runs the caller's action; the negative button just closes the
        // dialog.
        dialog.setPositiveButton("", listener);
        AlertDialog ad = dialog.create();
        ad.show();
    }

    @Override
    public void bindData(final PayServiceModel model) {
        // A null model leaves the row showing whatever it showed before.
        if (model == null) {
            return;
        }
        serviceModel = model;
        title.setText(serviceModel.productName);
        content.setText(serviceModel.description);
        orderStatus = serviceModel.orderStatus;
        // Statuses 1, 2 and 4 hide the date, and status 3 shows it only when expiration is
        // non-empty; any other status leaves the button text and the date's visibility unchanged.
        switch (orderStatus) {
            case 1:
                open.setText("");
                openDate.setVisibility(View.GONE);
                break;
            case 4:
                open.setText("");
                openDate.setVisibility(View.GONE);
                break;
            case 3:
                open.setText("");
                if (!TextUtils.isEmpty(serviceModel.expiration)) {
                    openDate.setText(serviceModel.expiration);
                    openDate.setVisibility(View.VISIBLE);
                }
                break;
            case 2:
                openDate.setVisibility(View.GONE);
                open.setText("");
                break;
        }

        // A new listener replaces the previous one on each bind, and it reads serviceModel when
        // clicked, so it always acts on the current model.
        open.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                trackStatus(serviceModel);
                // product type 11 has no action on this button
                if (serviceModel.productId != 11) {
                    // The branch uses the model's orderStatus, not the orderStatus field, so a
                    // success callback that set the field to 3 does not change which branch runs
                    // until a new model is bound.
                    if (serviceModel.orderStatus == 1) {
                        if (TextUtils.isEmpty(UserUtils.getPhoneNumber())) {
                            showBindPhoneDialog();
                        } else {
                            // When trialProductId is zero the click does nothing after tracking.
                            if (serviceModel.trialProductId != 0) {
                                subscribeFreeService(serviceModel.trialProductId);
                            }
                        }
                    } else if (serviceModel.orderStatus == 4) {
                        if (TextUtils.isEmpty(UserUtils.getPhoneNumber())) {
                            showBindPhoneDialog();
                        } else {
                            // The model's expiration string is shown as the dialog message, and
                            // confirming activates present days for the model's productId.
                            showConfirmDialog("免费试用需绑定常用手机号", serviceModel.expiration, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    activatePresentDays(serviceModel.productId);
                                }
                            });
                        }
                    } else {
                        // Source depends on the product: 3 gives "10", 6 gives "9", and any other
                        // product passes null before opening the purchase page.
                        String source = null;
                        if (serviceModel.productId == 3) {
                            source = "10";
                        } else if (serviceModel.productId == 6) {
                            source = "9";
                        }
                        DataPayFragment.start(fragment.getActivity(), fragment.getPageInfo().createLinkInfo(null, source), false, serviceModel.productId);
                    }
                }
            }
        });
    }
}
