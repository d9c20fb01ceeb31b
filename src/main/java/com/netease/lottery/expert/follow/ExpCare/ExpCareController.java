/*
 * Drives the paged list of experts the user follows for one ball type. The fragment builds it, the
 * superclass requests pages through createCall, and each row is a JZBFExpertViewHolder. Every
 * refresh also posts a count event through the fragment, and every page request records an
 * analytics column event. When the list is empty, the empty-state getters switch on login state
 * and give signed-out users a tap-to-login prompt.
 */
package com.netease.lottery.expert.follow.ExpCare;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.netease.lottery.R;
import com.netease.lottery.expert.ball.ExpBall.JZBFExpertViewHolder;
import com.netease.lottery.galaxy.GalaxyStats;
import com.netease.lottery.login.LoginActivity;
import com.netease.lottery.model.ApiExpertList;
import com.netease.lottery.model.ExpAllItemModel;
import com.netease.lottery.network.ApiClient;
import com.netease.lottery.util.AppCommonUtil;
import com.netease.lottery.widget.recycleview.RecycleViewController;

import retrofit2.Call;

public class ExpCareController extends RecycleViewController<ExpAllItemModel, ApiExpertList, JZBFExpertViewHolder> {
    //球种類型
    private int expType;
    private Context context;
    private ExpCareFragment careFragment;
    public ExpCareController(ExpCareFragment fragment, int expType, Context context) {
        // The last argument, 20, is the same value createCall sends to the server as the page
        // size.
        super(fragment, true, true, 20);
        this.expType = expType;
        this.context = context;
        careFragment=fragment;
    }


    @Override
    public JZBFExpertViewHolder createViewHolder(ViewGroup parent, int viewType) {
        return createExpertViewHolder(parent, viewType);
    }

    /**
     * Kept apart from createViewHolder so a subclass can swap the holder; expType is passed so
     * rows render for the same ball type as the list.
     */
    public JZBFExpertViewHolder createExpertViewHolder(ViewGroup parent, int viewType) {
        return JZBFExpertViewHolder.createViewHolder(parent, careFragment,expType);
    }

    @Override
    public void onRefreshStart() {
        super.onRefreshStart();
        // Runs on every refresh so listeners of ExpCountEvent can update the followed-expert count
        // along with the list.
        this.careFragment.postExpCount();
    }

    @Override
    public Call<ApiExpertList> createCall(boolean refresh, int pageIndex, int pageSize) {
        trackColumn(refresh);

        // Sends the fixed 20 instead of pageSize, which keeps requests in step with the 20 given
        // to the superclass constructor.
        return ApiClient.getService().getFollowExperts(expType, pageIndex, 20);
    }





    @Override
    public String getCacheKey() {
        // Appending expType keeps caches apart, e.g. the type 1 and type 2 lists never share
        // cached pages.
        return super.getCacheKey() + expType;
    }

    @Override
    public String getEmptyTitle() {
        if (AppCommonUtil.isLoggedIn()) {
            return "";
        }
        return "点击登录";
    }

    @Override
    public int getEmptyImage() {
        if (AppCommonUtil.isLoggedIn()) {
            return super.getEmptyImage();
        }
        return R.mipmap.icon_exp_empty;
    }

    /**
     * Only signed-out users get a clickable empty view, which opens the login screen with the
     * context from the constructor.
     */
    @Override
    public View.OnClickListener getEmptyClickListener() {
        if (AppCommonUtil.isLoggedIn()) {
            return null;
        }
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LoginActivity.start(context);
            }
        };
    }

    @Override
    public String getEmptyText() {
        if (AppCommonUtil.isLoggedIn()) {
            return "还未关注任何专家";
        }
        return "您还没有登录,点击进行登录。";
    }

    public void trackColumn(boolean refresh) {

        // Type 1 logs the football column and type 2 the basketball column; any other type records
        // nothing.
        switch (expType) {
            case 1:
                GalaxyStats.recordEvent("Column", "专家-关注-足球专家");
                break;
            case 2:
                GalaxyStats.recordEvent("Column", "专家-关注-篮球专家");
                break;
        }
    }

    public void reportItem(ExpAllItemModel json) {
        if (json != null) {
            ExpCareHelper.report(json);
        }
    }

    @Override
    public int getItemType(ExpAllItemModel json) {
        return 0;
    }
}
