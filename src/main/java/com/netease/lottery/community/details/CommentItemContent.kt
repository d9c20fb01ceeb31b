/*
 * Draws the small popup bubble shown for a comment: a black pill-shaped row with a copy action and
 * a report action split by a thin divider, above a tinted arrow image. The class is itself a
 * composable lambda, so it can be passed directly as popup content. It shares showPopup with
 * CopyCommentAction, ReportCommentAction and PopupDisposeEffect, each of which can set it to
 * false. It hands showReportDialog to ReportCommentAction, which sets it to true only when the
 * user is logged in.
 */
package com.netease.lottery.community.details

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.netease.Lottomat.R
import com.netease.lottery.model.CommentItemModel

/**
 * 弹窗内容，用于复制、举报操作
 */
internal class CommentItemContent(
    private val showPopup: MutableState<Boolean>,
    private val context: Context,
    private val model: CommentItemModel,
    private val showReportDialog: MutableState<Boolean>
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Keyed on Unit, so the effect starts once when this content enters composition and is not
        // restarted by recomposition; its result is disposed when the content leaves.
        DisposableEffect(Unit, PopupDisposeEffect(showPopup))
        // Width is fixed at 100dp, and End alignment pushes the arrow image to the right edge
        // instead of centering it under the row.
        Column(
            modifier = Modifier
                .width(100.dp)
                .clip(RoundedCornerShape(6.dp)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.End,
        ) {
            // clip comes before background so the black fill takes the pill shape; padding comes
            // after, so the 5dp by 3dp inset is black too and leaves 100 - 2 × 5 = 90dp of content
            // width.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(CircleShape)
                    .background(colorResource(id = R.color.black))
                    .padding(horizontal = 5.dp, vertical = 3.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // weight(1f) on both labels splits the width left after the divider, (90 - 0.5) /
                // 2 = 44.75dp each, so each whole half is a tap target.
                Text(
                    text = "",
                    modifier = Modifier
                        .weight(1f)
                        .clickable(onClick = CopyCommentAction(context, model, showPopup)),
                    color = colorResource(id = R.color.white),
                    fontSize = 12.sp,
                    textAlign = TextAlign.Center
                )
                // A 0.5dp wide, 9dp tall line, vertically centered between the two labels.
                Divider(
                    modifier = Modifier
                        .width(0.5.dp)
                        .height(9.dp), color = colorResource(id = R.color.vertical_line)
                )
                // This tap does not always close the popup: ReportCommentAction leaves it open and
                // starts login when the user is not logged in.
                Text(
                    text = "",
                    modifier = Modifier
                        .weight(1f)
                        .clickable(
                            onClick = ReportCommentAction(
                                context,
                                showPopup,
                                showReportDialog
                            )
                        ),
                    color = colorResource(id = R.color.white),
                    fontSize = 12.sp,
                    textAlign = TextAlign.Center
                )
            }

            // Tinted the same black as the row so it reads as the bubble's pointer; the 20dp end
            // padding sets it in from the right edge.
            Image(
                painter = painterResource(id = R.drawable.ic_aroow_down1),
                contentDescription = "",
                modifier = Modifier.padding(end = 20.dp),
                colorFilter = ColorFilter.tint(colorResource(id = R.color.black))
            )
        }
    }
}
