/*
 * Hosts an H5 page inside a WebViewContainer and wraps it with native chrome: a standard toolbar,
 * two stacked immersive ("lite") action bars that cross-fade on scroll, a progress bar, an error
 * page with retry, night covers, and a full-screen layer for web video. The page talks to it
 * through the scheme methods setNavBar, getTopBarHeight and pageBackConfirm, and it answers with
 * sendMessage calls such as handleNavButtonTap and handlePageBack. applyTheme reads URL parameters
 * to choose the bar mode, and a later setNavBar payload is stored and replayed on each theme or
 * title change. The host Activity learns about menus, errors, status-bar tint and swipe gestures
 * through the Updater interface.
 */
package com.netease.sdk.h5default;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.netease.cm.core.utils.DensityUtils;
import com.netease.cm.core.utils.NetworkUtils;
import com.netease.sdk.handler.Handler2;
import com.netease.sdk.handler.SchemeMethod;
import com.netease.sdk.ImageLoader;
import com.netease.sdk.web.scheme.TransferDispatcher;
import com.netease.sdk.event.weview.NEPageBackConfirm;
import com.netease.sdk.h5default.bean.SetNavBar;
import com.netease.sdk.h5default.bean.UrlParam;
import com.netease.sdk.utils.DisplayUtil;
import com.netease.sdk.utils.Logger;
import com.netease.sdk.utils.ThemeUtil;
import com.netease.sdk.view.H5ViewPager;
import com.netease.sdk.view.WebViewContainer;
import com.netease.sdk.web.R;
import com.netease.sdk.web.scheme.JsSchemeBridge;
import com.netease.sdk.web.scheme.ReplyCallback;
import com.netease.sdk.web.scheme.TypedCallback;
import com.netease.sdk.web.webinterface.ScrollChangeListener;
import com.netease.sdk.web.webinterface.WebViewHost;

import java.util.HashMap;
import java.util.Map;

/**
 * The container drives this view through the UIUpdater callbacks (progress, title, errors,
 * back/forward state, page start and finish, custom views), and all three bars send their button
 * clicks to the single onClick below.
 */
public class DefaultWebView extends FrameLayout implements View.OnClickListener, WebViewContainer.UIUpdater {
    private static final String TAG = "DefaultWebView";

    private static final String FILT_MODEL_DARK = ""; //深色模式适配（支持深色模式）
    private static final String FILT_MODEL_SUPPORT_FUTURE = "";

    /**
     * Default scroll distance, in dp, at which the lite bars switch; the constructor converts it
     * to px, and setNavBar may later replace it with a value derived from the page's alignment
     * height.
     */
    public static final float LITE_BAR_CHANGE_HEIGHT_DP = 60;//顶部变化高度
    /* error view */
    private View mError;
    private ImageView mErrorImage;
    private TextView mErrorMessage;
    private TextView mRetryText;
    /**
     * Set by onReceivedError and cleared after a retry tap only when the network is available, so
     * it stays true while the device is offline.
     */
    private boolean mIsCurrentPageError = false;//网络请求是否出错

    /* toolbar */
    private View mToolBarContainer;

    private ImageView mToolBarGraphicTitle;
    private View mToolBarGraphicTitleContainer;
    private ImageView mToolBarLeftLImageView;
    private ImageView mToolBarLeftRImageView;
    private ImageView mToolBarRightLImageView;
    /**
     * Slot that holds mCustomView when the standard toolbar is in use; the two lite bars have
     * their own slots, and updateLiteNavBarShow moves the view between those.
     */
    private RelativeLayout mToolBarRightLCustomView; //toolbar右Lcustom view
    private ImageView mToolBarRightRImageView;
    /**
     * Holds the last remote icon URL chosen by updateButtonEvent for the toolbar's right buttons;
     * setRightFreshAction and setRightShareAction reuse it before falling back to a bundled
     * drawable.
     */
    private String mToolBarReFreshIconUrl; //自定义刷新icon

    private ImageView mActionBarGraphicTitle;
    private View mActionBarGraphicTitleContainer;
    private ImageView mActionBarLeftLImageView;
    private ImageView mActionBarLeftRImageView;
    private ImageView mActionBarRightLImageView;
    private RelativeLayout mActionBarRightLCustomView; //actionbar toolbar 右Lcustom view
    private ImageView mActionBarRightRImageView;
    private String mActionBarReFreshIconUrl;//自定义刷新icon

    /**
     * Second lite bar, stacked over mActionBar; it fades in once the page scrolls past
     * mLiteBarChangeHeight and its views carry the "T" suffix throughout.
     */
    private View mActionBarT;
    private ImageView mActionBarTGraphicTitle;
    private View mActionBarTGraphicTitleContainer;
    private ImageView mActionBarLeftTLImageView;
    private ImageView mActionBarLeftTRImageView;
    private ImageView mActionBarRightTLImageView;
    private RelativeLayout mActionBarRightTLCustomView; //actionbar toolbar 右Lcustom view
    private ImageView mActionBarRightTRImageView;
    private String mActionBarTReFreshIconUrl;//自定义刷新icon

    private RelativeLayout mToolBar;
    private RelativeLayout mActionBar;

    /* progress */
    private ProgressBar pb;

    /* web view */
    private WebViewContainer mContainer;
    /**
     * Native view placed by setToolbarCustomView in a right-side custom slot; unrelated to
     * mWebCustomView, which is the page's full-screen view.
     */
    private View mCustomView;
    private FrameLayout mWebCustomViewLayout;
    private View mWebCustomView;          //WEBVIewCustomView比如视频播放View
    /**
     * Callback handed over by the page for its full-screen view; onUIHideCustomView must call it
     * so the page knows the view was dismissed.
     */
    private WebChromeClient.CustomViewCallback mCustomViewCallback;
    /**
     * While true, onReceivedRightGestureEnable ignores requests and backPressed consumes every
     * back press.
     */
    private boolean mIsFullScreen;

    /**
     * 全屏视频之前，是否允许页面右滑
     */
    private boolean mRightGestureBeforeFullScreen;
    /* title */
    private TextView mToolBarTitleTextView;
    private TextView mActionBarTitleT;

    /* 标题 */
    private String mTitle;
    private Context mContext;
    private String mUrl;
    /**
     * Updated only from onUpdateBackForward for position 0; it decides whether the back button
     * walks history or closes the Activity.
     */
    private boolean cangoback = false;
    private Updater mUpdater;
    private BackPressedListener mBackpressedListener;

    private TransferDispatcher decorator;

    /**
     *     resourceId
     */
    private int
            mToolBarMoreImgRes = R.drawable.neweb_sdk_toolbar_more,
            mToolBarShareImgRes = R.drawable.neweb_sdk_toolbar_share,
            mToolBarSearchImgRes = R.drawable.neweb_sdk_toolbar_search,
            mToolBarRefreshImgRes = R.drawable.neweb_sdk_toolbar_refresh,
            mActionBarMoreImgRes = R.drawable.neweb_sdk_toolbar_more,
            mActionBarShareImgRes = R.drawable.neweb_sdk_toolbar_share,
            mActionBarSearchImgRes = R.drawable.neweb_sdk_toolbar_search,
            mActionBarRefreshImgRes = R.drawable.neweb_sdk_toolbar_refresh,
            mActionBarTMoreImgRes = R.drawable.neweb_sdk_toolbar_more,
            mActionBarTShareImgRes = R.drawable.neweb_sdk_toolbar_share,
            mActionBarTSearchImgRes = R.drawable.neweb_sdk_toolbar_search,
            mActionBarTRefreshImgRes = R.drawable.neweb_sdk_toolbar_refresh;
    private boolean mNavBarDayNight = true;//默认navbar 随着日夜 颜色变化
    private boolean mIsNight = false; //默认在主题切换时候为日间模式
    private boolean mStatusBarFrontColorDark = true;
    private boolean mStatusBarFrontColorDarkT = true;
    //netRemote 配置
    private boolean mHasTheme, mCustomButton, mIsLite;
    //标题栏颜色
    private int mToolBarNavBarBackgroundColor = getResources().getColor(R.color.neweb_sdk_toolbar_color);
    /**
     * The first four colours are used by the standard toolbar; the two "Default" pairs are the
     * fallbacks for the lite bars and are picked by night mode only when the page also fits dark
     * mode.
     */
    private int mToolBarNavBarBackgroundNightColor = getResources().getColor(R.color.neweb_sdk_night_toolbar_color);
    private int mToolBarTitleTextColor = getResources().getColor(R.color.neweb_sdk_title_text_color);
    private int mToolBarTitleTextNightColor = getResources().getColor(R.color.neweb_sdk_night_title_text_color);
    private int mTitleDefaultColor = getResources().getColor(R.color.neweb_sdk_title_text_color);
    private int mTitleDefaultNightColor = getResources().getColor(R.color.neweb_sdk_night_title_text_color);
    private int mToolbarBackgroundDefaultColor = getResources().getColor(R.color.neweb_sdk_toolbar_color);
    private int mToolbarBackgroundDefaultNightColor = getResources().getColor(R.color.neweb_sdk_night_toolbar_color);
    /**
     * resourceId
     */
    private int mToolBarLeftLImageRes = R.drawable.neweb_sdk_toolbar_back, mToolBarLeftRImageRes = R.drawable.neweb_sdk_toolbar_close,
            mToolBarRightRImageRes = R.drawable.neweb_sdk_toolbar_more;
    /**
     * Night-aware drawables for back, close and more on each bar; applyTheme rewrites all of them,
     * and updateNavBar and updateButton read them when no remote icon is supplied.
     */
    private int mActionBarTLeftLImageRes = R.drawable.neweb_sdk_toolbar_back, mActionBarTLeftRImageRes = R.drawable.neweb_sdk_toolbar_close,
            mActionBarTRightRImageRes = R.drawable.neweb_sdk_toolbar_more;
    private int mActionBarLeftLImageRes = R.drawable.neweb_sdk_toolbar_back,
            mActionBarLeftRImageRes = R.drawable.neweb_sdk_toolbar_close, mActionBarRightRImageRes = R.drawable.neweb_sdk_toolbar_more;

    /**
     * Events run by the right-most (R) and second (L) right-side buttons; all three bars share
     * these two strings, so whichever bar updateButton handled last decides what a tap does.
     */
    private String mRightREvent = "preset-menu", mRightLEvent = "";//按钮事件
    /**
     * Once hideBackAndCloseView clears this, onUpdateBackForward no longer re-shows the close
     * buttons.
     */
    private boolean mIsShowBackAndCloseViewShow = true;//后退键和关闭键已显示 初始为显示
    /**
     * Cleared by hideProgressBar; setProgressVisibility then forces the bar to GONE whatever the
     * container asks.
     */
    private boolean mIsShowPB = true; //进度条已显示 初始为显示
    /**
     * Cleared by hideNaviBar; applyTheme and updateNavBar read it when they decide whether the
     * bars are visible.
     */
    private boolean mIsShowNaviBar = true; //NavigationBar已显示 初始为显示

    /**
     * Height of the bar content in px; init adds mStatusBarHeight to it for each bar's full
     * height, and getTopBarHeight reports both values to the page in dp.
     */
    private int mNavBarHeight;
    private int mStatusBarHeight;//状态栏高度
    /**
     * Threshold in px compared with the web scroll position; crossing it switches between
     * mActionBar and mActionBarT.
     */
    private float mLiteBarChangeHeight;//滑动触发改变状态栏比例值，单位px
    /**
     * Last scroll position seen by the scroll listener; it is reset to 0 when the page reports
     * reaching the top.
     */
    private float mScrollY = 0; //当前滑动距离

    /**
     * Current alphas of the two lite bars; they start at 1 and 0 so the plain bar shows first, and
     * the animator only moves each value toward its target so a re-trigger never jumps back.
     */
    private float mActionBarAlpha = 1f, mActionBarTAlpha = 0f;//两个标题栏切换时的透明度
    private boolean mShowT = false;//当前展示的是mActionBarT
    private boolean mFitDark = false;//深色模式适配
    //判断是否需要滚动
    private boolean mScroll;

    //动画
    private ValueAnimator animator = ValueAnimator.ofFloat(0, 1);

    /**
     * Last payload from the page's setNavBar call; applyTheme and setTitleShow replay it, and
     * applyTheme clears it when a page is loaded with isFirst set.
     */
    private SetNavBar mSetNavBar;//jsapi 参数

    //是否拦截页面后退事件
    boolean mInterceptBackPress = false;

    //是否隐藏title
    private boolean mUnShowTitle;
    /**
     * Set by setWebViewTransparent; updateError then paints this view transparent instead of the
     * day or night background.
     */
    private boolean mTransparent;
    /**
     * Overlays used in night mode when the page does not fit dark mode; updateNightCoverTheme is
     * the only code that toggles them.
     */
    private RelativeLayout mNightCoverToolbarView;
    private View mNightCoverWebView;

    public DefaultWebView(Context context) {
        this(context, null);
    }

    public DefaultWebView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Setup order matters: the layout is inflated, then the black full-screen layer is added last
     * so it can sit above everything, then one ViewStub is inflated so its views exist before
     * initView looks them up, and only then are bars sized, listeners attached and scheme methods
     * registered.
     */
    public DefaultWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        // Example: 60 dp on a density-3 screen gives a 180 px threshold.
        mLiteBarChangeHeight = DensityUtils.dp2px(LITE_BAR_CHANGE_HEIGHT_DP);
        LayoutInflater.from(getContext()).inflate(getLayoutId(), this);
        mWebCustomViewLayout = new FrameLayout(context);
        mWebCustomViewLayout.setBackgroundColor(Color.BLACK);
        mWebCustomViewLayout.setVisibility(GONE);
        addView(mWebCustomViewLayout, new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT));

        // usePreInit and getLayoutId are called from this constructor, so an override runs before
        // the subclass's own fields are initialised and cannot depend on them.
        if (usePreInit()) {
            ((ViewStub) findViewById(R.id.container_preinit)).inflate();
        } else {
            ((ViewStub) findViewById(R.id.container_normal)).inflate();
        }

        initView(context);
        init();
        initEvent();
        initDefaultViewProtocol();
    }

    /**
     * Subclasses may return a different layout, but it must contain every id looked up in initView
     * and both ViewStub ids used by the constructor.
     */
    protected int getLayoutId() {
        return R.layout.neweb_sdk_default_webview;
    }

    /**
     * Looks up the standard toolbar, both lite bars, the error page, the night covers and the
     * progress bar; every later method assumes these lookups found their views.
     */
    private void initView(Context context) {
        mContainer = (WebViewContainer) findViewById(R.id.container);
        mToolBar = (RelativeLayout) findViewById(R.id.tool_bar);
        mToolBarLeftLImageView = (ImageView) findViewById(R.id.left_l);
        mToolBarLeftRImageView = (ImageView) findViewById(R.id.left_r);

        mToolBarTitleTextView = (TextView) findViewById(R.id.text_title);
        mToolBarRightLImageView = (ImageView) findViewById(R.id.right_l);
        mToolBarRightLCustomView = (RelativeLayout) findViewById(R.id.right_custom);
        mToolBarRightRImageView = (ImageView) findViewById(R.id.right_r);
        mToolBarContainer = findViewById(R.id.tool_bar_container);
        mNightCoverWebView = findViewById(R.id.night_cover_web_view);
        mToolBarGraphicTitle = (ImageView) findViewById(R.id.tool_graphic_title);
        mToolBarGraphicTitleContainer = findViewById(R.id.tool_graphic_title_container);

        mActionBar = (RelativeLayout) findViewById(R.id.action_tool_bar);
        mActionBarLeftLImageView = (ImageView) findViewById(R.id.action_left_l);
        mActionBarLeftRImageView = (ImageView) findViewById(R.id.action_left_r);
        mActionBarRightLCustomView = (RelativeLayout) findViewById(R.id.action_right_custom);
        mActionBarRightRImageView = (ImageView) findViewById(R.id.action_right_r);
        mActionBarRightLImageView = (ImageView) findViewById(R.id.action_right_l);
        mActionBarGraphicTitle = (ImageView) findViewById(R.id.action_graphic_title);
        mActionBarGraphicTitleContainer = findViewById(R.id.action_graphic_title_container);

        mActionBarT = findViewById(R.id.action_tool_bar_t);
        mActionBarLeftTLImageView = (ImageView) findViewById(R.id.action_left_t_l);
        mActionBarLeftTRImageView = (ImageView) findViewById(R.id.action_left_t_r);
        mActionBarRightTLCustomView = (RelativeLayout) findViewById(R.id.action_right_t_custom);
        mActionBarRightTRImageView = (ImageView) findViewById(R.id.action_right_t_r);
        mActionBarRightTLImageView = (ImageView) findViewById(R.id.action_right_t_l);

        mActionBarTGraphicTitle = (ImageView) findViewById(R.id.action_graphic_title_t);
        mActionBarTGraphicTitleContainer = findViewById(R.id.action_graphic_title_t_container);
        mActionBarTitleT = (TextView) findViewById(R.id.action_title_t);

        mError = findViewById(R.id.error);
        mErrorImage = (ImageView) findViewById(R.id.error_image);
        mErrorMessage = (TextView) findViewById(R.id.error_message);
        mRetryText = (TextView) findViewById(R.id.text_retry);

        mNightCoverToolbarView = (RelativeLayout) findViewById(R.id.night_cover_toolbar_view);

        pb = (ProgressBar) findViewById(R.id.pb);
    }

    /**
     * Sizes the three bars to sit under the status bar, hooks scroll tracking for the lite bars,
     * builds the setNavBar handler and prepares the 200 ms cross-fade animator.
     */
    private void init() {
        mNavBarHeight = getContext().getResources().getDimensionPixelSize(R.dimen.neweb_sdk_view_toolbar_height);

        //状态栏高度
        mStatusBarHeight = getStatusBarHeight();

        //设置沉浸式状态栏高度
        ViewGroup.LayoutParams layoutParams = mToolBar.getLayoutParams();
        // Each bar grows by the status-bar height and is padded down by the same amount; with a 72
        // px status bar and a 144 px bar, the bar is 216 px tall with 72 px top padding.
        layoutParams.height = mNavBarHeight + mStatusBarHeight;
        mToolBar.setPadding(0, mStatusBarHeight, 0, 0);
        mToolBar.setLayoutParams(layoutParams);

        ViewGroup.LayoutParams layoutParams1 = mActionBar.getLayoutParams();
        layoutParams1.height = mNavBarHeight + mStatusBarHeight;
        mActionBar.setPadding(0, mStatusBarHeight, 0, 0);
        mActionBar.setLayoutParams(layoutParams1);

        ViewGroup.LayoutParams layoutParams2 = mActionBarT.getLayoutParams();
        layoutParams2.height = mNavBarHeight + mStatusBarHeight;
        mActionBarT.setPadding(0, mStatusBarHeight, 0, 0);
        mActionBarT.setLayoutParams(layoutParams2);

        mContainer.setScrollChange(new ScrollChangeListener() {

            @Override
            public void onScrollChanged(int scrollY, int oldScrollY) {
                // Only a threshold crossing triggers a switch, measured against the previous
                // position; with a 180 px threshold, moving from 170 to 190 shows the T bar and
                // moving from 200 to 150 shows the plain bar.
                if (mScroll) {//滑动才触发事件
                    if (scrollY >= mLiteBarChangeHeight && mScrollY < mLiteBarChangeHeight) {
                        updateLiteNavBarShow(true);
                    }
                    if (scrollY <= mLiteBarChangeHeight && mScrollY > mLiteBarChangeHeight) {
                        updateLiteNavBarShow(false);
                    }
                }
                // Recorded even when scrolling is disabled, so updateNavBar and
                // setToolbarCustomView can pick the right bar from the current position later.
                mScrollY = scrollY;

            }

            @Override
            public void onScrollToTop(int scrollY, int oldScrollY) {
                mScrollY = 0;
            }

            @Override
            public void onScrollToBottom(int firstVisibleItem, int visibleItemCount) {

            }
        });
        mContainer.setUIUpdate(this);
        // setNavBar may arrive off the UI thread, so the payload is stored at once and the view
        // update is posted to the view's thread.
        updateButtonProtocol = new SchemeMethod<SetNavBar>() {
            @Override
            public void invoke(final SetNavBar navBar, final ReplyCallback replyCallback) {
                mSetNavBar = navBar;
                post(new Runnable() {
                    @Override
                    public void run() {
                        updateNavBar(mSetNavBar, replyCallback);
                    }
                });
            }

            @Override
            public Class<SetNavBar> getParamType() {
                return SetNavBar.class;
            }
        };
        initHandleJs();
        animator.setDuration(200);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Uses the animated fraction f from 0 to 1: when showing T the plain bar is
                // lowered to at most 1 - f and T is raised to at least f, and the reverse when
                // hiding; f = 0.3 gives 0.7 and 0.3.
                float value = animation.getAnimatedFraction();
                if (mShowT) {
                    value = 1 - value;
                    if (value < mActionBarAlpha) {
                        mActionBarAlpha = value;
                        mActionBar.setAlpha(mActionBarAlpha);
                    }
                    value = 1 - value;
                    if (value > mActionBarTAlpha) {
                        mActionBarTAlpha = value;
                        mActionBarT.setAlpha(mActionBarTAlpha);
                    }
                } else {
                    value = 1 - value;
                    if (value < mActionBarTAlpha) {
                        mActionBarTAlpha = value;
                        mActionBarT.setAlpha(mActionBarTAlpha);
                    }
                    value = 1 - value;
                    if (value > mActionBarAlpha) {
                        mActionBarAlpha = value;
                        mActionBar.setAlpha(mActionBarAlpha);
                    }
                }
            }
        });
    }

    /**
     * Registers the scheme methods that describe this view to the page: bar heights and whether
     * back presses must be confirmed by the page first.
     */
    private void initDefaultViewProtocol() {
        mContainer.registerCallbackHandler("getTopBarHeight", "", new SchemeMethod() {
            @Override
            public void invoke(Object o, ReplyCallback replyCallback) {
                Map<String, Object> result = new HashMap<>();
                // Heights are converted from px to dp so the page can lay out in CSS units.
                result.put("statusBarHeight", DisplayUtil.px2dp(mStatusBarHeight));
                result.put("navBarHeight", DisplayUtil.px2dp(mNavBarHeight));
                replyCallback.onSuccess(result);
            }

            @Override
            public Class getParamType() {
                return null;
            }
        });
        mContainer.registerCallbackHandler("pageBackConfirm", "", new SchemeMethod<NEPageBackConfirm>() {
            @Override
            public void invoke(NEPageBackConfirm data, ReplyCallback replyCallback) {
                // A null payload or a disabled flag turns interception off; onReceivedError also
                // turns it off.
                mInterceptBackPress = data != null && data.isEnable();
            }

            @Override
            public Class<NEPageBackConfirm> getParamType() {
                return NEPageBackConfirm.class;
            }
        });
    }

    /**
     * 沉浸式滑动模式，显示或隐藏标题栏
     *
     * @param isShow
     */
    private void updateLiteNavBarShow(boolean isShow) {
        if (mCustomView != null) {
            if (isShow) {
                if (mActionBarRightTLCustomView.indexOfChild(mCustomView) < 0) {
                    if (mCustomView.getParent() instanceof ViewGroup) {
                        ((ViewGroup) mCustomView.getParent()).removeView(mCustomView);
                    }
                    mActionBarRightTLCustomView.addView(mCustomView);
                }
            } else {
                if (mActionBarRightLCustomView.indexOfChild(mCustomView) < 0) {
                    if (mCustomView.getParent() instanceof ViewGroup) {
                        ((ViewGroup) mCustomView.getParent()).removeView(mCustomView);
                    }
                    mActionBarRightLCustomView.addView(mCustomView);
                }
            }
        }
        mShowT = isShow;
        // The T bar accepts clicks only while it is the one on show, so taps reach the plain bar
        // underneath when T has faded out.
        mActionBarT.setClickable(mShowT);//防止在ActionbarT不可点击

        // A running animation is not restarted; its remaining frames follow the new mShowT because
        // the update listener reads it each time.
        if (!animator.isRunning()) {
            animator.start();
        }
        if (mUpdater != null) {
            boolean dark = mShowT ? mStatusBarFrontColorDarkT : mStatusBarFrontColorDark;
            // Night mode always asks for light status-bar icons; otherwise the tint saved for the
            // bar now on show is used.
            mUpdater.setStatusBarDark(mIsNight ? false : dark);
        }
    }

    private void initEvent() {
        mToolBarLeftLImageView.setOnClickListener(this);
        mToolBarLeftRImageView.setOnClickListener(this);
        mToolBarRightLCustomView.setOnClickListener(this);
        mToolBarRightRImageView.setOnClickListener(this);
        mToolBarRightLImageView.setOnClickListener(this);
        mActionBarLeftLImageView.setOnClickListener(this);
        mActionBarLeftRImageView.setOnClickListener(this);
        mActionBarRightLCustomView.setOnClickListener(this);
        mActionBarRightRImageView.setOnClickListener(this);
        mActionBarRightLImageView.setOnClickListener(this);
        mActionBarLeftTLImageView.setOnClickListener(this);
        mActionBarLeftTRImageView.setOnClickListener(this);
        mActionBarRightTLCustomView.setOnClickListener(this);
        mActionBarRightTRImageView.setOnClickListener(this);
        mActionBarRightTLImageView.setOnClickListener(this);


        mRetryText.setOnClickListener(this);
    }

    @Override

    public void onClick(View v) {
        // Ids are matched in groups of three, one per bar, so each button behaves the same
        // whichever bar is on show.
        int id = v.getId();
        if (id == R.id.left_l || id == R.id.action_left_l || id == R.id.action_left_t_l) {
            Logger.d(TAG, "");

            // Back is first offered to the host listener, then to the page through
            // onInterceptBackAndClose, and only then walks history or closes.
            if (mBackpressedListener != null && mBackpressedListener.interceptBack()) {
                return;
            }

            if (!onInterceptBackAndClose(false)) {
                if (cangoback) {
                    mContainer.handleBackPressed();
                } else {
                    finishWebView();
                }
            }
        } else if (id == R.id.left_r || id == R.id.action_left_r || id == R.id.action_left_t_r) {
            Logger.d(TAG, "");
            if (!onInterceptBackAndClose(true)) {
                finishWebView();
            }
        } else if (id == R.id.text_retry) {
            Logger.d(TAG, "");
            // Retry reloads first; when the device is still offline the error flag is kept,
            // because loadUrl will have shown the error page again.
            reTryUrl(true);
            if (!NetworkUtils.isNetworkAvailable()) {
                return;//不还原变量
            }
            mIsCurrentPageError = false;//当前页成功加载，表示刷新之后网络请求正常
        } else if (id == R.id.right_r || id == R.id.action_right_r || id == R.id.action_right_t_r) {
            rightREvent();
        } else if (id == R.id.right_l || id == R.id.action_right_l || id == R.id.action_right_t_l) {
            rightLEvent();
        } else if (id == R.id.right_custom || id == R.id.action_right_custom
                || id == R.id.action_right_t_custom) {
            if (mUpdater != null) {
                mUpdater.onRightCustomClick(v);
            }
        }
    }

    public void setBackPressedListener(BackPressedListener backPressedListener) {
        this.mBackpressedListener = backPressedListener;
    }

    /**
     * An empty event, as left by setRightNoAction or an empty optional list, makes the tap do
     * nothing.
     */
    private void rightREvent() {
        if (!TextUtils.isEmpty(mRightREvent)) {
            doToolBarRightEvent(mRightREvent);
        }
    }

    private void rightLEvent() {
        if (!TextUtils.isEmpty(mRightLEvent)) {
            doToolBarRightEvent(mRightLEvent);
        }
    }

    /**
     * Maps the event to a native action: preset-refresh reloads, preset-menu opens the host menu,
     * and every other event (preset-share, preset-search or a page-defined action) is sent back to
     * the page via doAction.
     */
    private void doToolBarRightEvent(String event) {
        int index = -1;
        switch (event) {
            case "preset-refresh":
                index = 0;
                break;
            case "preset-menu":
                index = 1;
                break;
            case "preset-share":
                index = 2;
                break;
            case "preset-search":
                index = 3;
                break;
            default:
                index = -1;
                break;
        }
        switch (index) {
            case 0:
                reTryUrl(false);
                break;
            case 1:
                if (mUpdater != null) {
                    mUpdater.showMenu();
                }
                break;
            default:
                doAction(event);
                break;
        }
    }

    /**
     * Shows the progress bar, hides the error page, then loads the stored URL if the container has
     * none yet, otherwise asks the container to refresh.
     */
    public void reTryUrl(boolean hasClick) {
        setProgressVisibility(View.VISIBLE);
        mError.setVisibility(View.GONE);
        if (TextUtils.isEmpty(mContainer.getUrl())) {
            loadUrl(mUrl);
        } else {
            mContainer.refresh(hasClick);
        }
    }

    /**
     * Sends the page a handleNavButtonTap message whose action field is the event string, without
     * waiting for a reply.
     */
    public void doAction(String event) {
        final Map<String, Object> data = new HashMap<>();
        data.put("action", event);
        sendMessageOnly("handleNavButtonTap", data);
    }

    /**
     * 加载页面
     */
    public void loadUrl(String url, boolean isNight) {
        // Night mode is stored before loading, then applyTheme runs with isFirst set, so any
        // setNavBar payload from an earlier page is dropped and the URL parameters decide the
        // bars.
        mIsNight = isNight;
        loadUrl(url);
        applyTheme(mIsNight, true);// 根据偏好配置信息配置UI
    }

    /**
     * 加载页面
     */
    public void loadUrl(String url) {
        // The URL is kept even when offline so retry and applyTheme can use it later.
        mUrl = url;
        // When offline the page is never loaded: the error page is shown, the host is told, a
        // fixed failure title is set and the failure is reported to the container.
        if (!NetworkUtils.isNetworkAvailable()) {//判断网络
            onReceivedError(404, "", url);
            if (mUpdater != null) {
                mUpdater.onError(404, "", url);
            }

            updateTitle("网页无法打开");
            mContainer.reportFailure(url);
            return;
        }
        mContainer.loadUrl(url);
    }

    public void loadJs(String js) {
        if (mContainer != null && !TextUtils.isEmpty(js)) {
            mContainer.executeScript(js);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    /* 添加进度条 */
    @Override
    public void setProgress(int newProgress) {
        // The null checks cover calls made before initView has found the views.
        if (pb != null) {
            pb.setProgress(newProgress);
        }
    }

    @Override
    public void setProgressVisibility(int visibility) {
        if (pb != null) {
            // Once hideProgressBar has run, every request is turned into GONE.
            if (!mIsShowPB) {
                pb.setVisibility(View.GONE);
            } else {
                pb.setVisibility(visibility);
            }
        }
    }

    @Override
    public void setProgressAlpha(float alpha) {
        if (pb != null) {
            pb.setAlpha(alpha);
        }
    }


    @Override
    public void onReceivedTitle(String title) {
        updateTitle(title);
    }

    /**
     * 显示或隐藏错误界面
     *
     * @param errorCode
     * @param description
     * @param failingUrl
     */
    @Override
    public void onReceivedError(int errorCode, String description, String failingUrl) {
        // Swaps the web content for the error page and hides progress; onPageFinished with success
        // swaps them back.
        mIsCurrentPageError = true;
        mError.setVisibility(View.VISIBLE);
        mContainer.setVisibility(View.GONE);

        pb.setVisibility(View.GONE);
        if (mUpdater != null) {
            mUpdater.onError(errorCode, description, failingUrl);
        }
        mInterceptBackPress = false;//防止多次加载对页面后退产生影响
    }

    @Override
    public void onUpdateBackForward(int position, boolean canGoBack) {
        // Only position 0 affects this view, and the close buttons are only ever made visible
        // here, never hidden again.
        if (position == 0) {
            cangoback = canGoBack;
            //显示关闭按钮
            if (cangoback && mIsShowBackAndCloseViewShow) {
                mToolBarLeftRImageView.setVisibility(View.VISIBLE);
                mActionBarLeftRImageView.setVisibility(View.VISIBLE);
                mActionBarLeftTRImageView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * @param webViewHost
     * @param url
     * @param success     是否加载成功
     */
    @Override
    public void onPageFinished(WebViewHost webViewHost, String url, boolean success) {
        //加载完成后显示网页
        if (success) {
            // A failed load leaves the error page in place.
            mContainer.setVisibility(View.VISIBLE);
            mError.setVisibility(View.GONE);
        }
        if (mUpdater != null) {
            mUpdater.onUrlFinished(url);
        }
    }

    /**
     * 深色模式适配
     *
     * @param webViewHost
     * @param url
     */
    @Override
    public void onPageStarted(WebViewHost webViewHost, String url) {
        // Dark-fit is read from each new URL before the error page colours are refreshed, because
        // updateError depends on it.
        mFitDark = isWebSitSupportFeature(url, FILT_MODEL_DARK);
        updateError();//刷新错误页面
    }

    @Override
    public void onReceivedRightGestureEnable(boolean enable) {
        // Requests during full screen are dropped so the value restored on exit stays the one set
        // before full screen.
        if (mUpdater != null && !mIsFullScreen) {
            mRightGestureBeforeFullScreen = enable;
            mUpdater.setGestureEnabled(enable);
        }
    }

    @Override
    public void onReady(WebViewHost host) {

    }

    /**
     * Shows the page's full-screen view, typically video, in the black layer: locks landscape,
     * turns off the swipe gesture and pager scrolling, and remembers the view and callback for
     * onUIHideCustomView.
     */
    @Override
    public void onUIShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {
        // 全屏展示期间保持屏幕常亮
        this.setKeepScreenOn(true);

        // Only one custom view at a time; a second one is dismissed at once through its own
        // callback.
        if (mWebCustomView != null) {
            callback.onCustomViewHidden();
            return;
        }
        mWebCustomViewLayout.bringToFront();
        if (getContext() instanceof Activity) {
            ((Activity) getContext()).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }

        if (mUpdater != null) {
            mUpdater.setGestureEnabled(false);
        }

        if (mContainer.getViewPager() instanceof H5ViewPager) {
            ((H5ViewPager) mContainer.getViewPager()).setCanScroll(false);
        }

        mIsFullScreen = true;
        mWebCustomView = view;
        mCustomViewCallback = callback;
        mWebCustomViewLayout.addView(view);
        mWebCustomViewLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onUIHideCustomView() {
        // Undoes onUIShowCustomView: portrait, the gesture value saved before full screen, pager
        // scrolling back on, then the page's callback.
        this.setKeepScreenOn(false);

        if (mWebCustomView == null) {
            return;
        }
        if (getContext() instanceof Activity) {
            ((Activity) getContext()).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        if (mUpdater != null) {
            mUpdater.setGestureEnabled(mRightGestureBeforeFullScreen);
        }

        if (mContainer.getViewPager() instanceof H5ViewPager) {
            ((H5ViewPager) mContainer.getViewPager()).setCanScroll(true);
        }

        mIsFullScreen = false;
        mWebCustomViewLayout.removeView(mWebCustomView);
        mWebCustomView = null;
        mWebCustomViewLayout.setVisibility(View.GONE);
        mCustomViewCallback.onCustomViewHidden();
    }

    /**
     * Lets the container run its exit handling, then posts finish so the Activity closes after the
     * current event has been handled; contexts that are not an Activity are left open.
     */
    private void finishWebView() {
        Logger.d(TAG, "");
        mContainer.exitBack();
        post(new Runnable() {
            @Override
            public void run() {
                if (getContext() instanceof Activity) {
                    ((Activity) getContext()).finish();
                }
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return super.onInterceptTouchEvent(ev);
    }

    /**
     * The three register methods forward to the container; they differ only in which container
     * registry receives the handler.
     */
    public void registerHandleOther(Handler2 handler) {
        mContainer.registerHandler(handler);
    }

    public void registerHandleTransfer(String method, String namespace, SchemeMethod schemeMethod) {
        mContainer.registerCallbackHandler(method, namespace, schemeMethod);
    }

    public void registerHandle(String method, Handler2 schemeInterface) {
        mContainer.registerNamedHandler(method, schemeInterface);
    }

    /**
     * 销毁资源
     */
    public void destroy() {
        // The container is torn down first; then every child of the custom view's parent is
        // removed and the reference is dropped.
        if (mContainer != null) {
            mContainer.destroy();
        }
        if (mCustomView != null && mCustomView.getParent() instanceof ViewGroup) {
            ((ViewGroup) mCustomView.getParent()).removeAllViews();
            mCustomView = null;
        }
    }

    /**
     * 对应Activity的 {@link Activity#onBackPressed()}
     * webviewContainer支持页面历史记录回退
     *
     * @return true:消耗事件
     */
    public boolean backPressed() {
        // The order sets priority: full-screen video swallows back, then the host listener, then
        // page confirmation, and finally history; the result is false only when the container did
        // not consume it.
        if (mIsFullScreen) {
            Logger.d(TAG, "全屏视频下返回");
            return true;
        }
        if (mBackpressedListener != null && mBackpressedListener.interceptBack()) {
            return true;
        }

        if (onInterceptBackAndClose(false)) {
            return true;
        }
        Logger.d(TAG, "执行回退操作");

        return mContainer.handleBackPressed();
    }

    /**
     * back的时候，是否需要拦截返回
     */
    private boolean onInterceptBackAndClose(final boolean close) {
        // When the page asked to confirm, this returns true at once and the real back or close
        // runs later in the reply: a missing map or allow value counts as allowed, allow false
        // keeps the page, and a failed call proceeds as if allowed.
        if (mInterceptBackPress) {
            sendMessage("handlePageBack", "", new TypedCallback<Map>() {
                @Override
                public void onSuccess(Map stringStringMap) {
                    // The cast assumes allow is a Boolean whenever it is present.
                    boolean result = stringStringMap == null ||
                            null == stringStringMap.get("allow")
                            || (Boolean) (stringStringMap.get("allow"));
                    if (result) {
                        if (close) {
                            finishWebView();
                        } else {
                            if (cangoback) {
                                // History navigation is posted so it runs on the view's thread
                                // after the callback returns.
                                post(new Runnable() {
                                    @Override
                                    public void run() {
                                        mContainer.handleBackPressed();
                                    }
                                });
                            } else {
                                finishWebView();
                            }
                        }
                    }
                }

                @Override
                public void onError(String errorMessage) {
                    Logger.e(TAG, "handlePageBackcallback onError " + errorMessage);
                    if (close) {
                        finishWebView();
                    } else {
                        if (cangoback) {
                            post(new Runnable() {
                                @Override
                                public void run() {
                                    mContainer.handleBackPressed();
                                }
                            });
                        } else {
                            finishWebView();
                        }
                    }
                }
            });

            return true;
        } else {
            return false;
        }
    }

    private SchemeMethod<SetNavBar> updateButtonProtocol;

    /**
     * Registers the stored setNavBar handler under the common namespace; init builds
     * updateButtonProtocol before calling this, since registering it earlier would hand over null.
     */
    private void initHandleJs() {
        //初始化设置顶部导航状态
        registerHandleTransfer("setNavBar", "common", updateButtonProtocol);
    }

    /**
     * 用于页面添加js接口
     *
     * @param webSchemeBridge
     * @param name
     */
    public void addJavascriptInterface(JsSchemeBridge webSchemeBridge, String name) {
        // The bridge is handed to the container as pending; when it is attached is up to the
        // container.
        if (mContainer != null) {
            mContainer.setPendingScheme(webSchemeBridge, name);
        }
    }

    public void setWebViewUpdater(Updater updater) {
        mUpdater = updater;
    }

    /**
     * netWorkRemote 更新部分UI，定制显示
     *
     * @param navBar
     */
    private void updateNavBar(SetNavBar navBar, ReplyCallback result) {
        // Applies a page's setNavBar payload: picks the standard toolbar or the lite bars by
        // mIsLite, colours them from the theme, fills buttons and graphic titles, then the
        // status-bar tint; it also runs again from applyTheme and setTitleShow.
        if (navBar == null) {
            Logger.e(TAG, "");
            return;
        }
        if (navBar.getAlignementHeight() > 0) {
            // The alignment height is the page height, in dp, under which the lite bars stay
            // plain; the bar area is taken off it, so 200 dp at density 3 with a 72 px status bar
            // and a 144 px bar gives a 384 px threshold.
            setLiteBarChangeHeight(DensityUtils.dp2px(navBar.getAlignementHeight()) - mStatusBarHeight - mNavBarHeight);
        }
        mHasTheme = navBar.getTheme() != null;
        mCustomButton = navBar.getButtons() != null;
        mNavBarDayNight = !mHasTheme || (TextUtils.isEmpty(navBar.getTheme().backgroundColor) && TextUtils.isEmpty(navBar.getTheme().titleColor));

        // Right-button events are reset to the defaults before the buttons are rebuilt.
        mRightREvent = "preset-menu";
        mRightLEvent = "";
        // Marks when the toolbar night cover is needed; it becomes true in lite mode, and in
        // toolbar mode when a theme or custom buttons are given.
        boolean isNavMonochrome = false;//夜间模式下是否需要遮罩标题栏
        String titleIcon = navBar.getGraphicTitleUrl();
        String titleIconT = navBar.getGraphicTitleAltUrl();
        if (mIsLite) {
            mToolBarContainer.setVisibility(View.GONE);
            mActionBar.setVisibility(mIsShowNaviBar ? View.VISIBLE : View.GONE);
            mActionBarT.setVisibility(mIsShowNaviBar ? View.VISIBLE : View.GONE);
            if (mHasTheme) {//lite brower style
                mScroll = true;
                // The T bar is chosen by where the page is already scrolled, so a payload received
                // mid-page does not flash the wrong bar.
                if (mScrollY > mLiteBarChangeHeight) {
                    updateLiteNavBarShow(true);
                } else if (mScrollY <= mLiteBarChangeHeight) {
                    updateLiteNavBarShow(false);
                }

                mActionBarT.setVisibility(View.VISIBLE);
                // The lite bars use night colours only when the page fits dark mode; otherwise
                // they keep day colours and the night cover handles dimming.
                int dedaultColor = mIsNight && mFitDark?mToolbarBackgroundDefaultNightColor:mToolbarBackgroundDefaultColor ;
                int defaultTitleColor = mIsNight && mFitDark ? mTitleDefaultNightColor:mTitleDefaultColor;
                if (TextUtils.isEmpty(navBar.getTheme().backgroundColor)
                        && TextUtils.isEmpty(navBar.getTheme().titleColor)) {

                    mActionBarT.setBackgroundColor(dedaultColor);
                    mActionBarTitleT.setVisibility(mUnShowTitle ? GONE : View.VISIBLE);
                    mActionBarTitleT.setTextColor(defaultTitleColor);
                } else {
                    mActionBarT.setBackgroundColor(ThemeUtil.parseColor(navBar.getTheme().backgroundColor,
                            dedaultColor));
                    if (navBar.getTheme().titleVisible) {
                        mActionBarTitleT.setVisibility(mUnShowTitle ? GONE : View.VISIBLE);
                        mActionBarTitleT.setTextColor(ThemeUtil.parseColor(navBar.getTheme().titleColor,
                                        defaultTitleColor));
                    } else {
                        mActionBarTitleT.setVisibility(GONE);
                    }

                }
            } else {
                mActionBarT.setVisibility(View.GONE);
                mScroll = false;
                updateLiteNavBarShow(false);
            }
            if (mCustomButton) {
                // The plain bar takes the primary icons (flag false) and, with a theme, the T bar
                // takes the alternate icons (flag true); the T call runs last, so its right-button
                // events are the ones kept.
                updateButton(navBar, false, mActionBarLeftLImageView,
                        mActionBarLeftRImageView, mActionBarRightRImageView,
                        mActionBarRightLImageView, mActionBarLeftLImageRes, mActionBarLeftRImageRes,
                        mActionBarRightRImageRes, mActionBarMoreImgRes, mActionBarRefreshImgRes, mActionBarShareImgRes, mActionBarSearchImgRes);
                if (mHasTheme) {
                    updateButton(navBar, true, mActionBarLeftTLImageView,
                            mActionBarLeftTRImageView, mActionBarRightTRImageView,
                            mActionBarRightTLImageView, mActionBarTLeftLImageRes, mActionBarTLeftRImageRes,
                            mActionBarTRightRImageRes, mActionBarTMoreImgRes, mActionBarTRefreshImgRes, mActionBarTShareImgRes, mActionBarTSearchImgRes);
                }
            } else {
                mActionBarRightRImageView.setImageResource(mActionBarRightRImageRes);
                mActionBarLeftLImageView.setImageResource(mActionBarLeftLImageRes);
                mActionBarLeftRImageView.setImageResource(mActionBarLeftRImageRes);
                mActionBarRightRImageView.setVisibility(View.VISIBLE);
                mActionBarRightLImageView.setVisibility(View.GONE);
                if (mHasTheme) {
                    mActionBarRightTRImageView.setImageResource(mActionBarTRightRImageRes);
                    mActionBarLeftTRImageView.setImageResource(mActionBarTLeftRImageRes);
                    mActionBarLeftTLImageView.setImageResource(mActionBarTLeftLImageRes);
                    mActionBarRightTRImageView.setVisibility(View.VISIBLE);
                    mActionBarRightTLImageView.setVisibility(View.GONE);
                }
                mRightREvent = "preset-menu";
            }

            isNavMonochrome = true;
        } else {
            mToolBarContainer.setVisibility(mIsShowNaviBar ? View.VISIBLE : View.GONE);
            mActionBar.setVisibility(View.GONE);
            mActionBarT.setVisibility(View.GONE);
            if (mHasTheme) {
                mToolBarContainer.setBackgroundColor(ThemeUtil.parseColor(navBar.getTheme().backgroundColor,
                        mIsNight ? mToolBarNavBarBackgroundNightColor : mToolBarNavBarBackgroundColor));

                if (navBar.getTheme().titleVisible && TextUtils.isEmpty(titleIcon)) {
                    mToolBarTitleTextView.setVisibility(mUnShowTitle ? GONE : View.VISIBLE);
                    mToolBarTitleTextView.setTextColor(ThemeUtil.parseColor(navBar.getTheme().titleColor,
                                    mIsNight ? mToolBarTitleTextNightColor : mToolBarTitleTextColor));
                } else {
                    mToolBarTitleTextView.setVisibility(GONE);
                }
                isNavMonochrome = true;

            } else {
                mToolBarContainer.setBackgroundColor(mIsNight ? mToolBarNavBarBackgroundNightColor : mToolBarNavBarBackgroundColor);
                mToolBarTitleTextView.setTextColor(mIsNight ? mToolBarTitleTextNightColor : mToolBarTitleTextColor);
            }
            if (mCustomButton) {
                updateButton(navBar, false, mToolBarLeftLImageView,
                        mToolBarLeftRImageView, mToolBarRightRImageView,
                        mToolBarRightLImageView, mToolBarLeftLImageRes, mToolBarLeftRImageRes, mToolBarRightRImageRes,
                        mToolBarMoreImgRes, mToolBarRefreshImgRes, mToolBarShareImgRes, mToolBarSearchImgRes);
                isNavMonochrome = true;
            } else {
                // Night drawables are used here only when there is no theme; themed toolbars keep
                // day drawables under the night cover.
                boolean useThemeRes = mIsNight && !isNavMonochrome;
                mToolBarLeftLImageView.setImageResource(useThemeRes ? mToolBarLeftLImageRes : R.drawable.neweb_sdk_toolbar_back);
                mToolBarLeftRImageView.setImageResource(useThemeRes ? mToolBarLeftRImageRes : R.drawable.neweb_sdk_toolbar_close);
                mToolBarRightRImageView.setImageResource(useThemeRes ? mToolBarRightRImageRes : R.drawable.neweb_sdk_toolbar_more);
                mToolBarRightLImageView.setVisibility(View.GONE);
                mToolBarRightRImageView.setVisibility(View.VISIBLE);
                mRightREvent = "preset-menu";
            }
        }
        //日间夜间模式 适配
        if (mIsNight && isNavMonochrome) {
            updateNightCoverTheme(mIsNight, true);
        } else {
            updateNightCoverTheme(mIsNight, false);
        }

        //图片标题
        if (!TextUtils.isEmpty(titleIcon)) {
            // A graphic title replaces the text title on the toolbar and the plain lite bar; the T
            // bar has its own alternate image.
            mToolBarTitleTextView.setVisibility(View.GONE);
            mToolBarGraphicTitleContainer.setVisibility(mUnShowTitle ? GONE : View.VISIBLE);
            mActionBarGraphicTitleContainer.setVisibility(mUnShowTitle ? GONE : View.VISIBLE);
            ImageLoader.load(mActionBarGraphicTitle, titleIcon, 0);
            ImageLoader.load(mToolBarGraphicTitle, titleIcon, 0);
        } else {
            mToolBarGraphicTitleContainer.setVisibility(View.GONE);
            mActionBarGraphicTitleContainer.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(titleIconT)) {
            mActionBarTitleT.setVisibility(GONE);
            mActionBarTGraphicTitleContainer.setVisibility(mUnShowTitle ? GONE : View.VISIBLE);
            ImageLoader.load(mActionBarTGraphicTitle, titleIconT, 0);
        } else {
            mActionBarTGraphicTitleContainer.setVisibility(View.GONE);
        }


        updateStatus(navBar);

    }

    /**
     * mode "light" (any case) means light status-bar content, so the dark flag goes false; an
     * empty modeAlt makes the T bar copy the main value.
     */
    private void updateStatus(SetNavBar navBar) {
        if (navBar.getStatusBar() != null) {
            mStatusBarFrontColorDark = !"light".equalsIgnoreCase(navBar.getStatusBar().mode);
            if (TextUtils.isEmpty(navBar.getStatusBar().modeAlt)) {
                mStatusBarFrontColorDarkT = mStatusBarFrontColorDark;
            } else {
                mStatusBarFrontColorDarkT = !"light".equalsIgnoreCase(navBar.getStatusBar().modeAlt);
            }
        }
        if (mUpdater != null) {
            // The tint follows the bar that the current scroll position selects, and night mode
            // always forces light content.
            boolean dark = (mScrollY > mLiteBarChangeHeight) ? mStatusBarFrontColorDarkT : mStatusBarFrontColorDark;
            mUpdater.setStatusBarDark(mIsNight ? false : dark);
        }
    }

    /**
     * Fills back, close and up to two right buttons of one bar: isNavMonochrome true selects the
     * iconAlt variants, a missing remote icon falls back to the given drawable, and the
     * right-button events are rewritten.
     */
    private void updateButton(SetNavBar navBar, boolean isNavMonochrome, ImageView leftIcon
            , ImageView middleIcon, ImageView rightIcon, ImageView RightImgRL,
                              int leftLImageRes, int leftRImageRes, int rightImageRes, int moreRes, int refreshRes, int shareRes, int searchRes) {
        String backIcon = "";
        if (navBar.getButtons().back != null) {
            if (isNavMonochrome) {
                if (!TextUtils.isEmpty(navBar.getButtons().back.iconAlt)) {
                    backIcon = navBar.getButtons().back.iconAlt;
                }
            } else {
                if (!TextUtils.isEmpty(navBar.getButtons().back.icon)) {
                    backIcon = navBar.getButtons().back.icon;
                }
            }
        }
        if (TextUtils.isEmpty(backIcon)) {
            leftIcon.setImageResource(leftLImageRes);
        } else {
            ImageLoader.load(leftIcon, backIcon, leftLImageRes);
        }
        String closeIcon = "";
        if (navBar.getButtons().close != null) {
            if (isNavMonochrome) {
                if (!TextUtils.isEmpty(navBar.getButtons().close.iconAlt)) {
                    closeIcon = navBar.getButtons().close.iconAlt;
                }
            } else {
                if (!TextUtils.isEmpty(navBar.getButtons().close.icon)) {
                    closeIcon = navBar.getButtons().close.icon;
                }
            }
        }

        if (TextUtils.isEmpty(closeIcon)) {
            middleIcon.setImageResource(leftRImageRes);
        } else {
            ImageLoader.load(middleIcon, closeIcon, leftRImageRes);
        }
        // No optional list keeps the default more button; an empty list hides both right buttons
        // and clears both events.
        if (navBar.getButtons().optional == null) {
            rightIcon.setImageResource(rightImageRes);
            rightIcon.setVisibility(View.VISIBLE);
            RightImgRL.setVisibility(View.GONE);
            mRightREvent = "preset-menu";
            mRightLEvent = "";
            return;
        }
        if (navBar.getButtons().optional.size() == 0) {
            mRightREvent = "";
            mRightLEvent = "";
            rightIcon.setVisibility(View.GONE);
            RightImgRL.setVisibility(View.GONE);
        } else {
            // The first optional entry drives the right-most button and the second drives the
            // button to its left; entries after the second are ignored.
            mRightREvent = updateButtonEvent(navBar.getButtons().optional.get(0), isNavMonochrome, rightIcon, moreRes, refreshRes, shareRes, searchRes);
            if (navBar.getButtons().optional.size() > 1) {
                mRightLEvent = updateButtonEvent(navBar.getButtons().optional.get(1), isNavMonochrome, RightImgRL, moreRes, refreshRes, shareRes, searchRes);
            } else {
                RightImgRL.setVisibility(View.GONE);
                mRightLEvent = "";
            }
        }
    }

    /**
     * Resolves one optional button: the icon is the chosen variant, else icon, else action; a
     * preset name selects a bundled drawable, and anything else is loaded as a remote image and
     * recorded for the refresh and share helpers.
     */
    private String updateButtonEvent(SetNavBar.Optional optional, boolean isNavMonochrome,
                                     ImageView rightIcon, int moreRes, int refreshRes, int shareRes, int searchRes) {
        String event = "";
        if (optional != null) {
            // Example: with isNavMonochrome false, {icon "preset-share", action ""} gives event
            // preset-share and the share drawable, and {icon set to an image URL, action "fav"}
            // gives event fav with the URL loaded.
            String icon = isNavMonochrome ? optional.iconAlt : optional.icon;
            if (TextUtils.isEmpty(icon)) {
                icon = optional.icon;
                if (TextUtils.isEmpty(icon)) {
                    icon = optional.action;
                }
            }
            if (!TextUtils.isEmpty(icon)) {
                switch (icon) {
                    case "preset-menu":
                        event = "preset-menu";
                        break;
                    case "preset-refresh":
                        event = "preset-refresh";
                        moreRes = refreshRes;
                        break;
                    case "preset-share":
                        moreRes = shareRes;
                        // Share and search keep the page's own action when one is given, so a tap
                        // then reaches the page with that action instead of the preset name.
                        event = TextUtils.isEmpty(optional.action) ? "preset-share" : optional.action;
                        break;
                    case "preset-search":
                        moreRes = searchRes;
                        event = TextUtils.isEmpty(optional.action) ? "preset-search" : optional.action;
                        break;
                    default:
                        event = optional.action;
                        moreRes = 0;
                        break;
                }
                // A drawable id of 0 is the marker for a remote icon; the URL is stored in the
                // field for the bar being filled, which the flag and mIsLite decide.
                if (moreRes == 0) {
                    if (isNavMonochrome) {
                        mActionBarTReFreshIconUrl = icon;
                    } else {
                        if (mIsLite) {
                            mActionBarReFreshIconUrl = icon;
                        } else {
                            mToolBarReFreshIconUrl = icon;
                        }
                    }
                    ImageLoader.load(rightIcon, icon, moreRes);
                } else {
                    rightIcon.setImageResource(moreRes);
                }
                rightIcon.setVisibility(View.VISIBLE);


            }

        } else {
            rightIcon.setVisibility(View.GONE);
        }
        return event;
    }

    public void updateTitle(String title) {
        if (TextUtils.isEmpty(title) || !(title.startsWith("http://") || title.startsWith("https://"))) {//title为网址时不显示
            setTitle(title);
        }
    }

    public void setTitle(String title) {
        mTitle = title;
        // The maximum width leaves 77 dp on each side for the bar buttons, measured from the bar's
        // current width.
        mActionBarTitleT.setMaxWidth(mActionBar.getWidth() - (int) DisplayUtil.dp2px(77) * 2);
        mToolBarTitleTextView.setMaxWidth(mToolBar.getWidth() - (int) DisplayUtil.dp2px(77) * 2);
        mActionBarTitleT.setText(mTitle);
        mToolBarTitleTextView.setText(mTitle);
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitleSize(int titleSize) {
        mActionBarTitleT.setTextSize(titleSize);
        mToolBarTitleTextView.setTextSize(titleSize);
    }

    public void setTitleColor(int titleColor) {
        mActionBarTitleT.setTextColor(titleColor);
        mToolBarTitleTextView.setTextColor(titleColor);
    }

    public void setTitleTypeface(Typeface typeface) {
        mToolBarTitleTextView.setTypeface(typeface);
    }

    public void setToolBarBackgroundColor(int color) {
        mActionBar.setBackgroundColor(color);
        mToolBarContainer.setBackgroundColor(color);
    }

    public void setToolBarBackpressImage(int resId) {
        mToolBarLeftLImageView.setImageResource(resId);
    }

    public void setToolBarCloseImage(int resId) {
        mToolBarLeftRImageView.setImageResource(resId);
    }

    /**
     * A zero id is ignored; any choice here is overwritten the next time applyTheme runs.
     */
    public void setToolBarMenuImage(MenuType menuType, int resId) {
        if (resId == 0) {
            return;
        }
        switch (menuType) {
            case MORE:
                mToolBarMoreImgRes = resId;
                break;
            case SHARE:
                mToolBarShareImgRes = resId;
                break;
            case SEARCH:
                mToolBarSearchImgRes = resId;
                break;
            case REFRESH:
                mToolBarRefreshImgRes = resId;
                break;
        }
    }

    /**
     * brower style
     */
    public void setErrorImage(int resourceId) {
        mErrorImage.setImageResource(resourceId);
    }

    public void setErrorMessageText(String message) {
        mErrorMessage.setText(message);
    }

    public void setErrorMessageText(int resourceId) {
        mErrorMessage.setText(resourceId);
    }

    public void setErrorBackGroundColor(int color) {
        mError.setBackgroundColor(color);
    }

    public void setRetryText(String retryText) {
        mRetryText.setText(retryText);
    }

    public void setRetryText(int resourceId) {
        mRetryText.setText(resourceId);
    }

    public void setRetryTextBackground(int resourceId) {
        mRetryText.setBackgroundResource(resourceId);
    }

    /**
     * theme
     * 夜间模式控制
     * H5主题修改
     */
    public void applyTheme(boolean isNight) {
        // Public entry for theme changes: tells the container first, then refreshes native chrome
        // with isFirst false so a stored setNavBar payload wins over URL parameters.
        if (mContainer != null) {//刷新夜间模式
            mContainer.setNight(isNight);
        }
        applyTheme(isNight, false);
    }

    /**
     * Does nothing until a URL is known, since bar mode and dark-fit are both read from the URL.
     */
    private void applyTheme(boolean isNight, boolean isFirst) {
        if (TextUtils.isEmpty(mUrl)) {
            return;
        }
        this.mFitDark = isWebSitSupportFeature(mUrl, FILT_MODEL_DARK);
        mIsNight = isNight;
        updateError();//刷新错误页面
        // The toolbar follows night mode alone, while both lite bars switch to night drawables
        // only when the page also fits dark mode.
        mToolBarMoreImgRes = isNight ? R.drawable.neweb_sdk_toolbar_more_night : R.drawable.neweb_sdk_toolbar_more;
        mToolBarShareImgRes = isNight ? R.drawable.neweb_sdk_toolbar_share_night : R.drawable.neweb_sdk_toolbar_share;
        mToolBarSearchImgRes = isNight ? R.drawable.neweb_sdk_toolbar_search_night : R.drawable.neweb_sdk_toolbar_search;
        mToolBarRefreshImgRes = isNight ? R.drawable.neweb_sdk_toolbar_refresh_night : R.drawable.neweb_sdk_toolbar_refresh;

        mActionBarMoreImgRes = isNight && mFitDark ? R.drawable.neweb_sdk_toolbar_more_night : R.drawable.neweb_sdk_toolbar_more;
        mActionBarShareImgRes = isNight && mFitDark ? R.drawable.neweb_sdk_toolbar_share_night : R.drawable.neweb_sdk_toolbar_share;
        mActionBarSearchImgRes = isNight && mFitDark ? R.drawable.neweb_sdk_toolbar_search_night : R.drawable.neweb_sdk_toolbar_search;
        mActionBarRefreshImgRes = isNight && mFitDark ? R.drawable.neweb_sdk_toolbar_refresh_night : R.drawable.neweb_sdk_toolbar_refresh;

        mActionBarTMoreImgRes = isNight && mFitDark ? R.drawable.neweb_sdk_toolbar_more_night : R.drawable.neweb_sdk_toolbar_more;
        mActionBarTShareImgRes = isNight && mFitDark ? R.drawable.neweb_sdk_toolbar_share_night : R.drawable.neweb_sdk_toolbar_share;
        mActionBarTSearchImgRes = isNight && mFitDark ? R.drawable.neweb_sdk_toolbar_search_night : R.drawable.neweb_sdk_toolbar_search;
        mActionBarTRefreshImgRes = isNight && mFitDark ? R.drawable.neweb_sdk_toolbar_refresh_night : R.drawable.neweb_sdk_toolbar_refresh;

        mToolBarLeftLImageRes = isNight ? R.drawable.neweb_sdk_toolbar_back_night : R.drawable.neweb_sdk_toolbar_back;
        mToolBarLeftRImageRes = isNight ? R.drawable.neweb_sdk_toolbar_close_night : R.drawable.neweb_sdk_toolbar_close;
        mToolBarRightRImageRes = isNight ? R.drawable.neweb_sdk_toolbar_more_night : R.drawable.neweb_sdk_toolbar_more;

        mActionBarTLeftLImageRes = isNight && mFitDark ? R.drawable.neweb_sdk_toolbar_back_night : R.drawable.neweb_sdk_toolbar_back;
        mActionBarTLeftRImageRes = isNight && mFitDark ? R.drawable.neweb_sdk_toolbar_close_night : R.drawable.neweb_sdk_toolbar_close;
        mActionBarTRightRImageRes = isNight && mFitDark ? R.drawable.neweb_sdk_toolbar_more_night : R.drawable.neweb_sdk_toolbar_more;

        mActionBarLeftLImageRes = isNight && mFitDark ? R.drawable.neweb_sdk_toolbar_back_night : R.drawable.neweb_sdk_toolbar_back;
        mActionBarLeftRImageRes = isNight && mFitDark ? R.drawable.neweb_sdk_toolbar_close_night : R.drawable.neweb_sdk_toolbar_close;
        mActionBarRightRImageRes = isNight && mFitDark ? R.drawable.neweb_sdk_toolbar_more_night : R.drawable.neweb_sdk_toolbar_more;

        // A stored payload is replayed and nothing below runs; URL parameters apply only on first
        // load or before any setNavBar.
        if (!isFirst && mSetNavBar != null) {//如果jsapi请求setNavBar了，统一按照最新参数刷新
            if (mSetNavBar != null) {
                updateNavBar(mSetNavBar, null);
            }
            return;
        }
        mSetNavBar = null;
        UrlParam param = ThemeUtil.parseUrlParam(mUrl);
        // No parameters means the standard toolbar with no theme; lite mode needs the nav-def flag
        // off, and the theme needs lite-only off.
        mHasTheme = param != null && !param.isLiteOnly();
        mIsLite = param != null && !param.isNavDefBarMode();
        // Scroll-driven switching is allowed only when the lite bars are themed.
        mScroll = mIsLite && mHasTheme;

        mStatusBarFrontColorDark = param == null || param.isStatusBarFrontDark();
        mStatusBarFrontColorDarkT = param == null ||param.isStatusBarFrontDarkT();

        if (mIsLite) {//沉浸式引入
            mToolBarContainer.setVisibility(View.GONE);
            mActionBar.setVisibility(mIsShowNaviBar ? View.VISIBLE : View.GONE);
            mActionBarT.setVisibility(mIsShowNaviBar ? View.VISIBLE : View.GONE);
        } else {
            mToolBarContainer.setVisibility(mIsShowNaviBar ? View.VISIBLE : View.GONE);
            mActionBar.setVisibility(View.GONE);
            mActionBarT.setVisibility(View.GONE);
        }

        //判断是否展示title
        if (mHasTheme && param != null && !param.isTitleVisible()) {
            mToolBarTitleTextView.setVisibility(View.GONE);
            mActionBarTitleT.setVisibility(View.GONE);
        } else {
            mToolBarTitleTextView.setVisibility(mUnShowTitle ? GONE : View.VISIBLE);
            mActionBarTitleT.setVisibility(mUnShowTitle ? GONE : View.VISIBLE);
        }

        if (mUpdater != null) {
            mUpdater.setStatusBarDark(mStatusBarFrontColorDark && !isNight);
        }
        //日间夜间模式 适配
        if (mIsNight && !mIsLite && mHasTheme) {
            updateNightCoverTheme(mIsNight, true);
        } else {
            updateNightCoverTheme(mIsNight, false);
        }

        if ((mIsLite && mHasTheme)) {//lite 模式
            // The parameter values are passed in string form; parseColor returns the default
            // colour when they cannot be used.
            mActionBarT.setBackgroundColor(ThemeUtil.parseColor("" + param.getBackgroundColor(),
                    mToolbarBackgroundDefaultColor));
            mActionBarTitleT.setTextColor(ThemeUtil.parseColor("" + param.getTitleColor(),
                    mTitleDefaultColor));
        }
        if (!mHasTheme || mIsLite) {
            //判断顶部导航条颜色 日间夜间模式适配
            mToolBarContainer.setBackgroundColor(mIsNight ? mToolBarNavBarBackgroundNightColor : mToolBarNavBarBackgroundColor);
            mToolBarTitleTextView.setTextColor(mIsNight ? mToolBarTitleTextNightColor : mToolBarTitleTextColor);
        } else {
            mToolBarContainer.setBackgroundColor(ThemeUtil.parseColor("" + param.getBackgroundColor(),
                    isNight ? mToolBarNavBarBackgroundNightColor : mToolBarNavBarBackgroundColor));
            mToolBarTitleTextView.setTextColor(ThemeUtil.parseColor("" + param.getTitleColor(),
                    isNight ? mToolBarTitleTextNightColor : mToolBarTitleTextColor));
        }




        //深色模式图片更换
        mToolBarLeftLImageView.setImageResource(mToolBarLeftLImageRes);
        mToolBarLeftRImageView.setImageResource(mToolBarLeftRImageRes);
        mToolBarRightRImageView.setImageResource(mToolBarRightRImageRes);

        mActionBarLeftTLImageView.setImageResource(mActionBarTLeftLImageRes);
        mActionBarLeftTRImageView.setImageResource(mActionBarTLeftRImageRes);
        mActionBarRightTRImageView.setImageResource(mActionBarTRightRImageRes);


        mActionBarLeftLImageView.setImageResource(mActionBarLeftLImageRes);
        mActionBarLeftRImageView.setImageResource(mActionBarLeftRImageRes);
        mActionBarRightRImageView.setImageResource(mActionBarRightRImageRes);
        applyProgressBar();
    }

    /**
     * Picks day or night resources for the error page, progress drawable and background; day is
     * used unless the app is at night and the page fits dark mode, then the night covers are
     * refreshed.
     */
    private void updateError() {
        boolean isSystemWhite = !mIsNight || !mFitDark;
        if (mError != null) {
            mError.setBackgroundColor(getResources().getColor(isSystemWhite ? R.color.neweb_sdk_white : R.color.neweb_sdk_night_white));
        }
        if (mErrorImage != null) {
            mErrorImage.setImageResource(isSystemWhite ? R.drawable.neweb_sdk_empty_error_net_img : R.drawable.neweb_sdk_night_news_base_empty_error_net_img);
        }
        if (mErrorMessage != null) {
            mErrorMessage.setTextColor(getResources().getColor(isSystemWhite ? R.color.neweb_sdk_error_message_text_color : R.color.neweb_sdk_night_error_message_text_color));
        }
        if (mRetryText != null) {
            mRetryText.setTextColor(getResources().getColor(isSystemWhite ? R.color.neweb_sdk_retry_text_color : R.color.neweb_sdk_night_retry_text_color));
            mRetryText.setBackgroundResource(isSystemWhite ? R.drawable.neweb_sdk_btn_white_selector : R.drawable.neweb_sdk_night_btn_white_selector);
        }
        if (pb != null) {
            pb
                    .setProgressDrawable(getResources().getDrawable(isSystemWhite ? R.drawable.neweb_sdk_webview_progress_default_bg : R.drawable.neweb_sdk_night_webview_progress_default_bg));
        }
        setBackgroundColor(mTransparent ? Color.TRANSPARENT : getResources().getColor(isSystemWhite ? R.color.neweb_sdk_white : R.color.neweb_sdk_night_white));

        if (mIsNight && !mIsLite && mHasTheme) {
            updateNightCoverTheme(mIsNight, true);
        } else {
            updateNightCoverTheme(mIsNight, false);
        }

    }

    /**
     * lite 改变progressBar
     */
    private void applyProgressBar() {
        // In lite mode the bars overlap the page, so the progress bar is pushed down by the
        // status-bar height; outside lite mode the margin is left as it is.
        if (mIsLite) {//LITE样式
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) pb.getLayoutParams();
            params.topMargin = getStatusBarHeight();
            pb.setLayoutParams(params);
        }

    }

    private void updateNightCoverTheme(boolean isNight, boolean needCoverTooBar) {
        // The web cover dims the page at night only when the page does not fit dark mode, and the
        // toolbar cover also needs the caller's request.
        mNightCoverWebView.setVisibility(isNight && !mFitDark ? VISIBLE : GONE);
        mNightCoverToolbarView.setVisibility(needCoverTooBar && !mFitDark ? VISIBLE : GONE);

    }

    /**
     * @return 获取当前网页url
     */
    public String getUrl() {
        return mUrl;
    }

    public WebViewContainer getWebVeiwContainer() {
        return mContainer;
    }

    /**
     * Points the R button at the native refresh action, reusing a remote icon recorded by
     * updateButtonEvent if there is one; lite bars use the fixed day drawable and the toolbar the
     * night-aware one.
     */
    public void setRightFreshAction() {
        if (mIsLite) {
            if (TextUtils.isEmpty(mActionBarReFreshIconUrl)) {
                mActionBarRightRImageView.setImageResource(R.drawable.neweb_sdk_toolbar_refresh);
            } else {
                ImageLoader.load(mActionBarRightRImageView, mActionBarReFreshIconUrl, R.drawable.neweb_sdk_toolbar_refresh);
            }
            if (TextUtils.isEmpty(mActionBarTReFreshIconUrl)) {
                mActionBarRightTRImageView.setImageResource(R.drawable.neweb_sdk_toolbar_refresh);
            } else {
                ImageLoader.load(mActionBarRightTRImageView, mActionBarTReFreshIconUrl, R.drawable.neweb_sdk_toolbar_refresh);
            }
        } else {
            if (TextUtils.isEmpty(mToolBarReFreshIconUrl)) {
                mToolBarRightRImageView.setImageResource(mToolBarRefreshImgRes);
            } else {
                ImageLoader.load(mToolBarRightRImageView, mToolBarReFreshIconUrl, mToolBarRefreshImgRes);
            }
        }
        mRightREvent = "preset-refresh";
    }

    /**
     * Like setRightFreshAction but with share drawables and the preset-share event, which doAction
     * forwards to the page; the same recorded icon URLs are reused.
     */
    public void setRightShareAction() {
        if (mIsLite) {
            mActionBarRightRImageView.setVisibility(VISIBLE);
            if (TextUtils.isEmpty(mActionBarReFreshIconUrl)) {
                mActionBarRightRImageView.setImageResource(R.drawable.neweb_sdk_toolbar_share);
            } else {
                ImageLoader.load(mActionBarRightRImageView, mActionBarReFreshIconUrl, R.drawable.neweb_sdk_toolbar_share);
            }
            if (TextUtils.isEmpty(mActionBarTReFreshIconUrl)) {
                mActionBarRightTRImageView.setImageResource(R.drawable.neweb_sdk_toolbar_share);
            } else {
                ImageLoader.load(mActionBarRightTRImageView, mActionBarTReFreshIconUrl, R.drawable.neweb_sdk_toolbar_share);
            }
        } else {
            mToolBarRightRImageView.setVisibility(VISIBLE);
            if (TextUtils.isEmpty(mToolBarReFreshIconUrl)) {
                mToolBarRightRImageView.setImageResource(mToolBarShareImgRes);
            } else {
                ImageLoader.load(mToolBarRightRImageView, mToolBarReFreshIconUrl, mToolBarShareImgRes);
            }
        }
        mRightREvent = "preset-share";
    }

    /**
     * Hides the R button on the bars in use and clears its event so a stray tap does nothing.
     */
    public void setRightNoAction() {
        if (mIsLite) {
            mActionBarRightRImageView.setVisibility(GONE);
            mActionBarRightTRImageView.setVisibility(GONE);
        } else {
            mToolBarRightRImageView.setVisibility(GONE);
        }
        mRightREvent = "";

    }

    /**
     * Fire-and-forget form of sendMessage, with no reply callback.
     */
    public <T> void sendMessageOnly(String host, T data) {
        mContainer.sendMessage(host, data, null);
    }

    public <T, C> void sendMessage(String host, T data, TypedCallback<C> callback) {
        mContainer.sendMessage(host, data, callback);
    }

    /**
     * Returns 0 below Lollipop, otherwise the system status_bar_height dimension in px, or -1 when
     * that resource is not found.
     */
    private int getStatusBarHeight() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return 0;
        }
        int result = -1;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    @Override
    public void setOnTouchListener(View.OnTouchListener l) {
        // The listener is also set on the web container, which receives most touches; the null
        // check covers calls made during super construction.
        super.setOnTouchListener(l);
        if (mContainer != null) {
            getWebVeiwContainer().setOnTouchListener(l);
        }
    }

    public void hideBackAndCloseView() {
        // Hides back and close on all three bars and clears the flag so onUpdateBackForward keeps
        // close hidden.
        mIsShowBackAndCloseViewShow = false;
        mToolBarLeftLImageView.setVisibility(View.GONE);
        mToolBarLeftRImageView.setVisibility(View.GONE);
        mActionBarLeftLImageView.setVisibility(View.GONE);
        mActionBarLeftRImageView.setVisibility(View.GONE);
        mActionBarLeftTLImageView.setVisibility(View.GONE);
        mActionBarLeftTRImageView.setVisibility(View.GONE);
    }

    public void hideProgressBar() {
        mIsShowPB = false;
        pb.setVisibility(GONE);
    }

    public void hideNaviBar() {
        // Clearing the flag makes applyTheme and updateNavBar keep the bars hidden where they
        // consult it.
        mIsShowNaviBar = false;
        mToolBarContainer.setVisibility(View.GONE);
        mActionBar.setVisibility(View.GONE);
        mActionBarT.setVisibility(View.GONE);
    }


    public void updateWebViewState(String event, boolean data) {
        if (mContainer != null) {
            mContainer.updateWebViewState(event, data);
        }
    }

    public void onResume() {
        if (mContainer != null) {
            mContainer.resume();
        }
    }

    public void onPause() {
        if (mContainer != null) {
            mContainer.pause();
        }
    }

    /**
     * 设置网页背景透明
     */
    public void setWebViewTransparent() {
        // Both the root background and the web content go transparent, and the flag stops
        // updateError from repainting this view.
        mTransparent = true;
        View rootView = findViewById(R.id.root);//去掉白色背景
        if (rootView != null) {
            rootView.setBackgroundColor(Color.TRANSPARENT);
        }
        if (mContainer != null) {
            mContainer.setWebViewTransparent();
        }
    }

    public void setWebViewLongClickListener(WebViewContainer.LongClickHandler longClickHandler) {
        if (mContainer != null) {
            mContainer.setWebViewOnLongClickListener(longClickHandler);
        }
    }

    public void setFileChooser(WebViewContainer.FileChooser fileChooser) {
        if (mContainer != null) {
            mContainer.setFileChooser(fileChooser);
        }
    }

    public View getToolBarContainer() {
        return mToolBarContainer;
    }

    public boolean isLite() {
        return mIsLite;
    }

    /**
     * 判断网页url参数中是否声明支持某特性
     *
     * @param url
     * @param feature
     * @return
     */
    private static boolean isWebSitSupportFeature(String url, String feature) {
        // Reads one query parameter of a hierarchical URL, splits it on underscores and looks for
        // an exact token; "a_b_c" contains "b" but not "ab". Opaque URLs are rejected first
        // because Uri cannot read their query.
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(feature)) {
            return false;
        }
        Uri uri = Uri.parse(url);
        if (uri.isOpaque()) {
            return false;
        }
        String filt_model = uri.getQueryParameter("");
        if (TextUtils.isEmpty(filt_model)) {
            return false;
        }
        String[] chars = filt_model.split("_");
        for (String split_char : chars) {
            if (feature.equals(split_char)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 给lite browser 模式，动态设置滚动监听
     *
     * @param scrollY
     */
    public void setLiteBarChangeHeight(float scrollY) {
        // The value is in px and compared directly with web scroll positions.
        mLiteBarChangeHeight = scrollY;
    }

    /**
     * 设置自定义按钮
     *
     * @param customView
     */
    public void setToolbarCustomView(View customView) {
        // Re-setting the same view is a no-op; otherwise the old view is detached and the new one
        // goes to the slot of the bar on show, which updateLiteNavBarShow moves later as scrolling
        // switches bars.
        if (customView == mCustomView) {
            return;
        }
        if (mCustomView != null && mCustomView.getParent() instanceof ViewGroup) {
            ((ViewGroup) mCustomView.getParent()).removeView(mCustomView);
        }
        mCustomView = customView;
        if (mIsLite) {//lite mode
            if (mScrollY > mLiteBarChangeHeight && mHasTheme) {
                mActionBarRightTLCustomView.addView(customView);
            } else {
                mActionBarRightLCustomView.addView(customView);
            }
            mActionBarRightTLCustomView.setVisibility(VISIBLE);
            mActionBarRightLCustomView.setVisibility(VISIBLE);
        } else {
            mToolBarRightLCustomView.addView(customView);
            mToolBarRightLCustomView.setVisibility(VISIBLE);
        }
    }


    /**
     * Host callbacks; every call site checks for null, so setting an Updater is optional.
     */
    public interface Updater {
        void showMenu();

        void onError(int errorCode, String description, String failingUrl);

        void onRightCustomClick(View view);

        void onUrlFinished(String url);

        /**
         * true asks for dark status-bar icons; this view passes false whenever it is in night
         * mode.
         */
        void setStatusBarDark(boolean dark);

        void setGestureEnabled(boolean isRight);
    }

    /**
     * 设置标题是否展示
     *
     * @param isShow
     */
    public void setTitleShow(boolean isShow) {
        // Hiding takes effect at once on every title view; showing again depends on later theme or
        // payload passes, so it is replayed here only when a setNavBar payload exists.
        mUnShowTitle = !isShow;
        if (mUnShowTitle) {
            mToolBarGraphicTitleContainer.setVisibility(GONE);
            mToolBarTitleTextView.setVisibility(GONE);
            mActionBarGraphicTitleContainer.setVisibility(GONE);
            mActionBarTitleT.setVisibility(GONE);
            mActionBarTGraphicTitleContainer.setVisibility(GONE);
        }
        if (mSetNavBar != null) {
            updateNavBar(mSetNavBar, null);
        }

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (getContext() instanceof Activity) {
            // Matches the orientation requests made for full-screen video: landscape hides the
            // system status bar and portrait brings it back; other orientations change nothing.
            switch (newConfig.orientation) {
                case Configuration.ORIENTATION_LANDSCAPE:
                    ((Activity) getContext()).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                    ((Activity) getContext()).getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    break;
                case Configuration.ORIENTATION_PORTRAIT:
                    ((Activity) getContext()).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    ((Activity) getContext()).getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                    break;
            }
        }
    }

    /**
     * 是否使用预取
     */
    protected boolean usePreInit() {
        // Subclasses return true to inflate the pre-init container stub instead of the normal one.
        return false;
    }

    /**
     * Picks which toolbar drawable setToolBarMenuImage replaces.
     */
    public enum MenuType {
        REFRESH,
        SHARE,
        MORE,
        SEARCH
    }

    public interface BackPressedListener {
        /**
         * Returning true consumes the back press or back tap before page confirmation or history
         * are tried.
         */
        boolean interceptBack();
    }


}
