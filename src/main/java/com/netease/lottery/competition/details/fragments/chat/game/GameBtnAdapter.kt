/*
 * Binds OptionInfo items into game option buttons, showing each option's title and odds and
 * choosing one of three looks (default, selected, disabled) from the game state, the login status
 * and the vote flags. convert stores the row's view binding in the binding field, and the display
 * helpers write through that field. They therefore affect only the row currently being bound and
 * must run inside convert after the bind.
 */
package com.netease.lottery.competition.details.fragments.chat.game

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.netease.Lottomat.R
import com.netease.lottery.databinding.ItemGameButtonBinding
import com.netease.lottery.model.OptionInfo
import com.netease.lottery.util.UserUtils

class GameBtnAdapter : BaseQuickAdapter<OptionInfo?, BaseViewHolder>(
    R.layout.item_game_button
) {

    companion object

    /**
     * Holds only the binding of the row currently being bound; every convert call replaces it.
     */
    private var binding: ItemGameButtonBinding? = null

    override fun convert(holder: BaseViewHolder, item: OptionInfo?) {
        binding = ItemGameButtonBinding.bind(holder.itemView)
        binding?.apply {
            btnName?.text = item?.optionTitle
            btnOdds?.text = item?.odds.toString()

            // The == 0 check also makes item non-null inside this branch. Checks run in order:
            // login first, then an existing vote, then isEnough with isSelect, then
            // isVoteQuestion. Example: logged in, with isVote, isEnough and isVoteQuestion all
            // false, gives the disabled look.
            if (item?.gameState == 0) {
                if (!UserUtils.isLogin()) {
                    setDefaultDisplay()
                } else if (item.isVote == true) {
                    setSelectedDisplay()
                } else if (item.isEnough) {
                    if (item.isSelect) {
                        setSelectedDisplay()
                    } else {
                        setDefaultDisplay()
                    }
                } else if (item.isVoteQuestion) {
                    setDefaultDisplay()
                } else {
                    setDisabledDisplay()
                }
            } else {
                // For any other gameState, or a null item, login and isEnough are not checked: a
                // vote shows as selected, isVoteQuestion as default, and anything else as
                // disabled.
                if (item?.isVote == true) {
                    setSelectedDisplay()
                } else if (item?.isVoteQuestion == true) {
                    setDefaultDisplay()
                } else {
                    setDisabledDisplay()
                }
            }
        }
    }

    private fun setDefaultDisplay() = applyButtonState(0)
    private fun setSelectedDisplay() = applyButtonState(1)
    private fun setDisabledDisplay() = applyButtonState(2)

    /**
     * 0 is default, 1 is selected and 2 is disabled; any other value leaves the row's look
     * unchanged.
     */
    private fun applyButtonState(state: Int) {
        when (state) {
            0 -> { // Default state
                binding?.layout?.setBackgroundResource(R.drawable.ad_btn_bg_34)
                binding?.btnName?.setTextColor(context.getColor(R.color.black))
                binding?.btnOdds?.setTextColor(context.getColor(R.color.black))
            }

            1 -> { // Selected state
                binding?.layout?.setBackgroundResource(R.drawable.ad_btn_bg_36)
                binding?.btnName?.setTextColor(context.getColor(R.color._FFF7C257))
                binding?.btnOdds?.setTextColor(context.getColor(R.color._FFF7C257))

            }

            2 -> { // Disabled state
                binding?.layout?.setBackgroundResource(R.drawable.ad_btn_bg_35)
                binding?.btnName?.setTextColor(context.getColor(R.color._FFD1D1D2))
                binding?.btnOdds?.setTextColor(context.getColor(R.color._FFD1D1D2))
            }
        }
    }

}
