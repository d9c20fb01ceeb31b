/*
 * Top banner carousel of the home header. setViewContent builds one ImageView per banner, hands
 * them to a TopPicturePagerAdapter and starts the pager mid-range; a page listener keeps the dots
 * in step and pauses or resumes auto-scroll. Auto-scroll is a Handler loop in which message 1
 * advances one page and posts itself again after 5 seconds. The attach and detach callbacks
 * restart or stop that loop. Tapping an image opens the expert, match, scheme or web page its
 * banner names.
 */
package com.netease.lottery.homepager.viewholder.headerviewholder.headerview;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.netease.lottery.R;
import com.netease.lottery.app.GlideApp;
import com.netease.lottery.base.BaseBridgeWebFragment;
import com.netease.lottery.competition.details.CompetitionMainFragment;
import com.netease.lottery.expert.ExpInfoProfile.ExpInfoScrollingActivity;
import com.netease.lottery.model.BannerItemModel;
import com.netease.lottery.new_scheme.NewSchemeDetailFragment;
import com.netease.lottery.util.LogUtil;
import com.netease.lottery.widget.DotIndicatorLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class TopPictureView extends LinearLayout implements View.OnClickListener {


    private View contentView;

    //用于计算图片位置的游标
    private int currentPosition = 1;
    //切换图片的指示点
    private DotIndicatorLayout dotIndicator;
    //显示图片的viewpager
    private static ViewPager viewPager;

    private List<ImageView> imageViews = new ArrayList<>();
    private TopPicturePagerAdapter pagerAdapter;

    /**
     * viewPager and scrollHandler are static, so they are shared by every TopPictureView. The most
     * recently constructed instance sets both; setting content or reattaching also sets viewPager.
     */
    private static AutoScrollHandler scrollHandler;


    private Context context;

    public TopPictureView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    public TopPictureView(Context context) {
        this(context, null);
    }

    public TopPictureView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public void initView() {
        // attachToRoot is true, so contentView is this view itself and its findViewById calls
        // search this view's children.
        contentView = LayoutInflater.from(getContext()).inflate(R.layout.layout_top_picture, this, true);
        ButterKnife.bind(this, this);

        viewPager = (ViewPager) contentView.findViewById(R.id.id_picture_viewpager);
        dotIndicator = (DotIndicatorLayout) contentView.findViewById(R.id.id_dot_indicator);

        // Each construction replaces the shared handler and schedules the first tick 5 seconds
        // out. The handler is built here, so it runs on the thread that created the view.
        scrollHandler = new AutoScrollHandler(this.context);
        scrollHandler.sendEmptyMessageDelayed(1, 5000L);
    }


    public void setViewContent(final List<BannerItemModel> banners) {
        // Null or empty banners return early, so an adapter is never created over an empty list.
        if (banners == null || banners.size() < 1) {
            return;
        }
        viewPager = (ViewPager) contentView.findViewById(R.id.id_picture_viewpager);
        //设置viewpager的数据信息
        imageViews.clear();
        // Two banners get a view each twice, so the pages on both sides of the shown one never
        // need the same view.
        for (int i = 0; i < (banners.size() == 2 ? 4 : banners.size()); i++) {
            // With two banners, i runs 0 to 3 and i % 2 picks banners 0, 1, 0, 1; otherwise each
            // banner gets one view.
            BannerItemModel bannerItem = banners.get(i % banners.size());
            ImageView imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            GlideApp.with(context).load(bannerItem.imgUrl).placeholder(R.mipmap.bg_home_banner_default).into(imageView);
            imageView.setOnClickListener(new BannerClickListener(bannerItem));
            imageViews.add(imageView);
        }

        pagerAdapter = new TopPicturePagerAdapter(imageViews);
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The dot index takes the remainder by the banner count, not the view count. With
                // two banners and four views, position 201 gives dot 1, and view 201 % 4 = 1 also
                // shows banner 1.
                dotIndicator.setSelectedIndex(position % banners.size());
                currentPosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Dragging sends message 2, whose handling removes any pending tick, so
                // auto-scroll pauses under the finger. Going idle queues a new tick 5 seconds
                // later, and settling changes nothing.
                switch (state) {
                    case ViewPager.SCROLL_STATE_IDLE:
                        //当手指停止触摸，5秒后自动播放
                        if (scrollHandler != null) {
                            scrollHandler.sendEmptyMessageDelayed(1, 5000L);
                        }
                        break;
                    case ViewPager.SCROLL_STATE_DRAGGING:
                        if (scrollHandler != null) {
                            scrollHandler.sendEmptyMessage(2);
                        }
                        break;
                    default:
                        break;
                }

            }
        });

        //图片多于一张时，才展示指示点和可以无限轮播
        if (banners.size() > 1) {
            // For 3 banners the pager starts at item 300; 300 % 3 is 0, so the first image and the
            // first dot line up. A single banner gets no dots and a page count of 1, so it cannot
            // be swiped.
            dotIndicator.setDotNumber(banners.size());
            dotIndicator.setSelectedIndex(0);
            //这样的设计是为了让第一张图片显示在正中间，以保证初始位置时，用户可以左右滑动
            viewPager.setCurrentItem(banners.size() * 100);
        } else {
            dotIndicator.setDotNumber(0);
        }
    }

    @Override
    public View getRootView() {
        return contentView;
    }


    @Override
    public void onClick(View v) {
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Reattaching makes this view's pager the one the handler scrolls and restarts the 5
        // second wait. A pending tick is cleared first, so only one is queued.
        viewPager = (ViewPager) contentView.findViewById(R.id.id_picture_viewpager);
        if (scrollHandler != null) {
            scrollHandler.removeMessages(1);
            scrollHandler.sendEmptyMessageDelayed(1, 5000L);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // The shared pager is cleared, and ticks stopped, only if it still belongs to this view,
        // so detaching an older carousel does not halt a newer one.
        if (viewPager == contentView.findViewById(R.id.id_picture_viewpager)) {
            viewPager = null;
            if (scrollHandler != null) {
                scrollHandler.removeMessages(1);
            }
        }
        super.onDetachedFromWindow();
    }

    class BannerClickListener implements OnClickListener {

        private BannerItemModel bannerItem;

        public BannerClickListener(BannerItemModel bannerItem) {
            this.bannerItem = bannerItem;
        }

        @Override
        public void onClick(View v) {
            // Types 1 to 3 read redirectUrl as a numeric id; a value that does not parse is logged
            // and nothing opens. Type 4 opens redirectUrl as a web page, and any other type does
            // nothing.
            if(bannerItem==null){return;}
            int position = currentPosition;
            switch (bannerItem.type) {
                // 专家
                case 1:
                    try {
                        long expertId = Long.parseLong(bannerItem.redirectUrl);
                        ExpInfoScrollingActivity.start(context, expertId);
                    } catch (NumberFormatException e) {
                        LogUtil.error("error", e.getLocalizedMessage());
                    }
                    break;
                // 比赛
                case 2:
                    try {
                        long matchInfoId = Long.parseLong(bannerItem.redirectUrl);
                        try {
                            // A context that is not an Activity fails this cast; the error is
                            // logged and the match page is not opened.
                            CompetitionMainFragment.start((Activity) context, matchInfoId, 0);
                        } catch (Exception e) {
                            LogUtil.error("error", e.getLocalizedMessage());
                        }
                    } catch (NumberFormatException e) {
                        LogUtil.error("error", e.getLocalizedMessage());
                    }
                    break;
                // 方案
                case 3:
                    try {
                        long schemeId = Long.parseLong(bannerItem.redirectUrl);
                        NewSchemeDetailFragment.start((Activity) context, schemeId, 0);
                    } catch (NumberFormatException e) {
                        LogUtil.error("error", e.getLocalizedMessage());
                    }
                    break;
                case 4:
                    //直接调用Web
                    BaseBridgeWebFragment.startWebFragment(context,"",bannerItem.redirectUrl);
                    break;
            }

        }
    }

    private static class AutoScrollHandler extends Handler {

        /**
         * Weak reference for current context
         */
        private WeakReference<Context> contextRef;


        public AutoScrollHandler(Context context) {
            contextRef = new WeakReference<>(context);
        }

        @Override
        public void handleMessage(Message msg) {
            //如果特定Activity或Fragment已经不存在,则直接返回
            if (contextRef.get() == null) {
                // Once the context has been collected, the handler posts nothing more, which ends
                // the loop.
                return;
            }
            // Dropping pending ticks first keeps at most one queued, whatever message arrived.
            // This works on the shared scrollHandler, so a message reaching an older handler
            // reschedules through the newest one.
            if (scrollHandler.hasMessages(1)) {
                scrollHandler.removeMessages(1);
            }
            switch (msg.what) {
                case 1:
                    // Without a pager, the tick only reschedules itself, so scrolling resumes once
                    // a view reattaches. The adapter's remainder mapping makes the +1 wrap from
                    // the last banner to the first.
                    if (viewPager != null) {
                        viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
                    }
                    scrollHandler.sendEmptyMessageDelayed(1, 5000L);
                    break;
                case 2:
                    break;
                // Message 3 restarts the 5 second wait without moving the pager.
                case 3:
                    scrollHandler.sendEmptyMessageDelayed(1, 5000L);
                    break;
            }
        }
    }


}
