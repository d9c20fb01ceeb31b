/*
 * Hosts one BaseFragment chosen by class name, which the static start helpers pass in the
 * "fragment_name" extra. initFragment creates that class with the whole extras bundle as its
 * arguments and adds it to the content container; after recreation, the existing fragment is
 * looked up instead. Back presses are offered to the fragment before the activity handles them,
 * and touches flagged by AppCommonUtil.isFastClick are dropped.
 */
package com.netease.lottery.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;

import androidx.fragment.app.Fragment;

import com.netease.lottery.R;
import com.netease.lottery.util.AppCommonUtil;

public class FragmentContainerActivity extends SwipeBackBaseActivity {
    /**
     * The hosted fragment, or null when initFragment bailed out or the restored fragment is not a
     * BaseFragment.
     */
    protected BaseFragment contentFragment;

    protected String fragmentName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_container_layout);
        // After recreation the fragment manager restores the fragment itself; adding it again
        // would give two. contentFragment is then looked up from the fragment manager.
        if (savedInstanceState == null) {
            initFragment();
        } else {
            Fragment restored = getSupportFragmentManager().findFragmentById(razerdp.library.R.id.content);
            if (restored instanceof BaseFragment) contentFragment = (BaseFragment) restored;
        }
    }

    /**
     * Without a "fragment_name" extra the activity closes at once. Every extra, fragment_name
     * included, becomes the fragment's arguments, so keys a caller puts in param reach the
     * fragment. A class that is not a BaseFragment fails at the cast.
     */
    protected void initFragment(){
        Bundle extras = getIntent().getExtras();
        if(extras == null || !extras.containsKey("fragment_name")){
            finish();
            return;
        }

        fragmentName = extras.getString("fragment_name");
        contentFragment = (BaseFragment) Fragment.instantiate(this, fragmentName,extras);
        if (contentFragment == null) {
            finish();
            return;
        }
        getSupportFragmentManager().beginTransaction()
                .add(razerdp.library.R.id.content, contentFragment).commit();
    }

    @Override
    protected void onDestroy() {
        contentFragment = null;
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // A fragment that reports full-screen swallows Back entirely. Otherwise the fragment gets
        // the first chance, and a true result from its onBackPressed stops the default finish.
        if(contentFragment != null
                && contentFragment.getActivity() != null
                && contentFragment.isFullScreen()){
            return;
        }
        if (contentFragment != null && contentFragment.onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }

    /**
     * A null context is ignored. A non-null param bundle is changed in place and gains the
     * fragment_name key.
     */
    public static void startFromContext(Context context, String fragmentName, Bundle param) {
        if (context == null) return;
        Intent intent = new Intent(context, FragmentContainerActivity.class);
        Bundle newParam = param == null ? new Bundle() : param;
        newParam.putString("fragment_name", fragmentName);
        intent.putExtras(newParam);
        context.startActivity(intent);
    }

    /**
     * Same as startFromContext, but with no null check on activity.
     */
    public static void startFromActivity(Activity activity, String fragmentName, Bundle param) {
        Intent intent = new Intent(activity, FragmentContainerActivity.class);
        Bundle newParam = param == null ? new Bundle() : param;
        newParam.putString("fragment_name", fragmentName);
        intent.putExtras(newParam);
        activity.startActivity(intent);
    }

    /**
     * start, launch and startFragment all forward to startFromContext.
     */
    public static void start(Context context, String fragmentName, Bundle param) {
        startFromContext(context, fragmentName, param);
    }

    public static void launch(Context context, String fragmentName, Bundle param) {
        startFromContext(context, fragmentName, param);
    }

    public static void startFragment(Context context, String fragmentName, Bundle param) {
        startFromContext(context, fragmentName, param);
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The same fast-tap filter: a flagged down event is consumed before any view sees it.
        if (ev.getAction() == MotionEvent.ACTION_DOWN && AppCommonUtil.isFastClick()) {
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }
}
