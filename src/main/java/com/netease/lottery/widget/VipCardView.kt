/*
 * A card that inflates its own layout and fills it with VIP info: a description, a jump label and
 * one row per element with an icon and white text. The info comes from the logged-in user if
 * present, otherwise from the my-page entrance model.
 */
package com.netease.lottery.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.netease.lottery.R
import com.netease.lottery.model.MyPageEntranceModel
import com.netease.lottery.model.UserModel
import com.netease.lottery.model.UserVipInfoVo
import com.netease.lottery.model.VipElement
import com.netease.lottery.util.AppCommonUtil
import com.netease.lottery.util.ImageLoader

class VipCardView : ConstraintLayout {
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        val inflater = LayoutInflater.from(context)
        inflater.inflate(R.layout.view_vipcard, this, true)
    }

    /**
     * VIP信息
     */
    fun bindVipInfo(user: UserModel?, myPageEntrance: MyPageEntranceModel?) {
        // The user's data is used only when logged in, and the entrance model is the fallback. If
        // both lack VIP info, the method returns and leaves the card as it was.
        val userVipInfoInfo: UserVipInfoVo? =
            if (AppCommonUtil.isLoggedIn() && user?.userGradeInfo?.userVipInfoVo != null) {
                user.userGradeInfo?.userVipInfoVo
            } else {
                if (myPageEntrance?.userGrade?.userVipInfoVo != null) {
                    myPageEntrance.userGrade?.userVipInfoVo
                } else {
                    null
                }
            }
        if (userVipInfoInfo == null) {
            return
        }
        findViewById<TextView>(R.id.vip_card_desc).text = userVipInfoInfo.desc
        findViewById<TextView>(R.id.vip_card_check).text = userVipInfoInfo.jumpDesc
        bindElementList(userVipInfoInfo.elementList)
    }

    private fun bindElementList(elements: List<VipElement?>?) {
        // Null or empty lists return before clearing, so rows from an earlier bind stay visible.
        if (elements == null || elements.isEmpty()) {
            return
        }
        // Clearing first keeps repeated binds from stacking duplicate rows.
        findViewById<LinearLayout>(R.id.vip_card_list).removeAllViews()
        for (element in elements) {
            // An equal weight of 1.0 lets the rows share the list's spare space evenly.
            val param = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                1.0f
            )
            val layoutInflater = LayoutInflater.from(context)
            // The row is inflated with no parent, so its layout params must be set explicitly on
            // the next line.
            val view: View = layoutInflater.inflate(R.layout.quarterly_bonus, null)

            view.layoutParams = param
            val cardView = view.findViewById<LinearLayout>(R.id.icon_bg)
            // A null element still yields a row, with null passed for its icon URL and
            // description.
            ImageLoader.loadImage(context, element?.iconUrl, view.findViewById(R.id.icon))
            view.findViewById<TextView>(R.id.desc).text = element?.desc
            val white = ContextCompat.getColor(context, R.color._ffffff)
            view.findViewById<TextView>(R.id.desc).setTextColor(white)

            findViewById<LinearLayout>(R.id.vip_card_list).addView(view)

        }

    }
}
