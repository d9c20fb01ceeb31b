/*
 * Web fragment whose page sits in a nested-scrolling web view below the title bar. It inflates its
 * own layout and binds the two views. It then places that layout under the title bar. Only then
 * does it hand over to the parent class, which gets the views through the two getters.
 */
package com.netease.lottery.base;

import android.os.Bundle;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.netease.lottery.R;
import com.netease.lottery.widget.NetworkErrorView;
import com.netease.lottery.widget.nested.NestedScrollWebView;

public class BaseBridgeNestedScrollWebFragment extends AbstractWebFragment {

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        // Inflated with no parent; addContentView supplies the layout params when it attaches the
        // view to the root layout.
        View parentView = View.inflate(getActivity(), R.layout.fragment_base_webview_nestedscroll, null);
        ButterKnife.bind(this, parentView);

        addContentView(parentView, true);

        // Runs last, so the bound web view and error view are already in place when the parent's
        // onViewCreated executes.
        super.onViewCreated(view, savedInstanceState);
    }

    @Bind(R.id.webView)
    public NestedScrollWebView webView;

    @Bind(R.id.network_view)
    public NetworkErrorView network_view;

    @Override
    BaseWebView getWebView() {
        return this.webView;
    }

    @Override
    NetworkErrorView getNetworkErrorView() {
        return this.network_view;
    }
}
