/*
 * Shows a scheme's body content in a SchemeWebView inside the detail list, and hides the web view
 * when the model has no content.
 */
package com.netease.lottery.scheme.detail.viewholder;

import android.text.TextUtils;
import android.view.View;

import butterknife.ButterKnife;

import com.netease.lottery.model.ApiSchemeDetail;
import com.netease.lottery.model.BaseModel;
import com.netease.lottery.widget.SchemeWebView;
import com.netease.lottery.widget.recycleview.BaseViewHolder;

/**
 * 方案详情网页正文的 view holder
 */
public class SchemeDetailWebViewHolder extends BaseViewHolder<BaseModel> {

    SchemeWebView mContentView;

    private ApiSchemeDetail.SchemeWebViewContentModel contentModel;

    protected SchemeDetailWebViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bind(BaseModel model) {
        if (!(model instanceof ApiSchemeDetail.SchemeWebViewContentModel)) {
            return;
        }
        // When the same model object is bound again, bind returns here, so scrolling back to the
        // row does not reload the web view.
        if (model == contentModel) {
            return;
        }
        contentModel = (ApiSchemeDetail.SchemeWebViewContentModel) model;
        if (!TextUtils.isEmpty(contentModel.content)) {

            mContentView.setVisibility(View.VISIBLE);
            // Sets a transparent background so the row's own background shows through.
            mContentView.setBackgroundColor(0x0);
            mContentView.initWebView();
            // Strips line separator, paragraph separator and byte order mark characters from the
            // content before the body is set.
            mContentView.setBody(contentModel.content.replaceAll("(?:\\u2028|\\u2029|\\uFEFF)",""));
        } else {
            mContentView.reset();
            mContentView.setVisibility(View.GONE);
        }
    }
}
