/*
 * Base fragment that gives each screen a shared layout: a RelativeLayout root with a title bar
 * that holds a back button, a title and an action area. onCreateView inflates that root and finds
 * the title views. Subclasses then call addContentView, either under the title bar or over the
 * full height. Each instance builds its own PageInfo from the "LINK_INFO" argument, once in
 * onCreate or lazily on first use. Other helpers restyle the title bar from a WebViewToolBarModel,
 * add icon or text buttons, and show or hide one loading dialog.
 */
package com.netease.lottery.base;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.netease.lottery.R;
import com.netease.lottery.model.WebViewToolBarModel;
import com.netease.lottery.util.LogUtil;
import com.netease.lottery.util.SystemUtil;
import com.netease.lottery.widget.LoadingDialog;

/**
 * 其他模块的fragment继承当前基类
 * <p>
 * 公共部分：
 * 1、 标题栏
 * 2、 rootlayout布局
 * 子类用addview添加可以顶到在顶部，也可以顶到标题栏下方
 * <p>
 * 每个分页都要有独立的pagerinfo
 */
public class BaseFragment extends Fragment implements PageLinkProvider {

    /**
     * Per-instance page data; it stays null until initPageInfo runs, either from onCreate or
     * lazily through getPageInfo.
     */
    private PageInfo pageInfo;

    protected boolean initialized = false;

    /**
     * Always replaces any earlier PageInfo. The link info is added only when arguments exist; with
     * no arguments the PageInfo keeps its defaults.
     */
    public void initPageInfo() {
        this.pageInfo = new PageInfo();
        if (getArguments() != null) {
            LinkInfo linkInfo = (LinkInfo) getArguments().getSerializable("LINK_INFO");
            this.pageInfo.extendsLinkInfo(linkInfo);
        }
    }

    @Override
    public PageInfo getPageInfo() {
        // Covers calls made before onCreate, such as from a parent that asks for page info early.
        if (this.pageInfo == null) {
            initPageInfo();
        }

        return pageInfo;
    }

    @Override
    public LinkInfo getLinkInfo() {
        return getPageInfo().linkInfo;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Stored so subclasses can use the activity through this field without calling getActivity
        // each time.
        this.activity = getActivity();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initPageInfo();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    public void onVisibilityChanged(boolean visible) {

    }

    /**
     * 是否全屏显示
     */
    public boolean isFullScreen() {
        return false;
    }

    /**
     * Back pressed in the container activity: true when the fragment handled it.
     */
    public boolean onBackPressed() {
        return false;
    }

    protected FragmentActivity activity; // 界面  fragment的context
    private LoadingDialog loadingDialog;

    public BaseFragment() {
    }

    /**
     * Any open dialog is dismissed first, so at most one dialog exists; passing false only hides
     * it.
     */
    public void showLoading(boolean showLoading) {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
        if (showLoading) {
            // Built with getActivity(), so this must be called while the fragment is attached.
            loadingDialog = new LoadingDialog(getActivity());
            loadingDialog.show();
        }
    }


    protected RelativeLayout rootLayout; // 根layout


    protected ImageView backButton;

    protected TextView titleView;   // 标题正文
    private LinearLayout actionContainer;
    private LinearLayout titleBar;  // 标题栏
    private RelativeLayout titleLayout; // 标题栏


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View parentView = inflater.inflate(R.layout.fragment_base, container, false);
        // fragment_base's root must be a RelativeLayout; the cast fails otherwise, and
        // addContentView relies on RelativeLayout rules.
        this.rootLayout = (RelativeLayout) parentView;


        this.titleBar = parentView.findViewById(R.id.title_bar);
        this.titleLayout = parentView.findViewById(R.id.title_layout);
        this.titleView = parentView.findViewById(R.id.title);
        this.backButton = parentView.findViewById(R.id.back);
        this.actionContainer = parentView.findViewById(R.id.action_container);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back arrow finishes the whole host activity rather than popping this
                // fragment.
                getActivity().finish();
            }
        });
        return parentView;
    }

    /**
     * Needs rootLayout, so it works only after onCreateView; subclasses call it from
     * onViewCreated.
     */
    protected void addContentView(View parentView, boolean belowTitle) {

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);

        if (belowTitle) {
            // With this rule the content starts under the title bar; without it the content fills
            // the root, and the title bar covers its top.
            layoutParams.addRule(RelativeLayout.BELOW, R.id.title_bar);
        }
        // Inserted at index 0, so the content is drawn first and the title bar and other root
        // children stay on top of it.
        rootLayout.addView(parentView, 0, layoutParams);
    }


    public void setTitle(String title) {
        this.titleView.setText(title);
    }

    public void setTitleRes(int title) {
        this.titleView.setText(title);
    }

    protected void hideTitleBar() {
        this.titleBar.setVisibility(View.GONE);
    }

    /**
     * Does nothing when the model is null. A color is applied only when its string has exactly 7
     * characters, so shorter or longer strings are skipped.
     */
    protected void setTitleBar(WebViewToolBarModel webViewToolBarModel) {
        LogUtil.log("setTitleBarLayout", String.valueOf(webViewToolBarModel));
        if (webViewToolBarModel != null) {
            if (webViewToolBarModel.visible) {
                this.titleBar.setVisibility(View.VISIBLE);
            } else {
                this.titleBar.setVisibility(View.GONE);
            }

            this.titleView.setText(webViewToolBarModel.title);
            if (webViewToolBarModel.titleColor != null && webViewToolBarModel.titleColor.length() == 7) {
                // A 7-character string that Color.parseColor cannot read makes it throw
                // IllegalArgumentException.
                this.titleView.setTextColor(Color.parseColor(webViewToolBarModel.titleColor));
            }
            if (webViewToolBarModel.iconColor != null && webViewToolBarModel.iconColor.length() == 7) {
                this.backButton.setColorFilter(Color.parseColor(webViewToolBarModel.iconColor));
            }

            // 背景色
            if (!TextUtils.isEmpty(webViewToolBarModel.backgroudColor) && webViewToolBarModel.backgroudColor.contains(",")) {
                // For example "#FF0000,#0000FF" gives two colors and a red-to-blue left-to-right
                // gradient; a part without 7 characters stays 0, which is transparent.
                String[] colorStrList = webViewToolBarModel.backgroudColor.split(",");
                int[] colors = new int[colorStrList.length];
                for (int i = 0; i < colorStrList.length; i++) {
                    if (colorStrList[i].length() == 7) {
                        colors[i] = Color.parseColor(colorStrList[i]);
                    }
                }
                // Needed because split drops trailing empty parts: "#FF0000," yields one entry,
                // and a gradient needs at least two colors.
                if (colors.length >= 2) {
                    GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors);
                    this.titleBar.setBackground(gradientDrawable);

                }
            } else if (webViewToolBarModel.backgroudColor != null && webViewToolBarModel.backgroudColor.length() == 7) {
                // Reached when there is no comma, so a single "#RRGGBB" value gives a solid
                // background.
                this.titleBar.setBackgroundColor(Color.parseColor(webViewToolBarModel.backgroudColor));
            }
        }
    }

    /**
     * 添加图标的按钮
     * 返回按钮
     */
    public ImageView addIconAction(int iconId, View.OnClickListener onClickListener) {
        ImageView action = new ImageView(getActivity());
        action.setImageResource(iconId);
        action.setScaleType(ImageView.ScaleType.CENTER);
        action.setOnClickListener(onClickListener);
        // Each icon button gets a fixed 37x48 dp slot and is appended after the existing actions.
        actionContainer.addView(action, new LinearLayout.LayoutParams(SystemUtil.dpToPx(getActivity(), 37),
                SystemUtil.dpToPx(getActivity(), 48)));
        return action;
    }


    /**
     * 添加文字的按钮
     */
    public TextView addTextAction(String textString, View.OnClickListener onClickListener) {
        TextView action = new TextView(getActivity());
        // 13 dp padding on each side; the width follows the text, and the height is the same 48 dp
        // as the icon buttons.
        int padding = SystemUtil.dpToPx(getContext(), 13);
        action.setPadding(padding, 0, padding, 0);
        action.setText(textString);
        action.setTextColor(0xff333333);
        action.setTextSize(14);
        action.setMaxLines(1);
        action.setGravity(Gravity.CENTER);
        action.setOnClickListener(onClickListener);
        actionContainer.addView(action, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                SystemUtil.dpToPx(getActivity(), 48)));
        return action;
    }
}
