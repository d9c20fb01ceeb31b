/*
 * Popup offering a one-RMB experience. create parses the popup's JSON payload into a title,
 * content and hint; onCreate binds the layout and fills it; the button asks the server for the
 * offer. Closing does not dismiss directly but opens a confirmation whose buttons either dismiss
 * the popup or make the same request. Dismissal reaches the Popup listener through
 * PopupDialog.onStop.
 */
package com.netease.lottery.manager.popup.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.netease.lottery.R;
import com.netease.lottery.app.ErrorCodes;
import com.netease.lottery.manager.ToastManager;
import com.netease.lottery.model.ApiOneRMBExperience;
import com.netease.lottery.model.BaseModel;
import com.netease.lottery.model.DialogMetaModel;
import com.netease.lottery.model.DialogModel;
import com.netease.lottery.network.ApiCallback;
import com.netease.lottery.network.ApiClient;
import com.netease.lottery.normal.Dialog.NormalDialog;
import com.netease.lottery.widget.LoadingDialog;

public class OneRMBDialog extends PopupDialog implements View.OnClickListener
{

    /**
     * May be null when bizPojo holds no JSON; fillContent and the close confirmation both check
     * for that.
     */
    private final OneRMBContent contentModel;
    private final Activity activity;
    private final DialogModel dialogModel;
    /**
     * Package-private and non-final so the generated ViewBinder can assign them; they are null
     * until ButterKnife.bind runs in onCreate.
     */
    TextView content;
    TextView title;
    TextView button;
    ImageView close;

    /**
     * The constructor is private, so this is the only way to build the dialog; a null step or a
     * parse exception yields null, and callers must handle that.
     */
    public static PopupDialog create(Activity activity, DialogModel dialogModel)
    {
        if (dialogModel == null) {
            return null;
        }
        try {
            DialogMetaModel dialogMeta = dialogModel.dialogMeta;
            if (dialogMeta == null || dialogMeta.diaglogContent == null) {
                return null;
            }
            Gson gson = new Gson();
            OneRMBContent content = gson.fromJson(dialogMeta.diaglogContent.bizPojo, OneRMBContent.class);
            return new OneRMBDialog(activity, dialogModel, content);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private OneRMBDialog(Activity activity, DialogModel dialogModel, OneRMBContent content)
    {
        super(activity, R.style.NormalDialog);
        this.activity = activity;
        this.dialogModel = dialogModel;
        this.contentModel = content;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_one_rmb);
        // Binding must follow setContentView and come before fillContent, which dereferences the
        // bound views.
        ButterKnife.bind(this);
        fillContent();
    }

    protected void fillContent()
    {
        button.setOnClickListener(this);
        close.setOnClickListener(this);
        // Listeners are attached even without parsed content, so the buttons work while the text
        // keeps its layout defaults.
        if (this.contentModel != null) {
            content.setText(this.contentModel.content);
            title.setText(this.contentModel.title);
        }
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId()) {
            case R.id.button:
                requestExperience();
                break;
            // The close icon asks for confirmation instead of dismissing; hint becomes the
            // message, or no message when nothing was parsed.
            case com.netease.Lottomat.R.id.close:
                new NormalDialog.Builder(getContext())
                        .setTitle(getContext().getString(R.string.warm_prompt))
                        .setMessage(contentModel != null ? contentModel.hint : null)
                        .setNegativeButton("确认放弃", new View.OnClickListener()
                        {
                            @Override
                            public void onClick(View v)
                            {
                                // This resolves to the enclosing OneRMBDialog's dismiss, because
                                // the click listener has no dismiss of its own.
                                dismiss();
                            }
                        })
                        .setPositiveButton("领取优惠", new View.OnClickListener()
                        {
                            @Override
                            public void onClick(View v)
                            {
                                requestExperience();
                            }
                        })
                        .build().show();
                break;
            default:
                break;
        }
    }

    private void requestExperience()
    {
        // A new loading dialog is created for each request, and both onError and onSuccess close
        // it.
        final LoadingDialog loadingDialog = new LoadingDialog(activity);
        loadingDialog.show();
        ApiClient.getService().getOneRmbExperience().enqueue(new ApiCallback<ApiOneRMBExperience>()
        {
            @Override
            public void onError(int status, String reason)
            {
                loadingDialog.dismiss();
                // Any status other than noneCode carries a server reason, which is shown as is;
                // noneCode falls back to the generic network error text.
                if (status != ErrorCodes.noneCode) {
                    ToastManager.showToast(reason);
                } else {
                    ToastManager.showToast(R.string.default_network_error);
                }
            }

            @Override
            public void onErrorMessage(String s)
            {
            }

            @Override
            public void onSuccess(ApiOneRMBExperience data)
            {
                loadingDialog.dismiss();
                // Without a non-empty msg the loading dialog closes, but the popup stays open and
                // no toast appears.
                if (data != null && data.data != null && !TextUtils.isEmpty(data.data.msg)) {
                    ToastManager.showToast(data.data.msg);
                    OneRMBDialog.this.dismiss();
                }
            }
        });
    }

    /**
     * Gson target for bizPojo; Gson matches JSON keys to these field names.
     */
    static class OneRMBContent extends BaseModel
    {
        public String hint;
        public String title;
        public String content;
    }
}
