/*
 * Shows the HTML body of a scheme inside a SchemeWebView row of the scheme detail list. bindModel
 * accepts only a SchemeWebViewContentModel. Non-empty content is cleaned and loaded into the web
 * view, while empty content resets the view and hides it.
 */
package com.netease.lottery.scheme.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.netease.lottery.R;
import com.netease.lottery.model.ApiSchemeDetail;
import com.netease.lottery.model.BaseModel;
import com.netease.lottery.scheme.SchemeDetailAdapter;
import com.netease.lottery.scheme.SchemeDetailFragment;
import com.netease.lottery.widget.SchemeWebView;
import com.netease.lottery.widget.recycleview.RecycleViewHolder;

public class SchemeDetailWebViewHolder extends RecycleViewHolder<BaseModel> {

    @Bind(R.id.scheme_content)
    SchemeWebView mContentView;

    private Context context;
    private ApiSchemeDetail.SchemeWebViewContentModel contentModel;
    private final SchemeDetailFragment fragment;
    private SchemeDetailAdapter controller;
    private int position = 0;

    public SchemeDetailWebViewHolder(View itemView, SchemeDetailAdapter controller,SchemeDetailFragment fragment) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        context = itemView.getContext();
        this.controller = controller;
        this.fragment = fragment;
        // Image taps inside the web view are reported to the adapter, which is passed in as the
        // listener.
        mContentView.setImageClickedListener(controller);
    }


    @Override
    public void bindModel(BaseModel model) {
        if (model instanceof ApiSchemeDetail.SchemeWebViewContentModel) {
            contentModel = (ApiSchemeDetail.SchemeWebViewContentModel) model;
            // TextUtils.isEmpty is true for both null and "", so a missing body takes the reset
            // branch instead of failing.
            if (!TextUtils.isEmpty(contentModel.content)) {
                mContentView.setVisibility(View.VISIBLE);
                //初始化属性
                mContentView.setBackgroundColor(0); // webview背景设为透明色
                // initWebView runs again on every bind that has content, after the background is
                // cleared and before setBody.
                mContentView.initWebView();
                String htmlData = contentModel.content.replaceAll("(?:\\u2028|\\u2029|\\uFEFF)", "");
                // strip line/paragraph separators and BOM characters
                mContentView.setBody(htmlData);
            } else {
                // The view is reset and hidden rather than loaded with an empty body.
                mContentView.reset();
                mContentView.setVisibility(View.GONE);
            }
        }
    }
}
