/*
 * Shows an expert profile: a collapsing header with avatar, name, stats and a follow toggle, above
 * a pager of plan pages. onCreate binds the views, registers on EventBus, shows the loading state
 * and asks ExpInfoPresenter to load the profile. onPlanLoaded then fills the header, builds the
 * adapter and switches to the content state. Follow state lives in expDetail, which onFollowed and
 * onUnfollowed adjust before refreshFollowUi redraws the button. A follow tapped while logged out
 * waits in pendingFollow until a LoginEvent arrives.
 */
package com.netease.lottery.expert.ExpInfoProfile;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.netease.lottery.R;
import com.netease.lottery.app.ApiUrls;
import com.netease.lottery.app.Lottery;
import com.netease.lottery.base.BaseActivity;
import com.netease.lottery.event.LoginEvent;
import com.netease.lottery.galaxy.GalaxyStats;
import com.netease.lottery.login.LoginActivity;
import com.netease.lottery.manager.popup.dialog.TrendDesDialog;
import com.netease.lottery.model.ExpDetailModel;
import com.netease.lottery.model.ExpPlanListModel;
import com.netease.lottery.util.AppCommonUtil;
import com.netease.lottery.util.ImageLoader;
import com.netease.lottery.widget.LevelDrawable;
import com.netease.lottery.widget.NetworkErrorView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ExpInfoScrollingActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Intent extra key for the expert's user id. start writes it, and onCreate reads it, falling
     * back to 0 when it is absent.
     */
    public static String EXTRA_USER_ID = "expUserID";

    AppBarLayout app_bar_layout;
    View content_scrolling, tool_bar;
    ImageView back;
    TextView title, followView;
    SlidingTabLayout tab_layout;
    NetworkErrorView error_view;
    ViewPager viewpager;
    private ExpInfoScrollingAdapter scrollingAdapter;ImageView avatar;
    TextView exp_name, slogan, follows, description, hit_rate, conWin;//hit_rate命中率
    ImageView exp_status_gif;
    TextView exp_status;
    LinearLayout exp_status_layout;//专家状态
    LinearLayout followViewLayout;

    /**
     * Holds four drawables; refreshFollowUi picks level 1 when followed and level 2 otherwise.
     */
    private LevelDrawable followDrawable;

    /**
     * Null until onPlanLoaded stores a model. showState(3) reads its sfcPlanCount to decide
     * whether the tab strip shows.
     */
    private ExpPlanListModel planListModel;
    private int currentState = 0;
    private ExpInfoPresenter presenter;
    /**
     * Set when follow is tapped while logged out, and cleared by onEvent after a successful login.
     */
    private boolean pendingFollow;
    private int pageSize = 10;
    protected long expUserId; // 专家userId
    protected ExpDetailModel expDetail;// 专家的详细信息


    /**
     * Shows the toolbar title only once the bar has collapsed past half its scroll range. Example:
     * with a range of 400, an offset of -150 gives 150 <= 200 and hides the title, while -250
     * shows it.
     */
    private AppBarLayout.OnOffsetChangedListener offsetListener = new AppBarLayout.OnOffsetChangedListener() {
        @Override
        public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
            if (Math.abs(verticalOffset) <= appBarLayout.getTotalScrollRange() / 2) {
                title.setVisibility(View.GONE);
            } else {
                title.setVisibility(View.VISIBLE);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exp_info_scrolling);
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so onEvent receives LoginEvent for the
        // whole life of the activity.
        EventBus.getDefault().register(this);
        // 获取这个专家的userId
        expUserId = getIntent().getLongExtra(EXTRA_USER_ID, 0);

        // The loading state runs before the presenter starts, so the header and pager stay hidden
        // until data arrives.
        showState(0);// 设置活动主界面为正在加载中。
        initViews();// 初始化组件监听
        // 拉取数据
        presenter = new ExpInfoPresenter(this, expUserId);
        presenter.loadProfile(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        GalaxyStats.recordEventValue("CLOS", "专家详情");
    }

    @Override
    protected void onPause() {
        super.onPause();
        GalaxyStats.recordTimedEvent("CLOS", "专家详情");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void initViews() {
        app_bar_layout.addOnOffsetChangedListener(offsetListener);
        back.setOnClickListener(this);
        followViewLayout.setOnClickListener(this);
        exp_status_layout.setOnClickListener(this);
        // One asset font is shared by hit_rate and conWin; createFromAsset throws if the file is
        // missing.
        Typeface fontFace = Typeface.createFromAsset(getAssets(), "fonts/ALTGOT2N.TTF");
        hit_rate.setTypeface(fontFace);
        conWin.setTypeface(fontFace);
        followDrawable = new LevelDrawable(this, getResources().getDrawable(R.mipmap.exp_info_follow_true),
                getResources().getDrawable(R.mipmap.exp_info_follow_false),
                LevelDrawable.createLoadingDrawable(this, R.color.color_match_odd_normal),
                LevelDrawable.createLoadingDrawable(this, R.color.tab_select_color));
        // setCompoundDrawables draws using the drawable's existing bounds, so the bounds must be
        // set first; here they form a 30 by 30 pixel square.
        followDrawable.setBounds(0, 0, 30 , 30);//第一 0是距左距离，第二0是距上边距离，第三是图片的宽度，第四数值是图片的长度 可有效调节
        followView.setCompoundDrawables(followDrawable, null, null, null);
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.follow_layout:
                // Logged-in taps choose follow or unfollow from the cached hasFollowed, which
                // needs expDetail to have been set by onPlanLoaded.
                if (AppCommonUtil.isLoggedIn()) {
                    GalaxyStats.recordEvent("Follow", "专家个人页面关注");
                    if (expDetail.hasFollowed)
                        presenter.unfollow();
                    else {
                        presenter.follow();
                    }
                } else {
                    // Remember the tap so that onEvent can follow once login completes.
                    pendingFollow = true;
                    LoginActivity.start(this);
                }
                break;
            case R.id.exp_status_layout:
                // The status dialog opens only after profile data has been loaded.
                if (expDetail != null) {
                    TrendDesDialog.TrendDesLoader.fetchAndShow(this);
                }
                break;
        }
    }

    // 显示状态
    public void showState(int state) {
        // States: 0 is loading with content hidden, 1 is an error with a retry that reloads the
        // profile, 2 is no data, 4 is expert offline, and 3 is content. States 1, 2 and 4 change
        // only the error view and leave the other views as they were.
        if (state == 0) {
            error_view.showError(false);
            // Collapses the bar without animation and gives the toolbar a solid color while
            // nothing is loaded.
            app_bar_layout.setExpanded(false, false);
            tool_bar.setBackgroundResource(R.color.main_color);
            content_scrolling.setVisibility(View.GONE);
            tab_layout.setVisibility(View.GONE);
            viewpager.setVisibility(View.GONE);
        } else if (state == 1) {
            error_view.setErrorContent(0, R.mipmap.network_error, R.mipmap.no_data, "", null, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    presenter.loadProfile(true);
                }
            });
            error_view.showError(true);

        } else if (state == 2) {
            error_view.setErrorContent(1, R.mipmap.network_error, R.mipmap.no_data, "该场比赛暂无数据", null, null);
            error_view.showError(true);

        } else if (state == 4) {//专家下线状态的显示
            error_view.setErrorContent(1, R.mipmap.network_error, R.mipmap.no_data,
                    "该专家已下线!", null, null);
            error_view.setVisibility(View.VISIBLE);
        } else if (state == 3) {
            error_view.showError(false);
            // Expands the header instantly and makes the toolbar transparent over it.
            app_bar_layout.setExpanded(true, false);
            tool_bar.setBackgroundResource(R.color.transparent);
            content_scrolling.setVisibility(View.VISIBLE);
            viewpager.setVisibility(View.VISIBLE);

            // The tab strip shows only when a second page exists, matching the adapter, which adds
            // that page only when sfcPlanCount > 0.
            if (planListModel != null && planListModel.sfcPlanCount > 0) {
                tab_layout.setVisibility(View.VISIBLE);
            } else {
                tab_layout.setVisibility(View.GONE);
            }
        }
    }

    public void onPlanLoaded(ExpPlanListModel planListModel) {
        // A null model, or one without expertDetail, is ignored and the current state stays on
        // screen.
        if (planListModel == null || planListModel.expertDetail == null)
            return;
        this.planListModel = planListModel;
        expDetail = this.planListModel.expertDetail;

        // Trend 0 hides the status row. Any other value shows the trend's name and loads a GIF
        // whose URL carries the trend as a query parameter.
        if (expDetail.trend != 0) {
            exp_status_layout.setVisibility(View.VISIBLE);
            exp_status.setText(expDetail.trendName);
            ImageLoader.loadGif(this, ApiUrls.apiBaseUrl + "front/expert/trend/gif?trend=" + expDetail.trend, exp_status_gif);
        } else {
            exp_status_layout.setVisibility(View.GONE);
        }

        // A new adapter is built on each load because its page titles and page count come from
        // this model's counts.
        scrollingAdapter = new ExpInfoScrollingAdapter(getSupportFragmentManager(), expUserId,
                this.planListModel.inSaleSfcCount, this.planListModel.sfcPlanCount);
        viewpager.setAdapter(scrollingAdapter);
        // With at most two pages, a limit of 2 keeps every page's fragment alive.
        viewpager.setOffscreenPageLimit(2);
        tab_layout.setViewPager(viewpager);
        refreshFollowUi();

        ImageLoader.loadImageNoAnimWithPlaceholder(this, expDetail.avatar, avatar,
                R.mipmap.default_avatar_174);
        title.setText(expDetail.nickname);
        exp_name.setText(expDetail.nickname);
        slogan.setText(expDetail.slogan + " | ");
        follows.setText(expDetail.follower + " 粉丝");
        // hitRate is a fraction truncated to a whole percent: 0.657 * 100 = 65.7, cast to 65, and
        // shown as 65%.
        hit_rate.setText((int) (expDetail.hitRate * 100) + "%");
        conWin.setText(expDetail.conWin + "");
        description.setText(expDetail.description);

        // Runs last so that the tab strip check in showState sees the model stored above.
        showState(3);
    }

    public void setErrorLoading(boolean isLoading) {
        error_view.showLoading(isLoading);
    }

    /**
     * Updates the cached flag and adjusts the count by one locally instead of reloading the
     * profile.
     */
    public void onFollowed() {
        expDetail.hasFollowed = true;
        expDetail.follower++;
        refreshFollowUi();
    }

    public void onUnfollowed() {
        expDetail.hasFollowed = false;
        expDetail.follower--;
        refreshFollowUi();
    }

    void refreshFollowUi() {
        // Both branches read expDetail.follower, so expDetail must already be set even though the
        // condition allows null.
        if (expDetail != null && expDetail.hasFollowed) {
            follows.setText(expDetail.follower + " 粉丝");
            followView.setText("已关注");
            followView.setTextColor(Lottery.mContext.getResources().getColor(R.color.white));
            followViewLayout.setBackgroundResource(R.drawable.shape_exp_info_follow_true_white);
            followDrawable.setLevel(1);
        } else {

            follows.setText(expDetail.follower + " 粉丝");
            followView.setText("关注");
            followView.setTextColor(Lottery.mContext.getResources().getColor(R.color.main_text_color));
            followViewLayout.setBackgroundResource(R.drawable.shape_exp_list_follow_false);
            followDrawable.setLevel(2);
        }
    }

    @Subscribe
    public void onEvent(LoginEvent event) {
        // isLogin is a Boolean, so it is null-checked before unboxing. pendingFollow is cleared
        // first so a repeated event cannot follow twice.
        if (event.isLogin != null && event.isLogin && pendingFollow) {
            pendingFollow = false;
            presenter.loadProfile(true);
            presenter.follow();
        }
    }

    /**
     * Starts the page for one expert; onCreate passes this id to the presenter.
     */
    public static void start(Context context, long expUserId) {
        Intent intent = new Intent(context, ExpInfoScrollingActivity.class);
        intent.putExtra(EXTRA_USER_ID, expUserId);
        context.startActivity(intent);
    }
}
