/*
 * Holds the community tab's title bar as a composable lambda value rather than a function. The bar
 * is a full-width, 48dp ConstraintLayout whose two children are positioned by the reusable
 * constraint objects FillParentConstraints and BottomStartEndConstraints.
 */
package com.netease.lottery.community.tab

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import com.netease.Lottomat.R
import com.netease.lottery.compose.adaptModifier

object CommunityTabPageComposables {
    // Header bar: centred title above a thin bottom divider
    val titleBar: (@Composable () -> Unit) = {
        ConstraintLayout(
            modifier = adaptModifier(
                Modifier.background(
                    colorResource(id = R.color.yellow1)
                )
            )
                .fillMaxWidth()
                .height(48.dp)
        ) {
            // createRefs destructures into exactly two references, and each must be bound by one
            // constrainAs call below.
            val (text, divider) = createRefs()
            // The title is a hard-coded literal, not a string resource. 0xCC000000 is ARGB, giving
            // black at 204/255 opacity.
            Text(
                text = "社区",
                modifier = Modifier.constrainAs(text, FillParentConstraints),
                color = Color(0xCC000000),
                fontSize = 17.sp,
                fontWeight = FontWeight.Bold
            )
            // BottomStartEndConstraints links to the parent's bottom, start and end, so the 0.5dp
            // line spans the bar's width along its bottom edge.
            Divider(
                modifier = Modifier.constrainAs(divider, BottomStartEndConstraints),
                thickness = 0.5.dp,
                color = Color(0xFFE5E5E5)
            )
        }
    }
}
