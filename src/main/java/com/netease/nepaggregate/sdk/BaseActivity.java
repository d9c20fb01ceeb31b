/*
 * Base activity that adds each instance to the shared ActivityRegistry singleton after creation
 * and removes it once destroyed.
 */
package com.netease.nepaggregate.sdk;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

public class BaseActivity extends FragmentActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityRegistry.getInstance().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityRegistry.getInstance().unregister(this);
    }
}
