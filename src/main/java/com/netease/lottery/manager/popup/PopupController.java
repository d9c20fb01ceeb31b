/*
 * Decides which popups a page shows and shows them one after another. checkPopups skips the very
 * first request ever, then gives the first-time guide priority, then runs the upgrade check. Only
 * when no upgrade dialog appeared does it ask requestDialogs for timing 1. Dialogs come from the
 * DialogListManager cache or, failing that, from the server, and are shown in order from
 * pendingDialogs. Each dismissal reports the dialog's callbackParam to the server and shows the
 * next one; a non-null currentDialog marks a popup in progress and blocks new requests.
 */
package com.netease.lottery.manager.popup;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.netease.lottery.base.BaseActivity;
import com.netease.lottery.base.LinkInfo;
import com.netease.lottery.base.PageInfo;
import com.netease.lottery.base.PageLinkProvider;
import com.netease.lottery.manager.popup.guide.GuideDialog;
import com.netease.lottery.manager.popup.dialog.BirthdayGiftDialog;
import com.netease.lottery.manager.popup.dialog.NewUserGifDialog;
import com.netease.lottery.manager.popup.dialog.MedalPopup;
import com.netease.lottery.manager.popup.dialog.NormalDialogFactory;
import com.netease.lottery.manager.popup.dialog.OneRMBDialog;
import com.netease.lottery.manager.popup.dialog.OnceDialogHelper;
import com.netease.lottery.manager.popup.dialog.UpgradeSendScoreDialog;
import com.netease.lottery.manager.popup.dialog.VipAlertUpgradeDialog;
import com.netease.lottery.model.ApiBase;
import com.netease.lottery.model.ApiDialogList;
import com.netease.lottery.model.DialogModel;
import com.netease.lottery.model.JumpMetaModel;
import com.netease.lottery.network.ApiCallback;
import com.netease.lottery.network.ApiClient;
import com.netease.lottery.normal.Dialog.ImageDialog;
import com.netease.lottery.normal.Dialog.WebDialog;
import com.netease.lottery.upgrade.UpgradeManager;
import com.netease.lottery.util.AppCommonUtil;
import com.netease.lottery.util.MessageRedirectUtil;
import com.netease.lottery.util.PrefUtil;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 弹窗展示逻辑
 */
public class PopupController implements PageLinkProvider {
    private final Activity activity;
    private PageInfo pageInfo;

    private List<DialogModel> pendingDialogs = new ArrayList<>();
    private List<DialogModel> shownDialogs = new ArrayList<>();
    private DialogModel currentDialog;

    /**
     * Chains dialogs: the callback is sent only for the dialog that was actually set as current.
     * currentDialog is cleared before showNextDialog so that requestDialogs can run again once the
     * queue ends.
     */
    private PopupDialog.OnDismissListener dismissListener = new PopupDialog.OnDismissListener() {
        @Override
        public void onDismiss(PopupDialog popupDialog) {
            // 回调弹窗关闭事件
            if (currentDialog != null) {
                sendDialogCallback(currentDialog.callbackParam);
                currentDialog = null;
            }
            showNextDialog();
        }
    };

    public PopupController(Activity activity, PageInfo pageInfo) {
        this.activity = activity;
        this.pageInfo = pageInfo;
    }

    /**
     * 检查弹窗入口，依次处理新手引导 → 升级 → 后续弹窗
     */
    public void checkPopups(boolean showDialog) {
        // 首次请求不弹窗
        if (PrefUtil.getBoolean("is_first_request", true)) {
            // The flag defaults to true, so the first call on this install only flips it and shows
            // nothing; every later call goes on to the guide and upgrade checks.
            PrefUtil.putBoolean("is_first_request", false);
            return;
        }

        // 新手引导
        if (GuideDialog.showIfFirstTime(activity, this) != null) {
            return;
        }

        // 升级弹窗
        UpgradeManager.INSTANCE.checkUpgrade(activity, null, (upgraded) -> onUpgradeChecked(showDialog, upgraded));
    }

    private void onUpgradeChecked(boolean showDialog, boolean upgraded) {
        // Example: with showDialog true and no upgrade dialog shown, timing 1 is requested; if an
        // upgrade dialog appeared or showDialog is false, nothing more is requested.
        if (!upgraded && showDialog) {  // 未展示升级弹窗，则请求后续弹窗
            requestDialogs(1);
        }
    }

    /**
     * 触发弹窗
     */
    public void requestDialogs(int appear) {
        // A popup already in progress wins, and the new request is dropped rather than queued.
        if (currentDialog != null) {
            return;
        }
        shownDialogs.clear();

        // Cached dialogs are used first and removed from the cache so they are not offered twice;
        // the network is asked only when the cache has none for this timing.
        List<DialogModel> dialogs = DialogListManager.getInstance().getDialogsByTiming(appear);
        if (dialogs != null && !dialogs.isEmpty()) {
            DialogListManager.getInstance().removeDialogs(dialogs);
            enqueueDialogs(dialogs);
            return;
        }

        // The response is queued only if it is non-empty, and errors are ignored, so either case
        // leaves no popup.
        ApiClient.getService().getDialogList(appear).enqueue(new ApiCallback<ApiDialogList>() {
            @Override
            public void onSuccess(ApiDialogList result) {
                if (result != null && result.data != null && !result.data.isEmpty()) {
                    enqueueDialogs(result.data);
                }
            }

            @Override
            public void onErrorMessage(String msg) {
            }
        });
    }

    /**
     * 将弹窗加入队列
     *
     * @param dialogs 弹窗列表
     */
    public void enqueueDialogs(List<DialogModel> dialogs) {
        if (dialogs != null && !dialogs.isEmpty()) {
            // A new batch replaces whatever was still pending rather than appending to it.
            pendingDialogs.clear();
            shownDialogs.clear();
            pendingDialogs.addAll(dialogs);
            // If a dialog is showing, the batch waits and starts when the dismiss listener calls
            // showNextDialog.
            if (currentDialog == null) {
                showNextDialog();
            }
        }
    }

    /**
     * 回调弹窗事件
     */
    public static void sendDialogCallback(String dialogStatus) {
        // Nothing is sent for a null or empty callbackParam, and the result of the request is
        // ignored either way.
        if (TextUtils.isEmpty(dialogStatus)) {
            return;
        }

        ApiClient.getService().markDialogRead(dialogStatus).enqueue(new ApiCallback<ApiBase>() {
            @Override
            public void onSuccess(ApiBase result) {
            }

            @Override
            public void onErrorMessage(String msg) {
            }
        });
    }

    private void showNextDialog() {
        if (pendingDialogs == null || pendingDialogs.isEmpty()) {
            return;
        }
        // The dialog is taken off the queue before it is shown, so one that cannot be built is
        // simply skipped.
        DialogModel dialog = pendingDialogs.get(0);
        pendingDialogs.remove(0);  // 出队
        showDialog(dialog);
    }

    private void showDialog(DialogModel dialog) {
        if (dialog == null || dialog.dialogMeta == null) {
            return;
        }

        PopupDialog popupDialog = null;
        switch (dialog.dialogMeta.dialogTypeId) {
            case 0:
                popupDialog = createDialogByBizType(dialog);
                break;
            case 1:
                popupDialog = createImageDialog(activity, dialog);
                break;
            case 2:
                popupDialog = createUnusedDialog(dialog);
                break;
            case 3:
                popupDialog = createWebDialog(dialog);
                break;
            default:
                break;
        }

        // When no dialog could be built, the method moves straight to the next pending one; the
        // queue shrinks on each step, so this ends when it is empty.
        if (popupDialog == null) {
            showNextDialog();
        } else {
            currentDialog = dialog;
            shownDialogs.add(dialog);
            popupDialog.setDismissListener(dismissListener);
            // When the activity is already destroyed, the dialog is recorded as current and shown,
            // but show is not called.
            if (!AppCommonUtil.isActivityDestroyed(activity)) {
                popupDialog.show();
            }
        }
    }

    private PopupDialog createDialogByBizType(DialogModel dialog) {
        PopupDialog popupDialog = null;
        // Business-type dialogs need content; without it nothing is built and the caller skips to
        // the next dialog.
        if (dialog.dialogMeta.diaglogContent == null) {
            return null;
        }

        switch (dialog.dialogMeta.diaglogContent.bizType) {
            case 1:
                popupDialog = NewUserGifDialog.Companion.create(activity, dialog);
                break;
            case 2:
                popupDialog = OneRMBDialog.create(activity, dialog);
                break;
            case 3:
                // This type builds no dialog here: the model itself is posted on EventBus, and the
                // null result makes the queue move on at once.
                EventBus.getDefault().post(dialog);
                break;
            case 11:
                popupDialog = UpgradeSendScoreDialog.UpgradeSendScoreDialogFactory.create(activity, dialog);
                break;
            case 12:
                popupDialog = VipAlertUpgradeDialog.VipAlertUpgradeDialogFactory.create(activity, dialog);
                break;
            case 14:
                popupDialog = BirthdayGiftDialog.Factory.create(activity, dialog);
                break;
            case 16:
                // Each showOnce case passes a fixed key for its type; what it returns decides
                // whether this controller waits for a dismissal or moves on.
                popupDialog = OnceDialogHelper.showOnce(activity, "vip_new_release_dialog", dialog);
                break;
            case 17:
                popupDialog = OnceDialogHelper.showOnce(activity, "vip_out_date_dialog", dialog);
                break;
            case 18:
                popupDialog = MedalPopup.create(activity, dialog);
                break;
            case 103:
                popupDialog = OnceDialogHelper.showOnce(activity, "VIP_ONLINE_DIALOG", dialog);
                break;
            case 104:
                // This case falls through into default, which only breaks, so the result is the
                // same as with a break.
                popupDialog = NormalDialogFactory.create(activity, dialog);
            default:
                break;
        }

        return popupDialog;
    }

    /**
     * Static, so it needs no controller instance; it relies on the caller having checked that
     * dialogMeta is non-null. A click redirects with the jump type and parameter when jumpMeta is
     * set and otherwise does nothing.
     */
    public static com.netease.lottery.manager.popup.dialog.PopupDialog createImageDialog(Activity activity, DialogModel dialogModel) {
        ImageDialog.Builder builder = new ImageDialog.Builder(activity);
        builder.setImageUrl(dialogModel.dialogMeta.dialogImageUrl).setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpMetaModel model = dialogModel.dialogMeta.jumpMeta;
                if (model != null) {
                    MessageRedirectUtil.redirect(activity, model.jumpTypeId, model.jumpParam);
                }
            }
        });

        return builder.build();
    }

    private PopupDialog createWebDialog(DialogModel dialogModel) {
        PopupDialog popupDialog = null;
        // Needs a BaseActivity for its fragment manager plus non-null web content; otherwise it
        // returns null and the dialog is skipped.
        if (activity instanceof BaseActivity && dialogModel != null && dialogModel.dialogMeta != null && dialogModel.dialogMeta.webContent != null) {
            popupDialog = new WebDialog(((BaseActivity) activity).getSupportFragmentManager(), "WebDialog", dialogModel.dialogMeta.webContent);
        }
        return popupDialog;
    }

    /**
     * This always returns null, so dialogs of type 2 are skipped.
     */
    private PopupDialog createUnusedDialog(DialogModel dialog) {
        return null;
    }

    @Override
    public PageInfo getPageInfo() {
        return pageInfo;
    }

    @Override
    public LinkInfo getLinkInfo() {
        // Returns null when the controller was built without a PageInfo.
        if (pageInfo != null) {
            return pageInfo.linkInfo;
        }
        return null;
    }
}
