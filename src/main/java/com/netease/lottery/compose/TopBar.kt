/*
 * Builds a 48dp title bar as three overlapping children of one Box: a back button at the start, a
 * centred title and a caller slot at the end. The outer modifiers paint the background first and
 * then add the status-bar inset, so the colour covers the status bar while the bar's content sits
 * below it.
 */
package com.netease.lottery.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.netease.Lottomat.R

/**
 * Title bar of a Compose page: back button at the start, the title in the middle, [right] at the
 * end. Its background also fills the status bar area above it.
 */
@Composable
fun TopBar(
    title: String,
    onBack: () -> Unit,
    right: @Composable () -> Unit = {},
    backgroundColor: Color = colorResource(id = R.color.yellow1),
) {
    // The modifier order matters. The background comes before statusBarPadding so it fills the
    // inset, and height comes after, so the total is the inset plus 48dp.
    Box(
        Modifier
            .fillMaxWidth()
            .background(backgroundColor)
            .statusBarPadding()
            .height(48.dp)
    ) {
        // Full height plus 12dp horizontal padding makes the whole strip around the icon tappable,
        // not just the image.
        Box(
            Modifier
                .fillMaxHeight()
                .clickable(onClick = onBack)
                .padding(horizontal = 12.dp),
            contentAlignment = Alignment.Center
        ) {
            Image(painter = painterResource(id = R.mipmap.back), contentDescription = "")
        }
        // The 60dp on each side keeps the centred title clear of the back button and the right
        // slot; a longer title ends in an ellipsis on one line.
        Text(
            text = title,
            modifier = Modifier.align(Alignment.Center).padding(horizontal = 60.dp),
            color = Color(0xCC000000),
            fontSize = 17.sp,
            fontWeight = FontWeight.Bold,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis
        )
        // Aligned to the end and given full height, so the caller's items are centred vertically
        // and laid out side by side.
        Row(
            Modifier.align(Alignment.CenterEnd).fillMaxHeight(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            right()
        }
    }
}
