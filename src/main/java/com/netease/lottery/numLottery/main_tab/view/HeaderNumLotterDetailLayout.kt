/*
 * Fills a header view for one lottery draw from a NumLotteryEntity: icon, name, draw info,
 * numbers, ratio labels and links. bind hides the whole view when NumLotterySettingStore does not
 * support the game. gameType decides, through bindRatioLabels, which three ratios are shown and
 * whether vTestNum is visible. Link rows for runChatUrl and filterUrl open a web fragment and
 * record a stats event when tapped. Child views are looked up by id on every bind rather than
 * cached.
 */
package com.netease.lottery.numLottery.main_tab.view

import android.annotation.SuppressLint
import android.content.Context
import android.text.Html
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.netease.lottery.R
import com.netease.lottery.app.ErrorCodes
import com.netease.lottery.base.BaseBridgeWebFragment
import com.netease.lottery.galaxy.GalaxyStats
import com.netease.lottery.model.NumLotteryEntity
import com.netease.lottery.numLottery.numLotterySetting.NumLotterySettingStore
import com.netease.lottery.util.FontManager
import com.netease.lottery.util.ImageLoader
import de.hdodenhof.circleimageview.CircleImageView

class HeaderNumLotterDetailLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    init {
        // Passing attachToRoot true makes the layout's views children of this LinearLayout, so
        // findViewById on this view finds them.
        LayoutInflater.from(context).inflate(R.layout.item_num_lottery_tab_header_vh_detail, this,true)


       (FontManager.getTypeface()).also { typeface->
           findViewById<TextView>(R.id.vValue_1).setTypeface(typeface)
           findViewById<TextView>(R.id.vValue_2).setTypeface(typeface)
           findViewById<TextView>(R.id.vValue_3).setTypeface(typeface)
       }
    }

    fun bind(entity: NumLotteryEntity?) {
        if(!NumLotterySettingStore.isSupportedGame(entity)){
            visibility = View.GONE
            return
        }
        visibility = View.VISIBLE
        ImageLoader.loadImageNoAnimWithPlaceholder(context, entity?.icon, findViewById<CircleImageView>(R.id.vIcon), R.mipmap.data_service_logo)
        findViewById<TextView>(R.id.vGameName).setText(entity?.gameName)
        // priceString stays empty when poolMoney is null, so the pool part is left off; a null num
        // or unit adds nothing.
        var priceString = ""
        entity?.poolMoney?.also {
            priceString = "&nbsp;&nbsp;<font color=\"#9b9b9b\">|</font>&nbsp;&nbsp;<font color=\"#FF2222\">奖池:" + (it.num ?: "") + (it.unit ?: "") + "</font>"
        }
        // Html.fromHtml renders the &nbsp; spacing and the font colours in the pool part.
        findViewById<TextView>(R.id.vDegree_PrizeTime_PoolMoney).setText(Html.fromHtml(""+entity?.degree+"&nbsp;&nbsp;"+entity?.prizeTime+priceString))
        findViewById<RedAndBlueLayout>(R.id.vRedAndBlueLayout).setNumbers(entity?.red,entity?.blue)
        findViewById<TextView>(R.id.vNextPrizeTime).setText(Html.fromHtml("下次开奖："+entity?.nextPrizeTime))

        // Types not listed here leave the ratio labels and vTestNum as the previous bind set them.
        when(entity?.gameType){
            101,103 -> {
                // Types 101 and 103 get the triple-ratio set; 102, 104 and 105 get the other set.
                bindRatioLabels(true,entity)
                findViewById<TextView>(R.id.vTestNum).setVisibility(View.GONE)
            }
            104,105 -> {
                bindRatioLabels(false,entity)
                findViewById<TextView>(R.id.vTestNum).setVisibility(View.GONE)
            }
            // Only type 102 shows vTestNum. An empty or null testNum leaves its text blank.
            102 -> {
                bindRatioLabels(false,entity)
                findViewById<TextView>(R.id.vTestNum).also {
                    it.setVisibility(View.VISIBLE)
                    it.text = ""
                    entity?.testNum?.also { testNum->
                        if(testNum.isNotEmpty()){
                            it.text = "试机号:$testNum"
                        }
                    }
                }
            }
        }
        findViewById<RedAndBlueLayout>(R.id.vHotLayout).setNumbers(entity?.totalData?.hot?.red,entity?.totalData?.hot?.blue)
        findViewById<RedAndBlueLayout>(R.id.vCoolLayout).setNumbers(entity?.totalData?.cold?.red,entity?.totalData?.cold?.blue)

        val llRunChat = findViewById<LinearLayout>(R.id.vRunChatUrl)
        llRunChat.visibility = if(entity?.runChatUrl.isNullOrEmpty()) View.GONE else View.VISIBLE
        // Listeners are replaced on each bind, so a tap acts on the entity from the latest bind.
        llRunChat.setOnClickListener(object :OnClickListener{
            override fun onClick(v: View?) {
                entity?.runChatUrl?.also {
                    BaseBridgeWebFragment.startWebFragment(context, "", it)
                }
                // The event is recorded on every tap, even when there is no URL; a null gameType
                // is passed as -1.
                GalaxyStats.recordEvent("Digital", ErrorCodes.GameNames.getGameName(entity?.gameType?:-1)+"走势图")
            }

        })
        val llFilter = findViewById<LinearLayout>(R.id.vFilter)
        // This runs after bindRatioLabels, so filterUrl alone decides vFilter's final visibility,
        // whatever the game type set.
        llFilter.visibility = if(entity?.filterUrl.isNullOrEmpty()) View.GONE else View.VISIBLE
        llFilter.setOnClickListener(object :OnClickListener{
            override fun onClick(v: View?) {
                entity?.filterUrl?.also {
                    BaseBridgeWebFragment.startWebFragment(context, "", it)
                }

                GalaxyStats.recordEvent("Digital", ErrorCodes.GameNames.getGameName(entity?.gameType?:-1)+"缩水工具")
            }

        })
        findViewById<View>(R.id.vDivide).also {
            // The divider shows only when both link rows are visible; for example, with only
            // runChatUrl set it is hidden.
            it.visibility = if(llRunChat.visibility==View.VISIBLE && llFilter.visibility==View.VISIBLE) View.VISIBLE else View.GONE
        }
    }

    /**
     * true fills the three slots with tripleRatio, magnitudeRatio and parityRatio; false fills
     * them with magnitudeRatio, parityRatio and primeCompositeRatio.
     */
    @SuppressLint("SetTextI18n")
    private fun bindRatioLabels(isTripleRatioShow:Boolean,entity: NumLotteryEntity?){
        if(isTripleRatioShow){
            findViewById<TextView>(R.id.vTitle_1).setText("三区比")
            findViewById<TextView>(R.id.vValue_1).setText(entity?.redData?.tripleRatio)

            findViewById<TextView>(R.id.vTitle_2).setText("大小比")
            findViewById<TextView>(R.id.vValue_2).setText(entity?.redData?.magnitudeRatio)

            findViewById<TextView>(R.id.vTitle_3).setText("奇偶比")
            findViewById<TextView>(R.id.vValue_3).setText(entity?.redData?.parityRatio)
            findViewById<LinearLayout>(R.id.vFilter).setVisibility(View.VISIBLE)
            findViewById<View>(R.id.vDivide).setVisibility(View.VISIBLE)
        }else{
            findViewById<TextView>(R.id.vTitle_1).setText("大小比")
            findViewById<TextView>(R.id.vValue_1).setText(entity?.redData?.magnitudeRatio)

            findViewById<TextView>(R.id.vTitle_2).setText("奇偶比")
            findViewById<TextView>(R.id.vValue_2).setText(entity?.redData?.parityRatio)

            findViewById<TextView>(R.id.vTitle_3).setText("质合比")
            findViewById<TextView>(R.id.vValue_3).setText(entity?.redData?.primeCompositeRatio)
            findViewById<LinearLayout>(R.id.vFilter).setVisibility(View.GONE)
            findViewById<View>(R.id.vDivide).setVisibility(View.GONE)
        }
    }

}
