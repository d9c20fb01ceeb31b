/*
 * Shows one expert row in the ask-expert list and handles taps on it. bind stores the AskExpModel
 * so that onClick can later read its userId and accountType. A holder given any other
 * BaseListModel keeps its earlier model and views. Either the pack-service button with its expiry
 * date or the plain ask button is shown, and the ask button is enabled only while cards remain.
 */
package com.netease.lottery.my.Ask.viewholder

import android.annotation.SuppressLint
import android.view.View
import com.netease.Lottomat.R
import com.netease.lottery.databinding.ItemAskExpertBinding
import com.netease.lottery.expert.ExpInfoProfile.ExpInfoProfileFragment
import com.netease.lottery.model.AskExpModel
import com.netease.lottery.model.BaseListModel
import com.netease.lottery.my.Ask.AskExpertListFragment
import com.netease.lottery.my.Ask.EditAsk.EditAskFragment
import com.netease.lottery.util.DateUtil
import com.netease.lottery.util.ImageLoader
import com.netease.lottery.widget.recycleview.BaseViewHolder

class AskExpertViewHolder(private val fragment: AskExpertListFragment?, view: View?) :
    BaseViewHolder<BaseListModel>(view), View.OnClickListener {

    private var model: AskExpModel? = null

    /**
     * The binding is created from itemView on first use, which happens in init when the listeners
     * are attached.
     */
    private val binding by lazy {
        ItemAskExpertBinding.bind(itemView)
    }

    init {
        binding.vExpertAvatar.setOnClickListener(this)
        binding.vExpertName.setOnClickListener(this)
        binding.vAskBtn.setOnClickListener(this)
        binding.vPackServiceBtn.setOnClickListener(this)
    }

    @SuppressLint("SetTextI18n")
    override fun bind(baseModel: BaseListModel?) {
        if (baseModel is AskExpModel) {
            model = baseModel
            // A null packServiceStatus counts as false, because the elvis operator binds tighter
            // than &&. For example, true with status 1 takes the else branch and shows the ask
            // button.
            if (baseModel.packServiceStatus ?: false && baseModel.status == 0) {
                binding.vPackServiceBtn.visibility = View.VISIBLE
                binding.expirationDate.visibility = View.VISIBLE
                baseModel.expirationDate?.let {
                    binding.expirationDate.text = "有效期至${DateUtil.formatDate(it)}"
                }
                binding.vAskBtn.visibility = View.GONE
            } else {
                binding.vPackServiceBtn.visibility = View.GONE
                binding.expirationDate.visibility = View.GONE
                binding.vAskBtn.visibility = View.VISIBLE
            }

            ImageLoader.loadImageWithPlaceholder(
                itemContext,
                model?.avatar,
                binding.vExpertAvatar,
                R.mipmap.default_avatar_150
            )
            binding.vExpertName.text = model?.nickname
            binding.expertSlogan.text = model?.slogan
            // With a null or zero cardNum the button stays visible but disabled. For example,
            // cardNum 0 gives 0 > 0, which is false.
            binding.vAskBtn.isEnabled = (model?.cardNum ?: 0) > 0
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.vExpertName, R.id.vExpertAvatar -> {
                // model stays null until the first bind with an AskExpModel, so taps before that
                // do nothing.
                model?.let {
                    ExpInfoProfileFragment.open(
                        itemContext,
                        it.userId,
                        it.accountType
                    )
                }
            }
            R.id.vAskBtn -> {  // 跳转问答
                model?.let {
                    // The link info is null when fragment or its page info is null, and that null
                    // is passed on as is.
                    EditAskFragment.launch(
                        itemContext,
                        fragment?.getPageInfo()?.createLinkInfo(),
                        it.userId
                    )
                }
            }
            // This makes the same launch as the ask button. Only the visibility rules in bind tell
            // the two buttons apart.
            R.id.vPackServiceBtn -> {
                model?.let {
                    EditAskFragment.launch(
                        itemContext,
                        fragment?.getPageInfo()?.createLinkInfo(),
                        it.userId
                    )
                }
            }
        }
    }
}
