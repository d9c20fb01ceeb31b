/*
 * Shows a report icon for the community details page and routes its taps to ReportClickAction with
 * the same state and context. Nothing is drawn unless the page status is Normal, so the entry
 * stays hidden while the status is anything else.
 */
package com.netease.lottery.community.details

import android.content.Context

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.netease.lottery.compose.PageStatus
import com.netease.Lottomat.R

/**
 * Invoked like a function through operator invoke, e.g. ReportIconButton(state, context)().
 */
class ReportIconButton(
    private val pageState: CommunityDetailsPageVM.CommunityDetailsState,
    private val context: Context
) {

    // The report icon is only shown once the page has loaded normally
    @Composable
    operator fun invoke() {
        if (pageState.pageStatus == PageStatus.Normal) {
            Row(
                modifier = Modifier.fillMaxHeight(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Because clickable comes before padding, the horizontal padding lies inside the
                // tap area, widening the target past the icon itself.
                Image(
                    painter = painterResource(R.drawable.ic_report_2),
                    contentDescription = "",
                    modifier = Modifier
                        .fillMaxHeight()
                        .clickable(onClick = ReportClickAction(context, pageState))
                        .padding(horizontal = 10.dp)
                )
            }
        }
    }

}
