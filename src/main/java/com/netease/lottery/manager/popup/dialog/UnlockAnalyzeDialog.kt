/*
 * Asks the user to confirm unlocking a match analysis, showing the two team names and an optional
 * unlock tip. Confirming sends the unlock request for the match's matchInfoId and dismisses the
 * dialog at once, without waiting for the reply. A successful reply posts UnLockMatchEvent on the
 * default EventBus so subscribers can react, and failures only show a toast.
 */
package com.netease.lottery.manager.popup.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import androidx.core.view.isGone
import com.netease.lottery.R
import com.netease.lottery.app.ErrorCodes
import com.netease.lottery.event.UnLockMatchEvent
import com.netease.lottery.model.AnalyzeDataModel
import com.netease.lottery.model.ApiBase
import com.netease.lottery.model.CompetitionModel
import com.netease.lottery.manager.ToastManager
import com.netease.lottery.network.ApiCallback
import com.netease.lottery.network.ApiClient
import com.netease.lottery.util.FontManager
import kotlinx.android.synthetic.main.dialog_unlock_analyze.*
import org.greenrobot.eventbus.EventBus

/**
 * 解锁赛事分析弹窗
 *
 */
class UnlockAnalyzeDialog(
        context: Context,
        val competition: CompetitionModel,
        private val analyzeData: AnalyzeDataModel?,
) : Dialog(context, R.style.NormalDialog) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_unlock_analyze)
        bindViews()
    }

    private fun bindViews() {
        mScore.typeface = FontManager.getTypeface()
        // The left and right order depends on lotteryCategoryId. With category 1 the home team
        // goes on the left. With any other value, for example 2 with home A and guest B, B goes on
        // the left and A on the right.
        mLeftName.text = when(competition.lotteryCategoryId) {
            1 -> competition.homeTeam?.teamName
            else -> competition.guestTeam?.teamName
        }
        mRightName.text = when(competition.lotteryCategoryId) {
            1 -> competition.guestTeam?.teamName
            else -> competition.homeTeam?.teamName
        }
        vUnlockTips.text = analyzeData?.unlockTips
        // Hides the tip view when the tip is null or empty, so no blank line is left behind.
        vUnlockTips.isGone = analyzeData?.unlockTips.isNullOrEmpty()

        vNegative.setOnClickListener {
            dismiss()
        }
        vPositive.setOnClickListener {
            // Without a matchInfoId no request is sent, but the dialog is still dismissed below.
            competition.matchInfoId?.let { matchInfoId ->
                ApiClient.getService().unlockMatchAnalyze(matchInfoId).enqueue(object : ApiCallback<ApiBase>(){
                    override fun onSuccess(response: ApiBase?) {
                        // The event carries the match id so subscribers can tell which match was
                        // unlocked.
                        EventBus.getDefault().post(UnLockMatchEvent(matchInfoId))
                    }
                    override fun onError(code: Int, message: String) {
                        // Any code other than ErrorCodes.noneCode shows the server's message.
                        // noneCode shows the generic network error string instead.
                        if (code != ErrorCodes.noneCode) {
                            ToastManager.showToast(message)
                        } else {
                            ToastManager.showToast(R.string.default_network_error)
                        }
                    }
                })
            }
            // This runs right after enqueue, so the callbacks always run after the dialog has
            // closed. They only post the event or show a toast, and never touch the dialog's
            // views.
            dismiss()
        }
    }

    /**
     * Returns the base Dialog type, so callers only need show and dismiss.
     */
    companion object UnlockAnalyzeDialogFactory {
        fun create(context: Context, competition: CompetitionModel, analyzeData: AnalyzeDataModel?): Dialog {
            return UnlockAnalyzeDialog(context, competition, analyzeData)
        }
    }
}
