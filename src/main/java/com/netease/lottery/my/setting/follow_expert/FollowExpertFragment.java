/*
 * Screen for the expert push setting: a master on/off image above the list of followed experts,
 * each of which has its own push toggle. onCreate builds the FollowExpertController, and
 * onViewCreated inflates the content through createView, which binds views, embeds the
 * controller's list and restores the master state from preferences. A tap on the master image
 * sends the new state to the server. Only after success does the fragment flip openPushEnabled,
 * persist it, redraw through refreshOpenState and broadcast a PushControlEvent. refreshOpenState
 * maps the flag to the icon, the list's visibility and a list reload.
 */
package com.netease.lottery.my.setting.follow_expert;

import android.app.Activity;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.netease.lottery.R;
import com.netease.lottery.app.ErrorCodes;
import com.netease.lottery.base.BaseFragment;
import com.netease.lottery.base.FragmentContainerActivity;
import com.netease.lottery.event.PushControlEvent;
import com.netease.lottery.manager.ToastManager;
import com.netease.lottery.model.ApiBase;
import com.netease.lottery.network.ApiCallback;
import com.netease.lottery.network.ApiClient;
import com.netease.lottery.util.AppCommonUtil;
import com.netease.lottery.util.PrefUtil;

import org.greenrobot.eventbus.EventBus;

public class FollowExpertFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Package-private so the ButterKnife binder can assign it; it stays null until createView has
     * bound the layout.
     */
    ImageView mFollowExpertOpenView;

    private FollowExpertController expertController;
    private View listView;

    /**
     * createView overwrites this from preferences before first use, so the initial true never
     * reaches the screen. Afterwards it changes only after a successful server toggle.
     */
    private boolean openPushEnabled = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before any view exists so that createView can embed the controller's list;
        // createView skips the list if this is null.
        expertController = new FollowExpertController(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setTitleRes(R.string.expert_program_push);
        // createView inflates against rootLayout without attaching, and addContentView then puts
        // the result on screen.
        addContentView(createView(LayoutInflater.from(getActivity()), rootLayout), true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public static void start(Activity activity) {
        // Opens this fragment inside FragmentContainerActivity by class name, with no arguments.
        FragmentContainerActivity.startFromActivity(activity, FollowExpertFragment.class.getName(), null);
    }

    public View createView(LayoutInflater inflater, ViewGroup viewGroup) {
        LinearLayout contentView = (LinearLayout) inflater.inflate(R.layout.activity_follow_expert, viewGroup, false);
        // Binding must come before the listener is set below, because mFollowExpertOpenView is
        // null until then.
        ButterKnife.bind(this, contentView);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        if (expertController != null) {
            listView = expertController.createView(LayoutInflater.from(getActivity()), contentView);
            // The middle argument is the child index. MATCH_PARENT is -1, and index -1 appends the
            // list after the views already in the layout.
            contentView.addView(listView, ViewGroup.LayoutParams.MATCH_PARENT, layoutParams);
            listView.setBackgroundColor(0xfff3f5f7);
        }

        mFollowExpertOpenView.setOnClickListener(this);
        // The stored flag defaults to false, so on first launch the icon shows off and the list
        // stays hidden and unloaded.
        openPushEnabled = PrefUtil.getBoolean("follow_expert_open", false);
        // Applies the restored flag at once; when it is true, this also starts the first list
        // load.
        refreshOpenState();

        return contentView;
    }

    @Override
    public void onClick(View v) {
        // Any exception from the toggle is printed and swallowed, so a click never propagates an
        // error.
        try {
            switch (v.getId()) {
                case R.id.follow_expert_open: {
                    toggleFollowExpertOpen();
                    break;
                }
                default:
                    break;
            }
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    private void toggleFollowExpertOpen() {
        try {
            showLoading(true);
            // The request carries the opposite of the current state; openPushEnabled itself
            // changes only in onSuccess.
            boolean newAllStatus = !openPushEnabled;
            ApiClient.getService().setFollowExpertPushAll(newAllStatus).enqueue(new ApiCallback<ApiBase>() {
                @Override
                public void onSuccess(ApiBase apiRes) {
                    try {
                        // A destroyed fragment skips every update, including the preference write
                        // and the event.
                        if (AppCommonUtil.isFragmentDestroyed(FollowExpertFragment.this)) {
                            return;
                        }
                        showLoading(false);
                        // Flip, persist under the same key that createView reads, then redraw.
                        // Persisting keeps the next opening of the screen in line with the
                        // accepted server state.
                        openPushEnabled = !openPushEnabled;
                        PrefUtil.putBoolean("follow_expert_open", openPushEnabled);
                        refreshOpenState();

                        SparseArray<Boolean> sparseArray = new SparseArray<>();
                        // The new master state travels in a SparseArray under key 2.
                        sparseArray.put(2, openPushEnabled);
                        EventBus.getDefault().post(new PushControlEvent(sparseArray));
                    }
                    catch(Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onErrorMessage(String errMsg) {

                }

                @Override
                public void onError(int errorCode, String msg) {
                    try {
                        if (AppCommonUtil.isFragmentDestroyed(FollowExpertFragment.this)) {
                            return;
                        }
                        showLoading(false);
                        // Uses the same message choice as FollowExpertController: the server's
                        // text when there is a code, and the default network string for noneCode.
                        if (errorCode != ErrorCodes.noneCode) {
                            ToastManager.showToast(msg);
                        } else {
                            ToastManager.showToast(R.string.default_network_error);
                        }
                    } catch(Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each call with the flag on reloads the list through expertController.refresh, so turning the
     * master on fetches fresh per-expert states. Turning it off only hides the list.
     */
    public void refreshOpenState() {
        try {
            if (getActivity().isFinishing()) {
                return;
            }
            if (openPushEnabled) {
                if (mFollowExpertOpenView != null) {
                    mFollowExpertOpenView.setImageResource(R.mipmap.turn_on);
                }
                if (listView != null) {
                    listView.setVisibility(View.VISIBLE);
                }
                if (expertController != null) {
                    expertController.refresh();
                }
            } else {
                if (mFollowExpertOpenView != null) {
                    mFollowExpertOpenView.setImageResource(R.mipmap.turn_off);
                }
                if (listView != null) {
                    listView.setVisibility(View.GONE);
                }
            }
        } catch(Exception e) {
            e.printStackTrace();
        }
    }
}
