/*
 * Web fragment for one news article. open packs the title, URL and doc id into a bundle under keys
 * shared with BaseBridgeWebFragment and this class, then starts the fragment inside
 * FragmentContainerActivity. onCreate reads the doc id back under the same key.
 */
package com.netease.lottery.news;

import android.content.Context;
import android.os.Bundle;

import com.netease.lottery.base.BaseBridgeWebFragment;
import com.netease.lottery.base.FragmentContainerActivity;

public class NewsWebFragment extends BaseBridgeWebFragment {

    public static String docIdKey = "docid";
    private String docId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the key written by open; a fragment started without arguments would throw here.
        docId = getArguments().getString(docIdKey);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * context is passed straight to FragmentContainerActivity, which starts the fragment named by
     * its class name with this bundle.
     */
    public static void open(Context context, String title, String url, String docId) {
        Bundle bundle = new Bundle();
        bundle.putString(webTitleKey, title);
        bundle.putString(webViewKey, url);
        bundle.putString(docIdKey, docId);

        FragmentContainerActivity.startFromContext(context, NewsWebFragment.class.getName(), bundle);
    }
}
