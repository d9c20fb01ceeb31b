/*
 * Bottom popup offering four share targets for one ShareContent. Each target button maps to a
 * numeric handler type from ShareHandlerFactory, records a stats event, starts the share with the
 * popup's context as the Activity, and closes the popup. The popup itself is the ShareListener, so
 * each share's result comes back here and is shown as a toast. The cancel button only dismisses,
 * and the feedback entry is shown or hidden but gets no click handling here.
 */
package com.netease.lottery.share;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.netease.lottery.R;
import com.netease.lottery.galaxy.GalaxyStats;
import com.netease.lottery.manager.ToastManager;
import com.netease.lottery.share.core.ShareContent;
import com.netease.lottery.share.core.ShareHandler;
import com.netease.lottery.share.core.ShareHandlerFactory;
import com.netease.lottery.share.core.ShareListener;

public class ShareView extends PopupWindow implements View.OnClickListener, ShareListener {
    public static final String TAG = "ShareView";
    @Bind(R.id.qq_btn)
    ImageButton qqBtn;
    @Bind(R.id.weixin_btn)
    ImageButton weixinBtn;
    @Bind(R.id.weixin_cof_btn)
    ImageButton weixinCofBtn;
    @Bind(R.id.weibo_btn)
    ImageButton weiboBtn;
    @Bind(R.id.cancel_btn)
    TextView cancelBtn;
    @Bind(R.id.feedback_btn)
    TextView feedbackBtn;

    /**
     * This is cast to Activity when a share starts, so callers must pass an Activity.
     */
    private Context context;
    private ShareContent shareData;

    /**
     * The targets' popup for the given content; showFeedback shows the feedback entry under the
     * targets.
     */
    public ShareView(Context context, ShareContent shareData, boolean showFeedback) {
        super(LayoutInflater.from(context).inflate(R.layout.layout_share_view, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        this.context = context;
        this.shareData = shareData;
        // Binding must come before the listener calls below, which would otherwise meet null
        // fields.
        ButterKnife.bind(this, getContentView());
        qqBtn.setOnClickListener(this);
        weixinBtn.setOnClickListener(this);
        weixinCofBtn.setOnClickListener(this);
        weiboBtn.setOnClickListener(this);
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        feedbackBtn.setVisibility(showFeedback ? View.VISIBLE : View.GONE);
        // A background is set so that a touch outside the focusable popup can close it.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
    }

    /** Shows the popup at the bottom of the anchor's window. */
    public void show(View anchor) {
        showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void onClick(View v) {
        String cuStatStr = "";
        ShareHandler handler = null;
        switch (v.getId()) {
            case R.id.qq_btn:
                // qq_btn uses type 4, weixin_btn 2, weixin_cof_btn 3 and weibo_btn 1, the same
                // numbers WebShareBridge reads from a page request's type.
                handler = ShareHandlerFactory.create(4);
                cuStatStr = "QQ\u597d\u53cb";
                break;
            case R.id.weixin_btn:
                handler = ShareHandlerFactory.create(2);
                cuStatStr = "\u5fae\u4fe1";
                break;
            case R.id.weixin_cof_btn:
                handler = ShareHandlerFactory.create(3);
                cuStatStr = "\u5fae\u4fe1\u670b\u53cb\u5708";
                break;
            case R.id.weibo_btn:
                handler = ShareHandlerFactory.create(1);
                cuStatStr = "\u65b0\u6d6a\u5fae\u535a";
                break;
        }
        // An unmatched id leaves both the label and the handler unset, so nothing is recorded or
        // shared and the popup stays open.
        if (!TextUtils.isEmpty(cuStatStr))
            GalaxyStats.recordEvent("Share", cuStatStr);
        if (handler != null) {
            handler.share((Activity) context, shareData, this);
            // The popup closes right after the share starts. Results still reach onSuccess,
            // onError or onCancel because the popup was passed as the listener.
            dismiss();
        }
    }

    @Override
    public void onSuccess(int type) {
        ToastManager.showToast(R.string.share_success);
    }

    @Override
    public void onError(int type) {
        ToastManager.showToast(R.string.share_fail);
    }

    @Override
    public void onCancel(int type) {
        ToastManager.showToast(R.string.share_cancel);
    }
}
