/*
 * Shows one favorited article and routes taps from it. The holder remembers the last non-null
 * model it bound. bindData fills the expert's avatar and name, picks a result badge from plock,
 * lotteryCategoryId, hitRateValue and isWin, and hands the article fields to ArticleIntroView. A
 * row tap opens the scheme detail, and an avatar or name tap opens the expert profile; both are
 * blocked with a toast when the expert's eStatus is 1. A long press calls the abstract bindModel,
 * which the adapter implements.
 */
package com.netease.lottery.my.MyFavor;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.netease.lottery.R;
import com.netease.lottery.base.BaseFragment;
import com.netease.lottery.expert.ExpInfoProfile.ExpInfoScrollingActivity;
import com.netease.lottery.manager.ToastManager;
import com.netease.lottery.model.MyFavorModel;
import com.netease.lottery.new_scheme.NewSchemeDetailFragment;
import com.netease.lottery.normal.ArticleIntroView;
import com.netease.lottery.util.ImageLoader;
import com.netease.lottery.widget.recycleview.BaseViewHolder;

public abstract class MyFavorViewHolder extends BaseViewHolder<MyFavorModel> implements View.OnClickListener {

    ImageView mAvatarView;
    TextView mNameView;
    TextView mArticleHitRateValue;
    ImageView mHitJiZhongJiImg;
    TextView mArticleStatus;
    LinearLayout matchStatus;
    ArticleIntroView article_intro_view;
    /**
     * Supplies the activity for navigation and image loading, and the page info used to build link
     * info.
     */
    private final BaseFragment fragment;

    /**
     * Null until the first non-null bindData. The click handlers read it at tap time, so they
     * follow whatever the row was last bound to.
     */
    private MyFavorModel model;

    public MyFavorViewHolder(View itemView, BaseFragment fragment) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.fragment = fragment;
        // These listeners are set once, here. The methods they call read the model field, so
        // rebinding needs no new listeners.
        itemView.setOnClickListener((v) -> onItemClick(v));
        itemView.setOnLongClickListener((v) -> onItemLongClick(v));
        // Because the avatar and name have their own listener, a tap on them goes to onClick below
        // instead of the row's item click.
        mAvatarView.setOnClickListener(this);
        mNameView.setOnClickListener(this);

    }

    private void onItemClick(View v) {
        if (model != null) {
            // An expert whose eStatus is 1 stops navigation with a toast instead of opening the
            // detail.
            if (model.expert != null && model.expert.eStatus == 1) {
                ToastManager.showToast("该专家已下线");
                return;
            }
            // The detail is opened by threadId and lotteryCategoryId.
            NewSchemeDetailFragment.startWithLink(fragment.getActivity(),
                    fragment.getPageInfo().createLinkInfo("内容列表区域", ""),
                    model.threadId, model.lotteryCategoryId);
        }
    }

    /**
     * Returning true consumes the long press, so lifting the finger does not also deliver a
     * normal click.
     */
    private boolean onItemLongClick(View v) {
        if (model != null) {
            // In MyFavorAdapter, this opens the cancel-favorite dialog.
            bindModel(model);
        }
        return true;
    }

    public abstract void bindModel(MyFavorModel model);

    public void bindData(MyFavorModel model) {
        // A null model leaves the previous content and model in place.
        if (model == null) {
            return;
        }
        this.model = model;
        // Without an expert, the avatar and name fall back to the default avatar and empty text.
        if (model.expert != null) {
            ImageLoader.loadImageNoAnimWithPlaceholder(fragment.getActivity(), model.expert.avatar, mAvatarView, R.mipmap.default_avatar_150);
            mNameView.setText(model.expert.nickname);
        } else {
            // A load still running for the previous expert would set that avatar later.
            com.netease.lottery.app.ImageLoader.with(itemView.getContext()).clear(mAvatarView);
            mAvatarView.setImageResource(R.mipmap.default_avatar_150);
            mNameView.setText("");
        }
        // The result badge is drawn only when plock is 3 and isWin is set. The null check also
        // keeps the isWin == 1 comparisons below from unboxing null.
        if (model.plock == 3 && model.isWin != null) {
            // Categories 1, 2, 5 and 6 are treated the same as the final else branch. Non-empty
            // hitRateValue text is shown in orange; otherwise a red "红" badge appears for isWin 1,
            // or a gray "黑" badge for isWin 0.
            if (model.lotteryCategoryId == 1 || model.lotteryCategoryId == 2 || model.lotteryCategoryId ==5|| model.lotteryCategoryId == 6) {
                if (!TextUtils.isEmpty(model.hitRateValue)) {
                    mArticleHitRateValue.setText(model.hitRateValue);
                    mArticleHitRateValue.setTextColor(0xfffe820d);
                    mArticleStatus.setVisibility(View.GONE);
                } else {
                    mArticleHitRateValue.setText("");
                    mArticleHitRateValue.setTextColor(0xfffe820d);
                    mArticleStatus.setVisibility(View.VISIBLE);
                    if (model.isWin == 1) {
                        mArticleStatus.setBackgroundResource(R.drawable.shape_competition_project_status_red);
                        mArticleStatus.setText("红");
                    } else if (model.isWin == 0) {
                        mArticleStatus.setBackgroundResource(R.drawable.shape_competition_project_status_gray);
                        mArticleStatus.setText("黑");
                    }
                }
                mHitJiZhongJiImg.setVisibility(View.GONE);
            } else if (model.lotteryCategoryId == 3 || model.lotteryCategoryId == 4) {
                // For categories 3 and 4, a win shows only an image and clears this text again at
                // the end of the branch. A loss shows hitRateValue in gray.
                mArticleHitRateValue.setText(model.hitRateValue);
                if (model.isWin == 1) {
                    mArticleHitRateValue.setTextColor(0xfff86053);
                    // For example, a category 4 win always shows icon_9zhong9, whatever
                    // hitRateValue is.
                    if (model.lotteryCategoryId == 4) {
                        mHitJiZhongJiImg.setVisibility(View.VISIBLE);
                        mHitJiZhongJiImg.setImageResource(R.mipmap.icon_9zhong9);
                    } else if (model.lotteryCategoryId == 3) {
                        // The image is chosen by exact match on the two strings, and any other
                        // value, including null, hides it.
                        if ("14中14".equals(model.hitRateValue)) {
                            mHitJiZhongJiImg.setVisibility(View.VISIBLE);
                            mHitJiZhongJiImg.setImageResource(R.mipmap.icon_14zhong14);
                        } else if ("14中13".equals(model.hitRateValue)) {
                            mHitJiZhongJiImg.setVisibility(View.VISIBLE);
                            mHitJiZhongJiImg.setImageResource(R.mipmap.icon_14zhong13);
                        } else {
                            mHitJiZhongJiImg.setVisibility(View.GONE);
                        }
                    }
                    // The text is cleared after the color and image are set, so a winning row
                    // shows the image, or for category 3 with an unmatched value, nothing.
                    mArticleHitRateValue.setText("");
                } else {
                    mArticleHitRateValue.setTextColor(0xffbbbbbb);
                    mHitJiZhongJiImg.setVisibility(View.GONE);
                }
                // Categories 3 and 4 never show the red or black status badge.
                mArticleStatus.setVisibility(View.GONE);
            } else {
                if (!TextUtils.isEmpty(model.hitRateValue)) {
                    mArticleHitRateValue.setText(model.hitRateValue);
                    mArticleHitRateValue.setTextColor(0xfffe820d);
                    mArticleStatus.setVisibility(View.GONE);
                } else {
                    mArticleHitRateValue.setText("");
                    mArticleHitRateValue.setTextColor(0xfffe820d);
                    mArticleStatus.setVisibility(View.VISIBLE);
                    if (model.isWin == 1) {
                        mArticleStatus.setBackgroundResource(R.drawable.shape_competition_project_status_red);
                        mArticleStatus.setText("红");
                    } else if (model.isWin == 0) {
                        mArticleStatus.setBackgroundResource(R.drawable.shape_competition_project_status_gray);
                        mArticleStatus.setText("黑");
                    }
                }
                mHitJiZhongJiImg.setVisibility(View.GONE);
            }
            // The status area shows for every row that reached the result branch.
            matchStatus.setVisibility(View.VISIBLE);
        } else {
            // This branch also covers plock 3 with isWin null: only plock 2 shows the "进行中" badge,
            // and every other case hides the whole status area.
            if (model.plock == 2) {
                mArticleStatus.setBackgroundResource(R.drawable.competition_status_background_1);
                mArticleHitRateValue.setText("");
                mHitJiZhongJiImg.setVisibility(View.GONE);
                mArticleStatus.setText("进行中");
                mArticleStatus.setVisibility(View.VISIBLE);
                matchStatus.setVisibility(View.VISIBLE);
            } else {
                matchStatus.setVisibility(View.GONE);
            }
        }

        // The intro view's params are changed in place on each bind and applied by updateViews at
        // the end. Each field is reassigned every time, so nothing carries over from a recycled
        // row.
        article_intro_view.getParams().activity = fragment.getActivity();
        article_intro_view.getParams().businessTypeId = model.businessTypeId;
        article_intro_view.getParams().lotteryCategoryId = model.lotteryCategoryId;
        article_intro_view.getParams().lotteryCategoryName = model.lotteryCategoryName;
        article_intro_view.getParams().refund = model.refund;
        article_intro_view.getParams().threadId = model.threadId;
        article_intro_view.getParams().title = model.title;
        article_intro_view.getParams().matchModel = model.earliestMatch;
        article_intro_view.getParams().winningColours = model.winningColours;
        article_intro_view.getParams().displayType = 1;
        article_intro_view.getParams().layoutType = 0;
        article_intro_view.getParams().linkInfo = fragment.getPageInfo().createLinkInfo("内容列表区域", "");
        if (model.expert != null && model.expert.eStatus == 1) {
            // Offline experts get a listener that only shows a toast. Setting null otherwise
            // clears a listener left from a previous offline row.
            article_intro_view.getParams().clickListener = (v) -> showOfflineToast(v);
        } else {
            article_intro_view.getParams().clickListener = null;
        }
        // This must come after all params are set, since it applies them to the intro view.
        article_intro_view.updateViews();
    }

    /**
     * The view argument is ignored; every call shows the same toast.
     */
    private static void showOfflineToast(View v) {
        ToastManager.showToast("该专家已下线");
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // These ids come from com.netease.Lottomat.R, the same class the view binder uses to find
        // the avatar and name.
        if (id == com.netease.Lottomat.R.id.avatar || id == com.netease.Lottomat.R.id.name) {
            // Without a model or an expert, the tap does nothing.
            if (model != null && model.expert != null) {
                if (model.expert.eStatus == 1) {
                    ToastManager.showToast("该专家已下线");
                    return;
                }
                // The profile is opened by the expert's userId.
                ExpInfoScrollingActivity.start(fragment.getActivity(), model.expert.userId);
            }
        }
    }
}
