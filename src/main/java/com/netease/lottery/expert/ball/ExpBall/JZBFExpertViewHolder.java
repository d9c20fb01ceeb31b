/*
 * Renders one expert row and its follow button for several expert lists. `bindData` stores the
 * model in `item` and picks a layout by the hosting fragment's type, setting `pageCode` on the
 * way. Clicks on the follow area call `toggleFollow`. A logged-out user is sent to login, and the
 * holder listens for the login event to retry the same expert. A follow result flows through
 * `onFollowChanged` into `item`, the button, the owning controller's list and an
 * `ExpFollowRefresh` broadcast tagged with `pageCode`. The click handlers read `item`, so a row
 * must be bound before it is clicked.
 */
package com.netease.lottery.expert.ball.ExpBall;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import com.netease.lottery.R;
import com.netease.lottery.app.ApiUrls;
import com.netease.lottery.app.Lottery;
import com.netease.lottery.base.BaseFragment;
import com.netease.lottery.event.ExpFollowRefresh;
import com.netease.lottery.event.FollowEvent;
import com.netease.lottery.event.LoginEvent;
import com.netease.lottery.expert.ExpInfoProfile.ExpInfoScrollingActivity;
import com.netease.lottery.expert.ball.EarningRate.EarningRateController;
import com.netease.lottery.expert.ball.EarningRate.EarningRateFragment;
import com.netease.lottery.expert.ball.Popularity.PopularityController;
import com.netease.lottery.expert.ball.Popularity.PopularityFragment;
import com.netease.lottery.expert.follow.ExpCare.ExpCareFragment;
import com.netease.lottery.galaxy.GalaxyStats;
import com.netease.lottery.login.LoginActivity;
import com.netease.lottery.manager.ToastManager;
import com.netease.lottery.model.ExpAllItemModel;
import com.netease.lottery.network.api.FollowApi;
import com.netease.lottery.normal.LabelsLinearLayout;
import com.netease.lottery.util.AppCommonUtil;
import com.netease.lottery.util.ImageLoader;
import com.netease.lottery.util.SystemUtil;
import com.netease.lottery.widget.LevelDrawable;
import com.netease.lottery.widget.recycleview.BaseViewHolder;
import com.netease.lottery.widget.recycleview.RecycleViewController;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class JZBFExpertViewHolder extends BaseViewHolder<ExpAllItemModel> {

    ImageView headView;

    ImageView exp_trend_gif;

    View divider;

    TextView nameView;

    LabelsLinearLayout labels;

    TextView mDescription;

    TextView num;

    LinearLayout followViewLayout;
    TextView followView;

    TextView exp_scheme_descrip_tv;

    /**
     * Model of the row currently shown. It is replaced on every `bindData` and read by the click
     * handlers and the follow callback.
     */
    private ExpAllItemModel item;
    /**
     * Left icon of the follow text. `refreshFollowView` sets level 1 when followed and level 2
     * when not.
     */
    private LevelDrawable followDrawable;
    private Context context;
    private int sportType;

    /**
     * Expert id the user tried to follow while logged out. A login retries only while the row
     * still shows that expert.
     */
    private long pendingFollowUserId;

    /**
     * May be null when built through the two-argument factory; follow changes then skip the
     * controller update.
     */
    private RecycleViewController controller;

    /**
     * Tag posted with `ExpFollowRefresh`. Starts as `PAGE_ALL` and is overwritten in `bindData`
     * according to the fragment and sport.
     */
    private int pageCode = ExpFollowRefresh.PAGE_ALL;

    private final BaseFragment fragment;

    public JZBFExpertViewHolder(View itemView, BaseFragment fragment, RecycleViewController controller,int sportType) {
        super(itemView);
        this.fragment = fragment;
        this.sportType = sportType;
        this.controller = controller;
        this.context = itemView.getContext();
        // Must run before the next lines, which use `followView` and `followViewLayout`.
        ButterKnife.bind(this, itemView);
        followDrawable = new LevelDrawable(itemView.getContext(), itemView.getContext().getResources().getDrawable(R.mipmap.exp_list_follow_true), itemView.getContext().getResources().getDrawable(R.mipmap.exp_list_follow_false), LevelDrawable.createLoadingDrawable(itemView.getContext(), R.color.color_match_odd_normal), LevelDrawable.createLoadingDrawable(itemView.getContext(), R.color.tab_select_color));
        // `setCompoundDrawables` draws with the drawable's own bounds, so they are fixed here at
        // 30×30 px.
        followDrawable.setBounds(0, 0, 30, 30);
        followView.setCompoundDrawables(followDrawable, null, null, null);

        followViewLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The statistic is logged before the follow attempt. Sport types other than 1 and
                // 2 log nothing.
                if (sportType == 2) {
                    GalaxyStats.recordEvent("Follow", "篮球专家列表关注");
                } else if (sportType == 1) {
                    GalaxyStats.recordEvent("Follow", "足球专家列表关注");
                }
                toggleFollow();
            }
        });

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sportType == 2) {

                } else if (sportType == 1) {

                }
                // Experts with `eStatus` 1 get an "offline" toast instead of their profile page.
                if(item.eStatus==1){
                    ToastManager.showToast("该专家已下线");
                    return;
                }
                ExpInfoScrollingActivity.start(v.getContext(), item.userId);
            }
        });

        // The rank number uses a font loaded from assets once per holder.
        Typeface font = Typeface.createFromAsset(context.getAssets(), "fonts/ALTGOT2N.TTF");
        num.setTypeface(font);

    }

    /**
     * Builds a holder with no controller, so follow changes update only this row and the
     * broadcast.
     */
    public static JZBFExpertViewHolder createViewHolder(ViewGroup parent, BaseFragment fragment, int sportType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.jzbf_item_exp_ball,
                parent, false);
        return new JZBFExpertViewHolder(view, fragment, null,sportType);
    }

    public static JZBFExpertViewHolder createViewHolder(ViewGroup parent, BaseFragment fragment, RecycleViewController controller, int sportType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.jzbf_item_exp_ball,
                parent, false);
        return new JZBFExpertViewHolder(view, fragment, controller, sportType);
    }

    @Override
    public void bindData(ExpAllItemModel expInfoModel) {
        // A null model leaves the row showing its previous content.
        if (expInfoModel == null) {
            return;
        }
        item = expInfoModel;
        ImageLoader.loadImageNoAnimWithPlaceholder(headView.getContext(), item.avatar, headView, R.mipmap.default_avatar_150);
        nameView.setText(item.nickname);

        // Trend 0 hides the GIF. Otherwise the trend goes into the query, e.g. trend 3 gives the
        // base URL + "front/expert/trend/gif?trend=3".
        if(item.trend!=0){
            exp_trend_gif.setVisibility(View.VISIBLE);
            String url=ApiUrls.apiBaseUrl+"front/expert/trend/gif?trend="+item.trend;
            ImageLoader.loadGif(exp_trend_gif.getContext(),url,exp_trend_gif);
        }else{
            exp_trend_gif.setVisibility(View.GONE);
        }


        // Only the first matching fragment type applies. A fragment of none of these types leaves
        // `pageCode` and the layout as they were, apart from the divider.
        if (fragment instanceof ExpBallFragment) {
            // 足球、篮球 ---  全部
            if (sportType == 1) {
                pageCode = ExpFollowRefresh.PAGE_FOOTBALL_ALL;
            } else {
                pageCode = ExpFollowRefresh.PAGE_BASKETBALL_ALL;
            }
            bindFootballItem();
        } else if (fragment instanceof ExpCareFragment) {
            // 足球、篮球 --- 关注
            if (sportType == 1) {
                pageCode = ExpFollowRefresh.PAGE_FOLlOW_FOOTBALL;
            } else {
                pageCode = ExpFollowRefresh.PAGE_FOLlOW_BASKETBALL;
            }
            bindCareItem();

        } else if (fragment instanceof PopularityFragment) {
            // 足球、篮球 ---  人气
            if (sportType == 1) {
                pageCode = ExpFollowRefresh.PAGE_FOOTBALL_POPULARITY;
            } else {
                pageCode = ExpFollowRefresh.PAGE_BASKETBALL_POPULARITY;
            }
            bindPopularityItem();
        } else if (fragment instanceof EarningRateFragment) {
            // Only football sets a code here; other sports keep whatever `pageCode` held before.
            if (sportType == 1) {
                pageCode = ExpFollowRefresh.PAGE_FOOTBALL_EARNINGRATE;
            }
            bindEarningRateItem();
        }
        divider.setVisibility(View.VISIBLE);
    }

    /**
     * 全部  --- 专家信息、描述
     */
    public void bindFootballItem() {
        // The slogan is highlighted only when `eType` is 1 and `eStatus` is 0; all other rows get
        // grey.
        if (item.eType == 1 && item.eStatus == 0) {
            mDescription.setTextColor(ContextCompat.getColor(nameView.getContext(), R.color._FF65AFFF));
        } else {
            mDescription.setTextColor(ContextCompat.getColor(nameView.getContext(), R.color._999999));
        }
        mDescription.setText(item.slogan);
        addLabels();
        refreshFollowView();
        exp_scheme_descrip_tv.setVisibility(View.GONE);
        followViewLayout.setVisibility(View.VISIBLE);
    }

    /**
     * 关注  --- 推荐方案描述、关注
     */
    public void bindCareItem() {
        if (item.eType == 1 && item.eStatus == 0) {
            mDescription.setTextColor(ContextCompat.getColor(nameView.getContext(), R.color._FF65AFFF));
        } else {
            mDescription.setTextColor(ContextCompat.getColor(nameView.getContext(), R.color._999999));
        }
        mDescription.setText(item.slogan);

        exp_scheme_descrip_tv.setVisibility(View.VISIBLE);
        exp_scheme_descrip_tv.setText(item.threadDescribe);

        // In the follow list only offline experts (`eStatus` 1) keep a follow button, which
        // `refreshFollowView` labels "取消关注".
        if (item.eStatus == 1) {
            refreshFollowView();
        } else {
            followViewLayout.setVisibility(View.GONE);
        }

    }

    public void bindPopularityItem() {
        labels.setVisibility(View.GONE);
        num.setVisibility(View.VISIBLE);
        updateRank();
        mDescription.setText("周人气 " + item.popularity);
        mDescription.setTextColor(0xFFFF6618);
        refreshFollowView();
        followViewLayout.setVisibility(View.VISIBLE);
    }

    public void bindEarningRateItem() {
        labels.setVisibility(View.GONE);
        num.setVisibility(View.VISIBLE);
        updateRank();
        mDescription.setText("周盈利率 " + item.earningRate + "%");
        mDescription.setTextColor(0xFFFF6618);
        refreshFollowView();
        followViewLayout.setVisibility(View.VISIBLE);
    }

    private void updateRank() {
        // `position` is the holder's zero-based list index, so index 0 is rank 1. Ranks 1–3 show
        // medal images with empty text. Lower ranks clear the image and pad to two digits: index 4
        // gives "05", index 11 gives "12".
        int rank = position + 1;
        if (rank == 1) {
            num.setBackgroundResource(R.mipmap.popularity_1);
            num.setText("");
        } else if (rank == 2) {
            num.setBackgroundResource(R.mipmap.popularity_2);
            num.setText("");
        } else if (rank == 3) {
            num.setBackgroundResource(R.mipmap.popularity_3);
            num.setText("");
        } else {
            num.setBackgroundResource(0);
            if (rank < 10) {
                num.setText("0" + rank);
            } else {
                num.setText("" + rank);
            }
        }
    }

    private void addLabels() {
        // Old labels are removed first so a rebound row does not keep the previous expert's
        // labels.
        labels.removeAllViews();
        //命中率
        if (item.showHitRate && !TextUtils.isEmpty(item.bAllRate)) {
            addLabel(item.bAllRate, R.color.label_blue_text, R.drawable.blue_text_bg);
        }
        // A streak label appears only for two or more wins in a row, e.g. `maxWin` 3 shows "3连红".
        if (item.maxWin >= 2) {
            addLabel(item.maxWin + "连红", R.color.label_red_text, R.drawable.red_text_bg);
        }
    }

    private void addLabel(String text, int textColorId, int backgroundId) {
        TextView view = new TextView(context);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Only labels after the first get a 5 dp left gap, so the first sits flush with the row.
        if (labels.getChildCount() > 0) {
            params.setMargins(SystemUtil.dpToPx(context, 5), 0, 0, 0);
        }
        view.setMaxLines(1);
        view.setLayoutParams(params);
        view.setPadding(SystemUtil.dpToPx(context, 5), SystemUtil.dpToPx(context, 1), SystemUtil.dpToPx(context, 5), SystemUtil.dpToPx(context, 1));
        // Size is in sp, the unit used by `setTextSize(float)`.
        view.setTextSize(10);
        view.setTextColor(context.getResources().getColor(textColorId));
        view.setBackgroundResource(backgroundId);
        view.setText(text);
        labels.addView(view);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginEvent e) {
        // Unregisters on any login event, so one registration triggers at most one retry. The
        // retry needs a confirmed login and the row still showing the pending expert.
        EventBus.getDefault().unregister(this);
        if (e.isLogin != null && e.isLogin && pendingFollowUserId == item.userId) {
            toggleFollow();
        }
    }

    private void toggleFollow() {
        if (item == null) {
            return;
        }
        // When logged out, this opens login and registers for the login event, storing the expert
        // id. The `isRegistered` check avoids registering twice, which EventBus rejects.
        if (!AppCommonUtil.isLoggedIn()) {
            LoginActivity.startWithLink(fragment.getActivity(), fragment.getPageInfo().createLinkInfo("内容列表区域", "4"));
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
            pendingFollowUserId = item.userId;
            return;
        }
        // Both views stay disabled until `refreshFollowView` re-enables them after a result.
        followView.setEnabled(false);
        followViewLayout.setEnabled(false);
        // The current `hasFollowed` is passed so the API performs the opposite action.
        FollowApi.INSTANCE.promptFollowExpert(fragment.getActivity(),
                item.hasFollowed, item.userId, new FollowApi.FollowListener() {
                    @Override
                    public void onResult(FollowEvent followEvent) {
                        if(item==null){
                            return;
                        }
                        // Ignores results for other content types or experts, since the row may
                        // have been rebound meanwhile.
                        if (followEvent.getType().equals("expert") && followEvent.getId() ==item.userId) {
                            onFollowChanged(followEvent.getHasFollow(), item.userId);
                            // Unfollowing an offline expert in the follow list asks that fragment
                            // to refresh this item.
                            if (item.eStatus == 1 && !followEvent.getHasFollow()) {
                                if (fragment instanceof ExpCareFragment) {
                                    ((ExpCareFragment) fragment).refreshItem(item);
                                }
                            }
                        }
                    }
                });
        // True logs "unfollow" and false logs "follow", reading the flag as it stands at this
        // point.
        if (item.hasFollowed) {
            com.netease.lottery.galaxy2.GalaxyEvents.sendFollowEvent(fragment.getPageInfo(), String.valueOf(item.userId), "unfollow","内容列表区域");
        } else {
            com.netease.lottery.galaxy2.GalaxyEvents.sendFollowEvent(fragment.getPageInfo(), String.valueOf(item.userId), "follow","内容列表区域");
        }
    }

    private void refreshFollowView() {

        // Re-enables the views and restores the icon, because the offline branch below removes it.
        followView.setEnabled(true);
        followViewLayout.setEnabled(true);
        followView.setCompoundDrawables(followDrawable, null, null, null);
        // Offline experts show "取消关注" with no icon. Text colour and background stay as they were.
        if (item.eStatus == 1) {
            followView.setText("取消关注");
            followView.setCompoundDrawables(null, null, null, null);
            followViewLayout.setVisibility(View.VISIBLE);
        } else if (item.hasFollowed) {
            followView.setText("已关注");
            followView.setTextColor(Lottery.mContext.getResources().getColor(R.color.color_match_odd_normal));
            followViewLayout.setBackgroundResource(R.drawable.shape_exp_list_follow_true_white);
            followDrawable.setLevel(1);
        } else {
            followView.setText("关注");
            followView.setTextColor(Lottery.mContext.getResources().getColor(R.color.tab_select_color));
            followViewLayout.setBackgroundResource(R.drawable.shape_exp_list_follow_false);
            followDrawable.setLevel(2);
        }

    }

    public void onFollowChanged(boolean hasFollow, long userId) {
        // The row's own model and button change first; the controller's copy is then updated by
        // user id.
        item.hasFollowed = hasFollow;
        refreshFollowView();
        if (controller != null) {
            if (controller instanceof ExpBallListController) {
                ((ExpBallListController) controller).updateFollowState(userId, hasFollow);
            }
            if (controller instanceof EarningRateController) {
                ((EarningRateController) controller).setFollowed(userId, hasFollow);
            }

            if (controller instanceof PopularityController) {
                ((PopularityController) controller).updateFollowed(userId, hasFollow);
            }

        }

        // Tells other expert pages, identified by `pageCode`, that a follow state changed.
        EventBus.getDefault().post(new ExpFollowRefresh(pageCode));

    }
}
