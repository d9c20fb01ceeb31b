/*
 * Renders the header card of a scheme detail list: a status badge, an HTML title with colored
 * prefix tags, refund tips, publish time, a hit-result badge and the expert block with its follow
 * button. bindData accepts only ApiSchemeDetail.MatchHeaderModel, keeps it in matchHeader and
 * derives every view from it. The status badge is chosen by checking showPriceType, price,
 * purchased, plock and canPurchase in that order. In the countdown cases the holder registers
 * itself with NewSchemeDetailFragment as a ThreadIdListener. getThreadId computes the remaining
 * sale time from countdownEnd and writes it into the status view. Follow clicks are handed to the
 * fragment.
 */
package com.netease.lottery.new_scheme.viewholder

import android.graphics.Color
import android.text.Html
import android.text.TextUtils
import android.view.View
import com.netease.lottery.R
import com.netease.lottery.databinding.LayoutSchemeHeaderBinding
import com.netease.lottery.model.ApiSchemeDetail
import com.netease.lottery.model.BaseListModel
import com.netease.lottery.new_scheme.NewSchemeDetailFragment
import com.netease.lottery.util.AppCommonUtil
import com.netease.lottery.util.DateUtil
import com.netease.lottery.widget.recycleview.BaseViewHolder

class NewSchemeHeaderViewHolder(view: View, private val fragment: NewSchemeDetailFragment) :
    BaseViewHolder<BaseListModel>(view), View.OnClickListener, NewSchemeDetailFragment.ThreadIdListener {

    /**
     * The init block reads this, so the binding is created when the holder is constructed, not on
     * first bind.
     */
    private val binding by lazy {
        LayoutSchemeHeaderBinding.bind(view)
    }

    /**
     * Last model accepted by bindData; onClick reads it to decide whether a follow click does
     * anything.
     */
    private var matchHeader: ApiSchemeDetail.MatchHeaderModel? = null
    /**
     * Sale end in epoch milliseconds from DateUtil.parseTime. It is assigned only when saleEndTime
     * is non-empty, so otherwise it keeps the value from an earlier bind, or 0 before any, and
     * then getThreadId returns 0.
     */
    private var countdownEnd: Long = 0

    init {
        binding.vFollow.setOnClickListener(this)
    }

    override fun bindData(model: BaseListModel?) {
        // Other list models are ignored and leave the views as they were.
        if (model !is ApiSchemeDetail.MatchHeaderModel) {
            return
        }

        matchHeader = model

        if (!TextUtils.isEmpty(model.saleEndTime)) {
            countdownEnd = DateUtil.parseTime(matchHeader?.saleEndTime)
        }

        // The branches are checked in order, so showPriceType 4 wins over a zero price, and
        // purchased is looked at only for priced schemes. If none match, for example purchased is
        // neither 0 nor 1, the status view keeps its previous content.
        if (matchHeader?.showPriceType == 4) {
            binding.status.apply {
                text = "登录后免费查看"
                setTextColor(Color.parseColor("#B4BDC7"))
                setBackgroundResource(R.drawable.scheme_text_bg2)
            }
        } else if (matchHeader?.price == 0) {
            binding.status.apply {
                text = "免费方案"
                setTextColor(Color.parseColor("#65AFFF"))
                setBackgroundResource(R.drawable.scheme_text_bg2)
            }
        } else if (matchHeader?.purchased == 0) {
            // plock values outside 1 to 5 leave the status view unchanged.
            when (matchHeader?.plock) {
                1 -> {
                    binding.status.apply {
                        setTextColor(Color.parseColor("#65AFFF"))
                        setBackgroundResource(R.drawable.scheme_text_bg1)
                    }

                    // getThreadId also writes the countdown text into status, which is why this
                    // branch sets no text itself. For example, a sale ending 90000 ms from now
                    // returns 90000 and registers the holder, while an ended sale returns 0 and
                    // does not register it.
                    if (getThreadId() > 0L) {
                        fragment.addListener(this@NewSchemeHeaderViewHolder)
                    }
                }
                2 -> {
                    // A null canPurchase counts as false and falls through to the sale-ended text.
                    if (matchHeader?.canPurchase == true) {
                        binding.status.apply {
                            setTextColor(Color.parseColor("#65AFFF"))
                            setBackgroundResource(R.drawable.scheme_text_bg1)
                        }

                        if (getThreadId() > 0L) {
                            fragment.addListener(this@NewSchemeHeaderViewHolder)
                        }

                    } else {
                        binding.status.apply {
                            text = "方案售卖已结束"
                            setTextColor(Color.parseColor("#B4BDC7"))
                            setBackgroundResource(R.drawable.scheme_text_bg2)
                        }
                    }
                }
                3, 4, 5 -> {
                    binding.status.apply {
                        text = "方案售卖已结束"
                        setTextColor(Color.parseColor("#B4BDC7"))
                        setBackgroundResource(R.drawable.scheme_text_bg2)
                    }
                }
            }
        } else if (matchHeader?.purchased == 1) {
            binding.status.apply {
                text = "方案已购买"
                setTextColor(Color.parseColor("#FF6E25"))
                setBackgroundResource(R.drawable.scheme_text_bg3)
            }
        }

        // The tags are built as HTML font spans so that Html.fromHtml can color them. With refund
        // 1 and businessTypeId 1 the title is preceded by "[不中退] [临场] ".
        val builder = StringBuilder()
        if (matchHeader?.refund == 1) {
            builder.append("<font color=\"#FF6056\">[不中退] </font>")
        }
        if (matchHeader?.businessTypeId == 1) {
            builder.append("<font color=\"#FF6056\">[临场] </font>")
        }
        builder.append(matchHeader?.title)

        binding.schemeTitle.text = Html.fromHtml("${builder}")

        val refundDescription = matchHeader?.refundTips
        // An empty or null refundTips clears the text as well as hiding the view, so a recycled
        // holder shows no tips from an earlier bind.
        if (TextUtils.isEmpty(refundDescription)) {
            binding.refundDescription.text = ""
            binding.refundDescription.visibility = View.GONE
        } else {
            binding.refundDescription.text = Html.fromHtml(refundDescription.toString())
            binding.refundDescription.visibility = View.VISIBLE
        }
        binding.schemeTime.text = matchHeader?.publishTime ?: ""

        // The hit badge shows only for lottery categories 1, 2, 5 and 6. For these, plock 3 shows
        // hitRateValue as plain text, or without it a red 红 or gray 黑 badge chosen by isWin. plock
        // 2 and 4 show fixed in-progress and cancelled badges, and any other value hides the
        // badge.
        when (matchHeader?.lotteryCategoryId) {
            1, 2, 5, 6 -> {
                when (matchHeader?.plock) {
                    3 -> {
                        binding.hitFlag.setTextColor(Color.WHITE)
                        if (!TextUtils.isEmpty(matchHeader?.hitRateValue)) {
                            binding.hitFlag.visibility = View.VISIBLE
                            binding.hitFlag.text = matchHeader?.hitRateValue
                            binding.hitFlag.setTextColor(Color.parseColor("#FE820D"))
                            // The background is cleared because a red or gray badge drawable from
                            // an earlier bind would otherwise stay on the recycled view.
                            binding.hitFlag.background = null
                        } else {
                            // An isWin other than 1 or 0, including null, hides the badge.
                            if (matchHeader?.isWin == 1) {
                                binding.hitFlag.visibility = View.VISIBLE
                                binding.hitFlag.text = "红"
                                binding.hitFlag.setTextColor(Color.WHITE)
                                binding.hitFlag.setBackgroundResource(R.drawable.shape_competition_project_status_red)
                            } else if (matchHeader?.isWin == 0) {
                                binding.hitFlag.visibility = View.VISIBLE
                                binding.hitFlag.text = "黑"
                                binding.hitFlag.setTextColor(Color.WHITE)
                                binding.hitFlag.setBackgroundResource(R.drawable.shape_competition_project_status_gray)
                            } else {
                                binding.hitFlag.visibility = View.GONE
                            }
                        }
                    }
                    2 -> {
                        binding.hitFlag.visibility = View.VISIBLE
                        binding.hitFlag.text = "进行中"
                        binding.hitFlag.setTextColor(binding.hitFlag.resources.getColor(R.color.status_text_in_process))
                        binding.hitFlag.setBackgroundResource(R.drawable.status_bg_in_process)
                    }
                    4 -> {
                        binding.hitFlag.visibility = View.VISIBLE
                        binding.hitFlag.text = "已取消"
                        binding.hitFlag.setTextColor(binding.hitFlag.resources.getColor(R.color.status_text_cancel))
                        binding.hitFlag.setBackgroundResource(R.drawable.status_bg_cancle)
                    }
                    else -> {
                        binding.hitFlag.visibility = View.GONE
                    }
                }
            }
            else -> {
                binding.hitFlag.visibility = View.GONE
            }
        }

        // The expert block and follow icon are updated only when expertData is present; otherwise
        // they keep their previous state. A null lottery category is passed on as 0.
        matchHeader?.expertData?.let {
            binding.expertInfoHomeView.params.activity = fragment.activity
            binding.expertInfoHomeView.params.lotteryCategoryId = matchHeader?.lotteryCategoryId ?: 0
            binding.expertInfoHomeView.params.expert = it
            binding.expertInfoHomeView.params.winningColours = it.winningColours
            binding.expertInfoHomeView.bindData()

            // The icon reflects hasFollowed at bind time; the click handler here does not switch
            // it.
            if (it.hasFollowed) {
                binding.vFollow.setImageResource(R.mipmap.scheme_follow_true)
            } else {
                binding.vFollow.setImageResource(R.mipmap.scheme_follow_false)
            }
        }

    }

    /**
     * Returns the remaining sale time in milliseconds, clamped at 0, and also rewrites status with
     * a countdown label plus AppCommonUtil.formatDuration of that time. For example, countdownEnd
     * 120000 ms after now gives 120000, and an end already passed gives 0. bindData uses the
     * result to decide whether to register with the fragment.
     */
    override fun getThreadId(): Long {

        val countdownRemain = countdownEnd - System.currentTimeMillis()
        val startupRemain = if (countdownRemain > 0) countdownRemain else 0
        binding.status.text = Html.fromHtml("<font color=\"#B4B4B4\">方案售卖倒计时</font>  <font color=\"#65AFFF\">${AppCommonUtil.formatDuration(startupRemain)}</font>")

        return startupRemain
    }

    /**
     * Only vFollow has this listener. Clicks do nothing until a bound model carries expertData;
     * after that, following is delegated to fragment.followExpert.
     */
    override fun onClick(v: View?) {
        if (matchHeader?.expertData != null) {
            when (v?.id) {
                com.netease.Lottomat.R.id.vFollow -> {
                    fragment.followExpert()
                }
            }
        }
    }
}
