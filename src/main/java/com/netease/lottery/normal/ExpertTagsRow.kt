/*
 * Emits tag labels for one SelectProjectModel, choosing them by lotteryCategoryId. Categories 3
 * and 4 read winningColours counts and its bAllRate, while every other category reads the expert's
 * hit rate and win streak. Each label gets its text plus a text-colour and a background-colour
 * resource: red for the main count or streak, blue for the rest.
 */
package com.netease.lottery.normal

import android.text.TextUtils
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import com.netease.Lottomat.R
import com.netease.lottery.model.SelectProjectModel

internal class ExpertTagsRow(
    private val model: SelectProjectModel,
) {
    @Composable
    operator fun invoke(scope: RowScope) {
        when (model.lotteryCategoryId) {
            3, 4 -> {//胜负彩中&任九中 or 胜负彩中 or 任九中 or bAllRate
                // Null counts become 0, so a missing winningColours skips this branch; for
                // example, winningColoursNum 5 emits a red "胜负彩中5期" label, then at most one blue
                // label.
                if (model.winningColours != null && model.winningColours?.winningColoursNum
                        ?: 0 > 0) {
                    Label(
                        "胜负彩中" + model.winningColours?.winningColoursNum.toString() + "期",
                        R.color.tag_text_red,
                        R.color.tag_bg_red
                    )
                    // The nine-count label wins over bAllRate here, so this branch emits at most
                    // two labels.
                    if (model.winningColours?.optionalNineNum ?: 0 > 0) {
                        Label(
                            "任九中" + model.winningColours?.optionalNineNum.toString() + "期",
                            R.color.tag_text_blue,
                            R.color.tag_bg_blue
                        )
                    } else if (!TextUtils.isEmpty(model.winningColours?.bAllRate)) {
                        Label(
                            model.winningColours?.bAllRate ?: "",
                            R.color.tag_text_blue,
                            R.color.tag_bg_blue
                        )
                    }
                } else if (model.winningColours?.optionalNineNum
                        ?: 0 > 0
                ) {
                    // This branch is reached only when the first count is missing or not positive;
                    // here the nine-count label can be followed by a bAllRate label.
                    Label(
                        "任九中" + model.winningColours?.optionalNineNum.toString() + "期",
                        R.color.tag_text_blue,
                        R.color.tag_bg_blue
                    )

                    if (!TextUtils.isEmpty(model.winningColours?.bAllRate)) {
                        Label(
                            model.winningColours?.bAllRate ?: "",
                            R.color.tag_text_blue,
                            R.color.tag_bg_blue
                        )
                    }
                } else if (!TextUtils.isEmpty(model.winningColours?.bAllRate)) {
                    Label(
                        model.winningColours?.bAllRate ?: "",
                        R.color.tag_text_blue,
                        R.color.tag_bg_blue
                    )
                }
            }

            else -> {
                // The rate shows only when showHitRate is exactly true, so a null expert or a null
                // flag hides it.
                if (model.expert?.showHitRate == true && !TextUtils.isEmpty(model.expert?.bAllRate)) {
                    Label(model.expert?.bAllRate ?: "", R.color.tag_text_blue, R.color.tag_bg_blue)
                }
                //红单
                if (model.expert?.maxWin ?: 0 >= 2) {//至少2连红
                    // This check is independent of the rate label, so both labels can appear;
                    // maxWin 3 gives "3连红", while 1 or null (read as 0) gives nothing.
                    Label(
                        model.expert?.maxWin.toString() + "连红",
                        R.color.tag_text_red,
                        R.color.tag_bg_red
                    )
                }
            }
        }
    }
}
