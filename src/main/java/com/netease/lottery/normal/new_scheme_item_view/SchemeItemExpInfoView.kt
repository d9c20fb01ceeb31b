/*
 * Binds an expert's summary row from a mutable Params holder: avatar, nickname, slogan, an
 * optional trend GIF and a row of small coloured labels. Callers fill the fields on params and
 * then call refresh, which reads params anew each time, so changes to params show only after the
 * next refresh. Params.type chooses the labels: types 3 and 4 use the WinningColoursModel counts
 * and hit rate, while every other type uses the ExpDetailModel hit rate, league name and win
 * streak. Each label is built by addLabel and appended to vLabels in call order.
 */
package com.netease.lottery.normal.new_scheme_item_view

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.netease.lottery.R
import com.netease.lottery.app.ApiUrls
import com.netease.lottery.base.LinkInfo
import com.netease.lottery.databinding.SchemeItemExpInfoBinding
import com.netease.lottery.model.ExpDetailModel
import com.netease.lottery.model.WinningColoursModel
import com.netease.lottery.util.ImageLoader
import com.netease.lottery.util.SystemUtil

class SchemeItemExpInfoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    val binding = SchemeItemExpInfoBinding.inflate(LayoutInflater.from(context), this, true)

    val params = Params()

    private var labelOffset = 0f

    fun refresh() {
        // Without expert detail, refresh returns before touching any view, so content from an
        // earlier bind stays on screen.
        if (this.params.expDetail == null) {
            return
        }

        ImageLoader.loadImageNoAnimWithPlaceholder(
            this.params.activity,
            this.params.expDetail?.avatar,
            this.binding.vAvatar,
            R.mipmap.default_avatar_150
        )
        binding.vName.text = this.params.expDetail?.nickname
        binding.vDescription.text = this.params.expDetail?.slogan
        // Trend 0 hides the GIF; any other value is appended as the query value, e.g. trend 3
        // loads apiBaseUrl + "front/expert/trend/gif?trend=3".
        if (this.params.expDetail?.trend == 0) {
            binding.vExpTrendGif.visibility = View.GONE
        } else {
            binding.vExpTrendGif.visibility = View.VISIBLE
            ImageLoader.loadGif(
                this.params.activity,
                ApiUrls.apiBaseUrl + "front/expert/trend/gif?trend=" + this.params.expDetail?.trend,
                binding.vExpTrendGif
            )
        }


        // Clearing labels and the league name first lets a recycled view be refreshed again;
        // otherwise labels from the previous bind would pile up.
        binding.vLabels.removeAllViews()
        this.labelOffset = 0f
        binding.vLeagueMatchName.text = ""
        when (this.params.type) {
            1,
            2,
            5,
            6,
            -> {
                // The hit-rate label needs showHitRate to be exactly true and a non-empty rate
                // string; a null flag counts as false.
                if (this.params.expDetail?.showHitRate == true) {
                    if (!TextUtils.isEmpty(this.params.expDetail?.bAllRate)) {
                        this.addLabel(
                            this.params.expDetail?.bAllRate,
                            R.color.label_blue_text,
                            R.drawable.blue_text_bg
                        )
                    }
                }

                if (!TextUtils.isEmpty(this.params.expDetail?.leagueMatchName)) {
                    binding.vLeagueMatchName.text = this.params.expDetail?.leagueMatchName
                }

                // A null maxWin counts as 0, so the streak label appears only from 2 upwards, e.g.
                // maxWin 1 shows nothing and maxWin 3 shows "3连红".
                if ((this.params.expDetail?.maxWin ?: 0) >= 2) {
                    this.addLabel(
                        label = "${this.params.expDetail?.maxWin}连红",
                        textColor = R.color.label_red_text,
                        backgroundResId = R.drawable.red_text_bg
                    )
                }
            }

            3,
            4,
            -> {
                // 胜负彩/任九：按中奖期数与命中率展示标签
                if (this.params.winningColours == null) {
                    // With no winning-colours data this branch adds no labels, so the row stays
                    // empty after the clear above.
                    return
                }

                // At most two labels come out of this branch. For example, winningColoursNum 2,
                // optionalNineNum 0 and rate "60%" give a red "胜负彩中2期" followed by a blue "60%";
                // if both counts are positive, both counts show and the rate is left out.
                if ((this.params.winningColours?.winningColoursNum ?: 0) > 0) {
                    this.addLabel(
                        label = "胜负彩中${this.params.winningColours?.winningColoursNum}期",
                        textColor = R.color.label_red_text,
                        backgroundResId = R.drawable.red_text_bg
                    )

                    if ((this.params.winningColours?.optionalNineNum ?: 0) > 0) {
                        this.addLabel(
                            label = "任九中${this.params.winningColours?.optionalNineNum}期",
                            textColor = R.color.label_blue_text,
                            backgroundResId = R.drawable.blue_text_bg
                        )
                    } else {
                        if (!TextUtils.isEmpty(this.params.winningColours?.bAllRate)) {
                            this.addLabel(
                                this.params.winningColours?.bAllRate,
                                textColor = R.color.label_blue_text,
                                backgroundResId = R.drawable.blue_text_bg
                            )
                        }
                    }
                } else {
                    // With no winning-colours periods, a positive optional-nine count is followed
                    // by the rate if it is present; otherwise the rate appears on its own.
                    if ((this.params.winningColours?.optionalNineNum ?: 0) > 0) {
                        this.addLabel(
                            label = "任九中${this.params.winningColours?.optionalNineNum}期",
                            textColor = R.color.label_blue_text,
                            backgroundResId = R.drawable.blue_text_bg
                        )

                        if (!TextUtils.isEmpty(this.params.winningColours?.bAllRate)) {
                            this.addLabel(
                                this.params.winningColours?.bAllRate,
                                textColor = R.color.label_blue_text,
                                backgroundResId = R.drawable.blue_text_bg
                            )
                        }
                    } else {
                        if (!TextUtils.isEmpty(this.params.winningColours?.bAllRate)) {
                            this.addLabel(
                                this.params.winningColours?.bAllRate,
                                textColor = R.color.label_blue_text,
                                backgroundResId = R.drawable.blue_text_bg
                            )
                        }
                    }
                }
            }

            else -> {
                // Types not listed above, including the default 0, take the same hit-rate,
                // league-name and streak path as types 1, 2, 5 and 6.
                if (this.params.expDetail?.showHitRate == true) {
                    if (!TextUtils.isEmpty(this.params.expDetail?.bAllRate)) {
                        this.addLabel(
                            this.params.expDetail?.bAllRate,
                            R.color.label_blue_text,
                            R.drawable.blue_text_bg
                        )
                    }
                }

                if (!TextUtils.isEmpty(this.params.expDetail?.leagueMatchName)) {
                    binding.vLeagueMatchName.text = this.params.expDetail?.leagueMatchName
                }

                if ((this.params.expDetail?.maxWin ?: 0) >= 2) {
                    this.addLabel(
                        label = "${this.params.expDetail?.maxWin}连红",
                        textColor = R.color.label_red_text,
                        backgroundResId = R.drawable.red_text_bg
                    )
                }
            }
        }

        // A null listener makes the avatar and name non-clickable; a listener is set on both
        // otherwise, and setOnClickListener makes them clickable again.
        if (this.params.clickListener == null) {
            this.binding.vAvatar.isClickable = false
            this.binding.vName.isClickable = false
        } else {
            this.binding.vAvatar.setOnClickListener(this.params.clickListener)
            this.binding.vName.setOnClickListener(this.params.clickListener)
        }
    }

    /**
     * Holds the inputs that refresh reads on every call; activity is passed to the image loader
     * and type selects the label branch.
     */
    class Params {
        var activity: Activity? = null
        var type: Int = 0
        var expDetail: ExpDetailModel? = null
        var winningColours: WinningColoursModel? = null
        var clickListener: View.OnClickListener? = null

        var title: String? = null
        var linkInfo: LinkInfo? = null
    }

    private fun addLabel(label: String?, textColor: Int, backgroundResId: Int) {
        val textView = TextView(context)
        val params = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        if (binding.vLabels.childCount > 0) {
            params.setMargins(SystemUtil.dpToPx(context, 5f), 0, 0, 0)
        }

        textView.maxLines = 1
        textView.layoutParams = params
        textView.setPadding(
            SystemUtil.dpToPx(context, 5f),
            SystemUtil.dpToPx(context, 1f),
            SystemUtil.dpToPx(context, 5f),
            SystemUtil.dpToPx(context, 1f)
        )

        textView.textSize = 10f
        textView.setTextColor(ContextCompat.getColor(context, textColor))
        textView.setBackgroundResource(backgroundResId) // 设置背景样式
        textView.text = label


        // Labels are appended, so the order of addLabel calls in refresh is the order they are
        // displayed in.
        binding.vLabels.addView(textView)
    }
}
