/*
 * Shows a locked-content prompt with a buy button, styled in one of two colour sets. Each full
 * constructor stores the hosting fragment, expert id, content type and account type, then calls
 * updateUi and bindListeners, and the first of these inflates the layout through getBinding. A tap
 * sends a logged-out user to LoginActivity through the fragment. A logged-in user goes to the
 * expert profile when contentType is 7, and otherwise to MessageRedirectUtil. The one-argument
 * constructor never touches the binding, so it leaves the view empty with no listener.
 */
package com.netease.lottery.new_scheme.view

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.netease.Lottomat.R
import com.netease.lottery.base.BaseFragment
import com.netease.lottery.databinding.NewerTipsViewBinding
import com.netease.lottery.expert.ExpInfoProfile.ExpInfoProfileFragment
import com.netease.lottery.login.LoginActivity
import com.netease.lottery.util.MessageRedirectUtil
import com.netease.lottery.util.UserUtils

class NewerTipsView : ConstraintLayout {
    companion object

    /**
     * The layout is inflated into this view and bound only on the first getBinding call; nothing
     * is inflated before a full constructor runs updateUi.
     */
    private val bindingProvider = lazy {
        val root = inflate(context, R.layout.newer_tips_view, this)
        NewerTipsViewBinding.bind(root)
    }
    private var fragment: Fragment? = null
    private var expId: Long? = null
    /**
     * A contentType of 7 picks the article wording and the profile target; null or any other value
     * takes the other branch in both updateUi and onActionClick.
     */
    private var contentType: Int? = 0
    private var accountType: Int? = 0
    /**
     * showBar toggles the background view and darkTheme picks the colour set; the five-argument
     * constructor leaves both at true.
     */
    private var showBar = true
    private var darkTheme = true

    private fun getBinding(): NewerTipsViewBinding {
        return bindingProvider.value
    }

    constructor(context: Context) : super(context) {

    }

    constructor(
        fragment: BaseFragment?,
        expId: Long?,
        contentType: Int?,
        accountType: Int?,
        context: Context
    ) : this(context) {
        // The fields must be assigned before updateUi, which reads them once; nothing calls it
        // again later.
        this.fragment = fragment
        this.expId = expId
        this.contentType = contentType
        this.accountType = accountType
        updateUi()
        bindListeners()
    }

    constructor(
        fragment: BaseFragment?,
        expId: Long?,
        contentType: Int?,
        accountType: Int?,
        showBar: Boolean,
        darkTheme: Boolean,
        context: Context
    ) : this(context) {
        this.fragment = fragment
        this.expId = expId
        this.contentType = contentType
        this.accountType = accountType
        this.showBar = showBar
        this.darkTheme = darkTheme
        updateUi()
        bindListeners()
    }

    private fun bindListeners() {
        getBinding().buyOther.setOnClickListener {
            onActionClick(it)
        }
    }

    private fun onActionClick(view: View) {
        if (UserUtils.isLogin()) {
            if (contentType != 7) {
                // Every contentType other than 7, null included, goes through the redirect with 29
                // and an empty string.
                MessageRedirectUtil.redirect(fragment?.activity, 29, "")
            } else {
                ExpInfoProfileFragment.open(fragment?.activity, expId, accountType)
            }
        } else {
            // If there is no fragment or it has no activity, the tap does nothing; a login result
            // returns to the fragment with request code 123456543.
            val activity = fragment?.activity
            if (activity != null) {
                val intent = Intent()
                intent.setClass(activity, LoginActivity::class.java)
                fragment?.startActivityForResult(intent, 123456543)
            }
        }
    }

    private fun updateUi() {
        getBinding().tips2.text = if (contentType != 7) "购买任意专家" else "购买专家文章"
        getBinding().background.visibility = if (showBar) VISIBLE else GONE
        // The dark set uses fixed hex text colours, and the light set uses the white colour
        // resource, with a translucent white for tips4.
        if (darkTheme) {
            getBinding().lock.setImageResource(R.mipmap.ic_lock_dark)
            getBinding().tips1.setTextColor(Color.parseColor("#62606E"))
            getBinding().tips3.setTextColor( Color.parseColor("#62606E") )
            getBinding().tips4.setTextColor( Color.parseColor("#663C3C43") )
            getBinding().buyOther.setTextColor(ContextCompat.getColor(context, R.color.tab_select_color))
            getBinding().buyOther.setBackgroundResource(R.drawable.follow_background_stroke_eea700)
        } else {
            getBinding().lock.setImageResource(R.mipmap.ic_lock_light)
            getBinding().tips1.setTextColor(ContextCompat.getColor(context, R.color.white))
            getBinding().tips3.setTextColor(ContextCompat.getColor(context, R.color.white))
            getBinding().tips4.setTextColor( Color.parseColor("#66FFFFFF") )
            getBinding().buyOther.setTextColor(ContextCompat.getColor(context, R.color.white))
            getBinding().buyOther.setBackgroundResource(R.drawable.ad_btn_bg_32)
        }
    }

}
