/*
 * View holder for one expert row: avatar, name, slogan, tips, trend GIF, a purchase-state button,
 * an unread badge and rebuilt label tags. `bind` stores the `ExpAllItemModel` in `item`, and the
 * click listeners registered once in `init` read it at click time, so clicks follow whatever was
 * bound last. A row click opens the expert profile or shows a toast. A button click opens a web
 * page keyed by `userId`. `create` inflates the row layout for the adapter.
 */
package com.netease.lottery.expert.ball.PackService

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.netease.Lottomat.R
import com.netease.lottery.app.Lottery
import com.netease.lottery.base.BaseFragment
import com.netease.lottery.databinding.ItemExpPackServiceBinding
import com.netease.lottery.expert.ExpInfoProfile.ExpInfoProfileFragment
import com.netease.lottery.manager.ToastManager
import com.netease.lottery.manager.web.fragment.DefaultWebFragment
import com.netease.lottery.model.BaseListModel
import com.netease.lottery.model.ExpAllItemModel
import com.netease.lottery.util.DensityUtil
import com.netease.lottery.util.ImageLoader
import com.netease.lottery.widget.recycleview.BaseViewHolder
import com.netease.lottery.app.ApiUrls

class PackServiceVH(view: View, private val fragment: BaseFragment) :
    BaseViewHolder<BaseListModel>(view) {

    /**
     * Stays null until an `ExpAllItemModel` is bound. Both click handlers read it.
     */
    private var item: ExpAllItemModel? = null

    private val binding: ItemExpPackServiceBinding by lazy {
        ItemExpPackServiceBinding.bind(itemView)
    }

    init {
        binding.root.setOnClickListener { onItemClick(it) }
        binding.check.setOnClickListener { onMoreClick(it) }
    }

    /**
     * An `eStatus` of 1 only shows a toast. Any other status opens the profile with `userId` and
     * `accountType`. With no bound item, nothing happens.
     */
    private fun onItemClick(view: View) {
        val item = this.item
        if (item != null && item.eStatus == 1) {
            ToastManager.show("该专家已下线")
        } else {
            item?.let {
                ExpInfoProfileFragment.open(itemContext, it.userId, it.accountType)
            }
        }
    }

    /**
     * The id is appended as `item?.userId.toString()`, so if no item is bound the URL ends with
     * the text "null".
     */
    private fun onMoreClick(view: View) {
        DefaultWebFragment.start(
            itemView.context,
            fragment.getPageInfo().createLinkInfo("内容列表区域", ""),
            "",
            ApiUrls.WEB_BASE_URL + "offline/monthlyexpert.html?navhidden=1&id=" + item?.userId.toString()
        )
    }

    /**
     * `textColor` is a color resource id that is resolved here. Only tags after the first get a
     * 5dp left margin, which puts a gap between neighbours and none before the first.
     */
    private fun addTag(text: String, textColor: Int, backgroundRes: Int) {
        val tvDesc = TextView(itemContext)
        val vgLayout = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        if (binding.labels.childCount > 0) {
            vgLayout.setMargins(
                DensityUtil.dip2px(itemContext, 5f),
                0,
                0,
                0
            )
        }
        tvDesc.maxLines = 1
        tvDesc.layoutParams = vgLayout
        tvDesc.setPadding(
            DensityUtil.dip2px(itemContext, 5f),
            DensityUtil.dip2px(itemContext, 1f),
            DensityUtil.dip2px(itemContext, 5f),
            DensityUtil.dip2px(itemContext, 1f)
        )
        tvDesc.textSize = 10f
        tvDesc.setTextColor(
            itemContext.resources.getColor(
                textColor
            )
        )
        tvDesc.setBackgroundResource(backgroundRes)
        tvDesc.text = text
        binding.labels.addView(tvDesc)
    }

    /**
     * All labels are removed first because recycled holders still carry the previous row's tags.
     * The hit-rate tag needs both `showHitRate` and a non-empty `bAllRate`. The streak tag needs
     * `maxWin` of at least 2: for example, 3 gives "3连红" and 1 gives no tag.
     */
    private fun addTags() {
        binding.labels.removeAllViews()
        if (this.item != null && this.item!!.showHitRate && !TextUtils.isEmpty(
                this.item!!.bAllRate
            )
        ) {
            addTag(
                this.item!!.bAllRate ?: "",
                R.color.label_blue_text,
                R.drawable.blue_text_bg
            )
        }
        if (this.item != null && this.item!!.maxWin >= 2) {
            addTag(
                this.item!!.maxWin.toString() + "连红",
                R.color.label_red_text,
                R.drawable.red_text_bg
            )
        }
    }

    @SuppressLint("SetTextI18n")
    override fun bind(model: BaseListModel) {
        // Models of another type are ignored, which leaves the views and `item` as they were from
        // the previous bind.
        if (model !is ExpAllItemModel) {
            return
        }
        this.item = model
        // The avatar loads with the application-level context from `Lottery`, not the item view's
        // context.
        val context: Context = Lottery.getContext()
        ImageLoader.loadImageWithPlaceholder(
            context,
            model.avatar,
            binding.header,
            R.mipmap.default_avatar_174
        )
        binding.name.text = model.nickname ?: ""
        binding.description.text = model.slogan ?: ""
        binding.packService.visibility = if (model.packService == 1) View.VISIBLE else View.GONE
        // Falls back from `serviceTip` to `buyTip` to an empty string.
        binding.tips.text = model.serviceTip ?: model.buyTip ?: ""
        // A non-zero trend loads a GIF from the API with the trend value as a query parameter.
        // Zero hides the view.
        if (model.trend != 0) {
            binding.expTrendGif.visibility = View.VISIBLE
            ImageLoader.loadGif(
                binding.expTrendGif.context,
                ApiUrls.API_BASE_URL + "front/expert/trend/gif?trend=" + model.trend,
                binding.expTrendGif
            )
        } else {
            binding.expTrendGif.visibility = View.GONE
        }

        // The button has three states. A `packServiceStatus` of true shows details styling.
        // Otherwise, including null, `canBuyNum` of 0 shows the full state, and any other count
        // shows the order state.
        if (model.packServiceStatus == true) {
            binding.check.text = "查看详情"
            binding.check.setTextColor(ContextCompat.getColor(this.itemContext, R.color._FF9330))
            binding.check.setBackgroundResource(R.drawable.ad_btn_bg_pack_serving)
        } else {
            if (model.canBuyNum == 0) {
                binding.check.text = "名额已满"
                binding.check.setTextColor(Color.parseColor("#BDBDBE"))
                binding.check.setBackgroundResource(R.drawable.ad_btn_bg_2)
            } else {
                binding.check.text = "订购"
                binding.check.setTextColor(Color.parseColor("#453018"))
                binding.check.setBackgroundResource(R.drawable.ad_btn_bg_pack_service_book)
            }
        }

        // A null count hides the badge. A positive count shows its number, so 5 shows "5". Zero or
        // a negative count hides the badge and resets its text to "0".
        if (model.unReadCount == null) {
            binding.notice.visibility = View.GONE
        } else {
            model.unReadCount?.toInt()?.let { count ->
                if (count > 0) {
                    binding.notice.visibility = View.VISIBLE
                    binding.notice.text = count.toString()
                } else {
                    binding.notice.visibility = View.GONE
                    binding.notice.text = "0"
                }
            }
        }

        // Tags are rebuilt on every bind from the newly stored `item`.
        addTags()
    }

    companion object {
        /**
         * Inflates without attaching to the parent because RecyclerView attaches item views
         * itself.
         */
        fun create(parent: ViewGroup, fragment: BaseFragment): PackServiceVH {
            val view =
                LayoutInflater.from(parent.context).inflate(R.layout.item_exp_pack_service, parent, false)
            return PackServiceVH(view, fragment)
        }
    }
}
