/*
 * Draws the bottom status row of an article item from ArticleStatusParams. Callers set fields
 * through getParams and then call updateViews, which picks a layout by statusType. Type 1 shows
 * the publish time, a check label, price or status text chosen by showType, and a match-result
 * badge chosen by plock. Type 2 shows the publish time, the free label and priceAmount. Type 0
 * hides the bottom bar, and any other value changes nothing in the switch. After the switch,
 * viewCount alone decides whether the view-count label replaces the check label.
 */
package com.netease.lottery.normal;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.netease.lottery.R;

/**
 * 文章的状态View
 *
 */
public class ArticleStatusView extends LinearLayout {

    LinearLayout bottom_bar;

    TextView mPublishView;

    TextView mCheckView;

    TextView vViewCount;

    TextView mPriceView;

    TextView mStatusView;

    TextView articleHitRateValue;

    TextView articleStatus;

    LinearLayout matchStatus;

    View price_line;

    /**
     * Reused across updates. Views change only in the branches that touch them, so text or
     * visibility set by one update can persist into the next.
     */
    private final ArticleStatusParams params = new ArticleStatusParams();

    public ArticleStatusView(Context context) {
        this(context, null);
    }

    public ArticleStatusView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ArticleStatusView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateLayout();
    }

    private void inflateLayout() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_article_status, this, true);
        ButterKnife.bind(this, this);
    }


    public void updateViews() {
        switch (params.statusType) {
            case 1:
                // Hidden first, and shown again only in the showType 3 branch that has status
                // text.
                price_line.setVisibility(GONE);
                bottom_bar.setVisibility(VISIBLE);
                mPublishView.setText(params.publishTime);

                // showType values other than 1, 2 and 3 leave the check, price and status views as
                // they were.
                if (params.showType == 1) {
                    if (params.reviewStatus == 1) {
                        // Example: showType 1 with reviewStatus 1 appends "（复盘）" to the look
                        // string; any other reviewStatus shows the look string alone.
                        mCheckView.setText(getResources().getString(R.string.look) + "（复盘）");
                    } else {
                        mCheckView.setText(getResources().getString(R.string.look));
                    }
                    mPriceView.setVisibility(GONE);
                    mStatusView.setVisibility(GONE);

                } else if (params.showType == 2) {
                    mCheckView.setText("");
                    mPriceView.setVisibility(GONE);
                    mStatusView.setText(getResources().getString(R.string.free));
                    mStatusView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    mStatusView.setTextColor(0xFF65AFFF);
                    mStatusView.setVisibility(VISIBLE);

                } else if (params.showType == 3) {
                    mCheckView.setText("");
                    // With no statusText only the price shows, with the red_dot icon. With text,
                    // the status text shows, and the price shows with the dot_hui icon, separated
                    // from it by price_line. Example: price 18 and an empty statusText gives "18"
                    // followed by the R.string.red_dot text.
                    if (TextUtils.isEmpty(params.statusText)) {
                        mStatusView.setVisibility(GONE);
                        mPriceView.setText(params.price + getResources().getString(R.string.red_dot));
                        mPriceView.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.red_dot, 0, 0, 0);
                        mPriceView.setTextColor(getResources().getColor(R.color.color_text_6));
                        mPriceView.setVisibility(VISIBLE);
                    } else {
                        mStatusView.setText(params.statusText);
                        mStatusView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        mStatusView.setTextColor(0xFFFF2222);
                        mStatusView.setVisibility(VISIBLE);
                        //价格
                        mPriceView.setText(params.price + getResources().getString(R.string.red_dot));
                        mPriceView.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.dot_hui, 0, 0, 0);
                        mPriceView.setTextColor(getResources().getColor(R.color.color_match_category_title));
                        mPriceView.setVisibility(VISIBLE);
                        price_line.setVisibility(VISIBLE);
                    }
                }

                // plock 0 hides the match-status area. plock 3 with a non-null isWin shows a
                // result, and plock 2 shows the in-progress label. Any other plock, or plock 3
                // with a null isWin, hides the area.
                if (params.plock != 0) {
                    // isWin is null-checked here because the comparisons below unbox it.
                    if (params.plock == 3 && params.isWin != null) {
                        articleStatus.setTextColor(Color.WHITE);
                        // Categories 1, 2, 5 and 6 and the final else branch act the same way. A
                        // non-empty hitRateValue replaces the badge. Otherwise the badge shows 红
                        // for isWin 1 or 黑 for isWin 0, and any other isWin keeps the badge's
                        // earlier text and background.
                        if (params.matchCategory == 1 || params.matchCategory == 2 || params.matchCategory == 5 || params.matchCategory == 6) {
                            if (!TextUtils.isEmpty(params.hitRateValue)) {
                                articleHitRateValue.setText(params.hitRateValue);
                                articleHitRateValue.setTextColor(0xFFFE820D);
                                articleStatus.setVisibility(View.GONE);
                            } else {
                                articleHitRateValue.setText("");
                                articleHitRateValue.setTextColor(0xFFFE820D);
                                articleStatus.setVisibility(View.VISIBLE);

                                if (params.isWin == 1) {
                                    articleStatus.setBackgroundResource(R.drawable.shape_competition_project_status_red);
                                    articleStatus.setText("红");
                                } else if (params.isWin == 0) {
                                    articleStatus.setBackgroundResource(R.drawable.shape_competition_project_status_gray);
                                    articleStatus.setText("黑");
                                }
                            }
                        } else if (params.matchCategory == 3 || params.matchCategory == 4) {
                            // For categories 3 and 4 the hit-rate text is set even when empty, and
                            // the badge is hidden. The text colour changes only for isWin 1 or 0.
                            articleHitRateValue.setText(params.hitRateValue);
                            if (params.isWin == 1) {
                                articleHitRateValue.setTextColor(0xFFF86053);
                            } else if (params.isWin == 0) {
                                articleHitRateValue.setTextColor(0xFFBBBBBB);
                            }
                            articleStatus.setVisibility(View.GONE);
                        } else {
                            if (!TextUtils.isEmpty(params.hitRateValue)) {
                                articleHitRateValue.setText(params.hitRateValue);
                                articleHitRateValue.setTextColor(0xFFFE820D);
                                articleStatus.setVisibility(View.GONE);
                            } else {
                                articleHitRateValue.setText("");
                                articleHitRateValue.setTextColor(0xFFFE820D);
                                articleStatus.setVisibility(View.VISIBLE);

                                if (params.isWin == 1) {
                                    articleStatus.setBackgroundResource(R.drawable.shape_competition_project_status_red);
                                    articleStatus.setText("红");
                                } else if (params.isWin == 0) {
                                    articleStatus.setBackgroundResource(R.drawable.shape_competition_project_status_gray);
                                    articleStatus.setText("黑");
                                }
                            }
                        }
                        matchStatus.setVisibility(View.VISIBLE);
                    } else {
                        if (params.plock == 2) {
                            articleStatus.setTextColor(0xFFFF6E25);
                            articleStatus.setBackgroundResource(R.drawable.competition_status_background_4);
                            // Clears the hit-rate text so a value from an earlier update does not
                            // show beside the in-progress label.
                            articleHitRateValue.setText("");
                            articleStatus.setText("进行中");
                            articleStatus.setVisibility(View.VISIBLE);
                            matchStatus.setVisibility(View.VISIBLE);
                        } else {
                            matchStatus.setVisibility(View.GONE);
                        }
                    }
                } else {
                    matchStatus.setVisibility(View.GONE);
                }
                break;
            case 2:
                // Case 2 shows priceAmount rather than price, blanks the check text and always
                // hides matchStatus.
                bottom_bar.setVisibility(VISIBLE);
                mPublishView.setText(params.publishTime);
                mCheckView.setText("");
                mStatusView.setText(getResources().getString(R.string.free));
                mStatusView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                mStatusView.setTextColor(0xFF65AFFF);
                mStatusView.setVisibility(VISIBLE);
                mPriceView.setText(params.priceAmount + getResources().getString(R.string.red_dot));
                mPriceView.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.dot_hui, 0, 0, 0);
                mPriceView.setTextColor(getResources().getColor(R.color.color_match_category_title));
                mPriceView.setVisibility(VISIBLE);
                price_line.setVisibility(VISIBLE);
                matchStatus.setVisibility(GONE);
                break;
            case 0:
                // The last case needs no break. statusType values other than 0, 1 and 2 match no
                // case and skip the switch entirely.
                bottom_bar.setVisibility(View.GONE);
        }

        // Runs for every statusType, including 0 where the bottom bar is hidden. Example:
        // viewCount 25 hides mCheckView and shows the eye icon, then "25人" in a font tag, then
        // "查看". A viewCount of 0 or less shows mCheckView instead.
        if (params.viewCount > 0) {
            mCheckView.setVisibility(View.GONE);
            vViewCount.setVisibility(View.VISIBLE);
            vViewCount.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_eye, 0, 0, 0);
            vViewCount.setText(Html.fromHtml("&nbsp;<font color=\"#FF2222\">" + params.viewCount + "人</font>&nbsp;查看"));
        } else {
            vViewCount.setVisibility(View.GONE);
            mCheckView.setVisibility(View.VISIBLE);
        }


    }

    public ArticleStatusParams getParams() {
        return params;
    }

    /**
     * Public mutable fields read only by updateViews. isWin is an Integer, and null skips the
     * result branch when plock is 3.
     */
    public static class ArticleStatusParams {
        public Activity activity;
        //赛事分类
        public int matchCategory;
        public String categoryName;
        public int statusType;
        //发布时间
        public String publishTime;
        public int reviewStatus;
        //展示类型
        public int showType;
        //价格
        public int price;
        public int plock;
        //1=中 0=黑
        public Integer isWin;
        //命中率
        public String hitRateValue;
        public int priceAmount;
        public String statusText;
        //浏览人数
        public long viewCount;
    }

}
