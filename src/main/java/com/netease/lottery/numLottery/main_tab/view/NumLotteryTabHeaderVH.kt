/*
 * Shows a list header with five game slots, driven by an ordered settings list and a tab model.
 * bindData copies the current settings from NumLotterySettingStore into settingList, keeps the
 * model, and calls bindContent. bindContent maps each slot's setting type to a game entity through
 * getEntityByType. Slots 0 and 1 always bind through HeaderNumLotterDetailLayout, while slots 2 to
 * 4 show an icon and name only when the store reports the game as supported. Click listeners are
 * attached once in init and read settingList and tabModel only when tapped, so they follow
 * whatever bindData last stored.
 */
package com.netease.lottery.numLottery.main_tab.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.netease.lottery.R
import com.netease.lottery.app.ErrorCodes
import com.netease.lottery.base.BaseBridgeWebFragment
import com.netease.lottery.base.BaseFragment
import com.netease.lottery.galaxy.GalaxyStats
import com.netease.lottery.model.BaseListModel
import com.netease.lottery.model.NumLotteryEntity
import com.netease.lottery.model.NumLotterySettingEntity
import com.netease.lottery.model.NumLotteryTabModel
import com.netease.lottery.numLottery.details.NumLotteryDetailsFragment
import com.netease.lottery.numLottery.numLotterySetting.NumLotterySettingStore
import com.netease.lottery.util.ImageLoader
import com.netease.lottery.widget.recycleview.BaseViewHolder
import de.hdodenhof.circleimageview.CircleImageView

class NumLotteryTabHeaderVH(itemView: View, mFragment: BaseFragment) :
    BaseViewHolder<BaseListModel>(itemView) {

    /**
     * Holds the model from the last bindData that received a NumLotteryTabModel; trend clicks read
     * it, and it stays null until then.
     */
    private var tabModel: NumLotteryTabModel? = null
    private val fragment: BaseFragment = mFragment
    /**
     * Holds one setting per header slot, where the list index equals the slot position 0 to 4; it
     * is refilled on every bind.
     */
    private var settingList = ArrayList<NumLotterySettingEntity>()

    companion object {
        // Inflates the header layout without attaching it to parent, because the RecyclerView
        // attaches the item view itself.
        fun create(mFragment: BaseFragment, parent: ViewGroup): NumLotteryTabHeaderVH {
            val itemView = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_num_lottery_tab_header_vh, parent, false)
            return NumLotteryTabHeaderVH(itemView, mFragment)
        }
    }

    /**
     * 根据游戏配置的type数据获得对应的游戏数据模型
     */
    private fun getEntityByType(settingEntity: NumLotterySettingEntity, tabModel: NumLotteryTabModel?): NumLotteryEntity? {
        // Picks a model field by setting type; for example, a setting of type 103 yields
        // tabModel.superLotto, while an unlisted type or a null model yields null.
        return when (settingEntity.type) {
            101 -> tabModel?.doubleBall
            102 -> tabModel?.threeD
            103 -> tabModel?.superLotto
            104 -> tabModel?.fast3
            105 -> tabModel?.fast5
            else -> null
        }
    }

    init {
        // 详情点击
        itemView.findViewById<HeaderNumLotterDetailLayout>(R.id.vNumLotteryDetail_0).let { bindDetailClick(it, 0) }
        itemView.findViewById<HeaderNumLotterDetailLayout>(R.id.vNumLotteryDetail_1).let { bindDetailClick(it, 1) }

        itemView.findViewById<LinearLayout>(R.id.vNumLottery_2).let { bindDetailClick(it, 2) }

        itemView.findViewById<LinearLayout>(R.id.vNumLottery_3).let { bindDetailClick(it, 3) }

        itemView.findViewById<LinearLayout>(R.id.vNumLottery_4).let { bindDetailClick(it, 4) }

        /*
         * 走势图点击
         */
        itemView.findViewById<TextView>(R.id.vNumLottery_2_chart).let { bindTrendClick(it, 2) }

        itemView.findViewById<TextView>(R.id.vNumLottery_3_chart).let { bindTrendClick(it, 3) }

        itemView.findViewById<TextView>(R.id.vNumLottery_4_chart).let { bindTrendClick(it, 4) }
    }

    private fun bindDetailClick(itemView: View, position: Int) {
        itemView.setOnClickListener {
            // Opens details only when the slot has a setting, but the stats event is recorded
            // either way, passing type -1 to getGameName when the slot is empty.
            settingList.getOrNull(position)?.type?.let {
                NumLotteryDetailsFragment.launch(fragment.activity, it)
            }
            GalaxyStats.recordEvent("NumLottery", "数字彩-${ErrorCodes.GameNames.getGameName(settingList.getOrNull(position)?.type ?: -1)}入口")
        }
    }

    private fun bindTrendClick(itemView: View, position: Int) {
        itemView.setOnClickListener {
            // Opens the web page only when the slot's entity has a runChatUrl; without one,
            // nothing opens and no event is recorded.
            settingList[position].let { getEntityByType(it, tabModel) }?.runChatUrl?.let {
                BaseBridgeWebFragment.startWebFragment(itemContext, "", it)
                GalaxyStats.recordEvent("Digital", "${ErrorCodes.GameNames.getGameName(settingList.getOrNull(position)?.type ?: -1)}走势图")
            }
        }
    }

    override fun bindData(model: BaseListModel?) {
        // A model of any other type, or null, hides the whole header and leaves the stored
        // settings and model as they were.
        if (model !is NumLotteryTabModel) {
            itemView.visibility = View.GONE
            return
        }
        // Replaces the contents with the store's current settings, so slot indexes follow the
        // store's order at bind time.
        settingList.clear()
        settingList.addAll(NumLotterySettingStore.liveSettings.value as ArrayList<NumLotterySettingEntity>)
        // The model is stored before bindContent, so later trend clicks resolve against the same
        // model that is being displayed.
        this.tabModel = model
        bindContent(model)
    }

    private fun bindContent(tabModel: NumLotteryTabModel) {
        val firstSlot = 0
        val secondSlot = 1
        val thirdSlot = 2
        val fourthSlot = 3
        val fifthSlot = 4
        // Slots 0 and 1 pass the entity straight to the detail layout, which can be null when the
        // type is unknown.
        itemView.findViewById<HeaderNumLotterDetailLayout>(R.id.vNumLotteryDetail_0).bind(getEntityByType(settingList[firstSlot], tabModel))
        itemView.findViewById<HeaderNumLotterDetailLayout>(R.id.vNumLotteryDetail_1).bind(getEntityByType(settingList[secondSlot], tabModel))
        // Slot 2 becomes visible and gets the entity's icon, with data_service_logo as the loading
        // placeholder, plus its gameName. Otherwise it is hidden.
        if (NumLotterySettingStore.isSupportedGame(getEntityByType(settingList[thirdSlot], tabModel))) {
            itemView.findViewById<LinearLayout>(R.id.vNumLottery_2).let {
                it.visibility = View.VISIBLE
                ImageLoader.loadImageNoAnimWithPlaceholder(
                        itemContext,
                        getEntityByType(settingList[thirdSlot], tabModel)?.icon,
                        itemView.findViewById<CircleImageView>(R.id.cvNumLottery_2),
                        R.mipmap.data_service_logo
                )
                itemView.findViewById<TextView>(R.id.tvNumLottery_2).text = getEntityByType(settingList[thirdSlot], tabModel)?.gameName
            }
        } else {
            itemView.findViewById<LinearLayout>(R.id.vNumLottery_2).visibility = View.GONE
        }
        // Slot 3 follows the same show-or-hide rule as slot 2.
        if (NumLotterySettingStore.isSupportedGame(getEntityByType(settingList[fourthSlot], tabModel))) {
            itemView.findViewById<LinearLayout>(R.id.vNumLottery_3).let {
                it.visibility = View.VISIBLE
                ImageLoader.loadImageNoAnimWithPlaceholder(
                        itemContext,
                        getEntityByType(settingList[fourthSlot], tabModel)?.icon,
                        itemView.findViewById<CircleImageView>(R.id.cvNumLottery_3),
                        R.mipmap.data_service_logo
                )
                itemView.findViewById<TextView>(R.id.tvNumLottery_3).text = getEntityByType(settingList[fourthSlot], tabModel)?.gameName
            }
        } else {
            itemView.findViewById<LinearLayout>(R.id.vNumLottery_3).visibility = View.GONE
        }
        // Slot 4 follows the same show-or-hide rule as slot 2.
        if (NumLotterySettingStore.isSupportedGame(getEntityByType(settingList[fifthSlot], tabModel))) {
            itemView.findViewById<LinearLayout>(R.id.vNumLottery_4).let {
                it.visibility = View.VISIBLE
                ImageLoader.loadImageNoAnimWithPlaceholder(
                        itemContext,
                        getEntityByType(settingList[fifthSlot], tabModel)?.icon,
                        itemView.findViewById<CircleImageView>(R.id.cvNumLottery_4),
                        R.mipmap.data_service_logo
                )
                itemView.findViewById<TextView>(R.id.tvNumLottery_4).text = getEntityByType(settingList[fifthSlot], tabModel)?.gameName
            }
        } else {
            itemView.findViewById<LinearLayout>(R.id.vNumLottery_4).visibility = View.GONE
        }
    }
}
