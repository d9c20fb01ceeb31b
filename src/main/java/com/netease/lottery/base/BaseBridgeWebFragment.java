/*
 * Plain web fragment shown below the title bar, plus static helpers that open it inside
 * FragmentContainerActivity. onViewCreated inflates the web layout and binds the web view and
 * error view. It attaches the layout under the title bar before the parent's setup runs. The start
 * helpers pack the title, URL and optional link info into the arguments bundle.
 */
package com.netease.lottery.base;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.netease.lottery.R;
import com.netease.lottery.widget.NetworkErrorView;

public class BaseBridgeWebFragment extends AbstractWebFragment {

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        // Binding and adding happen before super.onViewCreated so the getters below return real
        // views by then.
        View parentView = View.inflate(getActivity(), R.layout.fragment_base_webview, null);
        ButterKnife.bind(this, parentView);

        addContentView(parentView, true);

        super.onViewCreated(view, savedInstanceState);
    }

    /** The argument holding the page's address (the callers' name for webViewKey). */
    public static final String KEY_URL = webViewKey;

    public static void startWebFragment(Context context, String title, String url) {
        // Passes a null LinkInfo, so the fragment opens with no extra link information.
        startWebFragmentWithLink(context, null, title, url);
    }

    public static void startWebFragmentWithLink(Context context, LinkInfo linkInfo,
                                                String title, String url) {
        Bundle bundle = new Bundle();
        // Stored under "LINK_INFO", the key BaseFragment.initPageInfo reads to build the page's
        // PageInfo.
        bundle.putSerializable("LINK_INFO", linkInfo);
        bundle.putString(webTitleKey, title);
        bundle.putString(webViewKey, url);
        // The fragment is named by its class name, so the container activity creates it from that
        // name and gives it this bundle.
        FragmentContainerActivity.startFromContext(context, BaseBridgeWebFragment.class.getName(), bundle);
    }

    @Bind(R.id.webView)
    public BaseWebView webView;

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
