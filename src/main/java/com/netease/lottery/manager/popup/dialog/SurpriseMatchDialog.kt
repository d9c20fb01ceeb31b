/*
 * Pops up a match card with both team names and the current score, with buttons to open the match
 * details or to close. show() attaches shared show and dismiss listeners that raise and lower a
 * companion counter. isShowing() reads that counter, so other code can tell whether any such card
 * is on screen. onCreate inflates the layout, and initView fills it from the AppMatchInfoModel,
 * choosing texts and colors from matchStatus and the highlight value.
 */
package com.netease.lottery.manager.popup.dialog

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.netease.lottery.R
import com.netease.lottery.competition.details.CompetitionMainFragment
import com.netease.lottery.model.AppMatchInfoModel
import com.netease.lottery.util.FontManager
import kotlin.math.max

class SurpriseMatchDialog(context: Context, val model: AppMatchInfoModel) :
    Dialog(context, R.style.NormalDialog) {

    companion object {
        // Number of these dialogs currently on screen
        private var shownCount = 0

        // Creates the dialog; the caller is responsible for showing it
        fun show(context: Context, model: AppMatchInfoModel): Dialog {
            // Only dialogs created here are counted; a dialog built directly with the constructor
            // never changes shownCount.
            return SurpriseMatchDialog(context, model).apply {
                setOnShowListener(SurpriseShowListener)
                setOnDismissListener(SurpriseDismissListener)
            }
        }

        fun isShowing(): Boolean {
            return shownCount > 0
        }

        /**
         * These are singleton listeners shared by every dialog; they hold no reference to a
         * particular dialog, only to the shared counter.
         */
        private object SurpriseShowListener: DialogInterface.OnShowListener {
            override fun onShow(dlg: DialogInterface) {
                ++shownCount
            }
        }

        private object SurpriseDismissListener: DialogInterface.OnDismissListener {
            override fun onDismiss(dlg: DialogInterface?) {
                // Clamped at zero so that an extra dismiss callback cannot push the count negative
                // and make isShowing report the wrong state.
                shownCount = max(0, shownCount - 1)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_surprise_match)
        initView()
    }

    private fun initView() {
        findViewById<TextView>(R.id.mScore).typeface = FontManager.getTypeface()
        findViewById<TextView>(R.id.mHomeScore).typeface = FontManager.getTypeface()
        findViewById<TextView>(R.id.mGuestScore).typeface = FontManager.getTypeface()
        findViewById<TextView>(R.id.mHomeName).text = model.homeTeam?.teamName
        findViewById<TextView>(R.id.mGuestName).text = model.guestTeam?.teamName
        // A matchStatus of 1 shows "VS" with empty score fields. Any other status shows " - " and
        // the live scores, each left blank when the score or footballLiveScore is null.
        findViewById<TextView>(R.id.mScore).text = if(model.matchStatus == 1) "VS" else " - "
        findViewById<TextView>(R.id.mHomeScore).text = if (model.matchStatus == 1) "" else (model.footballLiveScore?.homeScore)?.toString() ?: ""
        findViewById<TextView>(R.id.mGuestScore).text = if (model.matchStatus == 1) "" else (model.footballLiveScore?.guestScore)?.toString() ?: ""
        // A missing live score counts as 0, which leaves both sides in the end color.
        val highlight = model.footballLiveScore?.highlight ?: 0
        updateScoreColors(highlight)
        findViewById<TextView>(R.id.vNegative).setOnClickListener {
            dismiss()
        }
        findViewById<TextView>(R.id.vPositive).setOnClickListener {
            // Without a matchInfoId this button only dismisses the dialog.
            model.matchInfoId?.let { CompetitionMainFragment.start(context, null, it, 0) }
            dismiss()
        }
    }

    /**
     * 1 highlights the home side, 2 the guest side and 3 both. For example, 2 colors the home name
     * and score with animator_color_text_end and the guest name and score with
     * animator_color_text_start; 0 or any other value uses the end color for all four.
     */
    private fun updateScoreColors(highlightTeam: Int) {
        findViewById<TextView>(R.id.mHomeName).setTextColor(ContextCompat.getColor(context, if (highlightTeam == 1 || highlightTeam == 3) R.color.animator_color_text_start else R.color.animator_color_text_end))
        findViewById<TextView>(R.id.mHomeScore).setTextColor(ContextCompat.getColor(context, if (highlightTeam == 1 || highlightTeam == 3) R.color.animator_color_text_start else R.color.animator_color_text_end))

        findViewById<TextView>(R.id.mGuestName).setTextColor(ContextCompat.getColor(context, if (highlightTeam == 2 || highlightTeam == 3) R.color.animator_color_text_start else R.color.animator_color_text_end))
        findViewById<TextView>(R.id.mGuestScore).setTextColor(ContextCompat.getColor(context, if (highlightTeam == 2 || highlightTeam == 3) R.color.animator_color_text_start else R.color.animator_color_text_end))
    }
}
