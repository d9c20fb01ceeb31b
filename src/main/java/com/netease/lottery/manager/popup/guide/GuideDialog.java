/*
 * Shows a three-page onboarding carousel inside an AlertDialog, with a dot indicator beneath the
 * pager. The constructor inflates the layout, wires show and dismiss listeners that keep the
 * static showing flag current, and calls setupPages to build the pages and adapter; show then
 * sizes and styles the window. showIfFirstTime gates everything on a stored preference, so the
 * guide appears only while that flag is still true. Only the last page's button closes the dialog.
 */
package com.netease.lottery.manager.popup.guide;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.netease.lottery.R;
import com.netease.lottery.manager.popup.PopupController;
import com.netease.lottery.util.AppCommonUtil;
import com.netease.lottery.util.PrefUtil;
import com.netease.lottery.util.SystemUtil;
import com.netease.lottery.widget.DotIndicatorLayout;

import java.util.ArrayList;
import java.util.List;

public class GuideDialog
{
    private Activity activity;
    private AlertDialog dialog;
    private ViewPager viewPager;

    private DotIndicatorLayout dotIndicator;
    private GuidePagerAdapter pagerAdapter;
    /**
     * Static, so one flag is shared by every GuideDialog; it is true between the dialog's show and
     * dismiss callbacks and can be read without an instance.
     */
    public static boolean showing = false;
    /**
     * The adapter receives this same list, and onPageSelected uses its size for the indicator.
     */
    private List<View> pages = new ArrayList<>();

    public GuideDialog(Activity activity)
    {
        this.activity = activity;

        // Inflated with no parent, so the view is attached only through setView below.
        View content = LayoutInflater.from(activity).inflate(R.layout.beginner_guide_dialog_layout, null);
        viewPager = content.findViewById(R.id.id_picture_viewpager);
        dotIndicator = content.findViewById(R.id.id_dot_indicator);
        dialog = new AlertDialog.Builder(this.activity, R.style.viewPagerDialog).create();
        dialog.setView(content);
        dialog.setCanceledOnTouchOutside(false);
        // Clearing the flag here covers every way the dialog closes, including the last page's
        // button, which goes through dismiss().
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener()
        {
            @Override
            public void onDismiss(DialogInterface dialog)
            {
                showing = false;
            }
        });

        dialog.setOnShowListener(new DialogInterface.OnShowListener()
        {
            @Override
            public void onShow(DialogInterface dialog)
            {
                showing = true;
            }
        });

        setupPages();
    }

    /**
     * Each call appends three more views to pages, so it must run only once; the constructor makes
     * that one call.
     */
    public void setupPages()
    {

        //第一页
        View page1 = LayoutInflater.from(activity).inflate(R.layout.fragment_guide_show, null);
        ImageView img1 = page1.findViewById(R.id.guide_img);
        img1.setScaleType(ImageView.ScaleType.FIT_XY);
        img1.setImageResource(R.mipmap.guide_1);
        TextView guide_button1 = page1.findViewById(R.id.guide_button);
        guide_button1.setVisibility(View.GONE);
        TextView title1 = page1.findViewById(com.netease.R.id.title);
        TextView  des1 = page1.findViewById(R.id.des);
        title1.setText("足篮球各级联赛专业分析");
        des1.setText("赛事情报第一时间获取");
        pages.add(page1);
        //第二页
        View page2 = LayoutInflater.from(activity).inflate(R.layout.fragment_guide_show, null);
        ImageView img2 = page2.findViewById(R.id.guide_img);
        img2.setScaleType(ImageView.ScaleType.FIT_XY);
        img2.setImageResource(R.mipmap.guide_2);
        TextView guide_button2 =page2. findViewById(R.id.guide_button);
        guide_button2.setVisibility(View.GONE);
        TextView title2 = page2.findViewById(com.netease.R.id.title);
        TextView  des2 = page2.findViewById(R.id.des);
        title2.setText("网罗各球队历史战绩\n球员综合数据");
        des2.setText("赛场信息第一手掌握");
        pages.add(page2);
        //第三页
        View page3 = LayoutInflater.from(activity).inflate(R.layout.fragment_guide_show, null);
        ImageView img3 = page3.findViewById(R.id.guide_img);
        img3.setScaleType(ImageView.ScaleType.FIT_XY);
        img3.setImageResource(R.mipmap.guide_3);
        TextView guide_button3 = page3.findViewById(R.id.guide_button);
        // Only the third page shows this button, and it is the only control in the guide that
        // closes the dialog.
        guide_button3.setVisibility(View.VISIBLE);
        guide_button3.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                dismiss();
            }
        });
        TextView title3 = page3.findViewById(com.netease.R.id.title);
        TextView  des3 = page3.findViewById(R.id.des);
        title3.setText("精彩赛事 一网打尽");
        des3.setText("开启我的星辰赛况之旅");
        pages.add(page3);

        pagerAdapter = new GuidePagerAdapter(pages);
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener()
        {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
            {

            }

            @Override
            public void onPageSelected(int position)
            {
                // With three pages, positions run from 0 to 2, so the modulo leaves them
                // unchanged; for example, position 1 selects dot 1.
                dotIndicator.setSelectedIndexSelfStyle(position % pages.size(), R.drawable.shape_rectagel_dot_no_select, R.drawable.shape_rectagel_dot_select);
                // Position 2 is the last page, which has its own close button, so the dots are
                // hidden there and shown again when swiping back.
                if (position == 2) {
                    dotIndicator.setVisibility(View.GONE);
                } else {
                    dotIndicator.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state)
            {

            }
        });
        dotIndicator.setDotNumberSelfStyle(pages.size(), R.drawable.shape_rectagel_dot_no_select); //dot 的个数与 viewpager 一致
        // The first dot is marked by hand to match the item set just below.
        dotIndicator.setSelectedIndexSelfStyle(0, R.drawable.shape_rectagel_dot_no_select, R.drawable.shape_rectagel_dot_select);
        viewPager.setCurrentItem(0);
    }


    class GuidePagerAdapter extends PagerAdapter
    {

        List<View> pages = new ArrayList<>();

        public GuidePagerAdapter(List<View> pages)
        {
            this.pages = pages;
        }

        @Override
        public int getCount()
        {

            // Three pages give a count of 3; a list with fewer than two pages still reports one
            // item.
            return pages.size() < 2 ? 1 : pages.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object)
        {
            return view == object;
        }

        /**
         * Pages are left in the container here, and instantiateItem detaches a page before adding
         * it again.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object)
        {

        }

        @Override
        public Object instantiateItem(ViewGroup container, int position)
        {
            // A View can have only one parent, so the page is removed from any earlier container
            // before being added; the view itself is returned as the key, which isViewFromObject
            // compares by identity.
            View view = pages.get(position % pages.size());
            if (view.getParent() != null) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            container.addView(view);
            return view;
        }
    }

    public void show()
    {

        // The dialog is shown first, and its window is then resized to 300 by 360 dp, centered,
        // dimmed to 0.7 behind it and given the guide background.
        dialog.show();
        Window window = dialog.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        float width = SystemUtil.dpToPx(activity, 300);
        float height = SystemUtil.dpToPx(activity, 360);
        attributes.width = (int) width;
        attributes.height = (int) height;
        attributes.gravity = Gravity.CENTER;
        window.setAttributes(attributes);
        window.setDimAmount(0.7f);
        window.setBackgroundDrawableResource(R.drawable.bg_guide_white);

    }

    public void dismiss()
    {
        // Dismissing is skipped only when the dialog is already hidden; a finishing activity still
        // closes it so its window is released.
        if (activity != null && dialog.isShowing()) {
            dialog.dismiss();
        }

    }

    /**
     * Returns the shown guide, or null when the activity is destroyed or the guide was already
     * shown; the flag is cleared right after show, so later calls return null until it is set true
     * again.
     */
    public static GuideDialog showIfFirstTime(Activity activity, PopupController callback)
    {
        GuideDialog guide = null;
        if (!AppCommonUtil.isActivityDestroyed(activity) && PrefUtil.getBoolean("show_guide_dialog", true)) {
            guide = new GuideDialog(activity);
            guide.show();
            PrefUtil.putBoolean("show_guide_dialog", false);
        }
        return guide;
    }
}
