package com.netease.lottery.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.netease.Lottomat.R

/**
 * A spinner, for the places that wait on a load.
 */
@Composable
fun LoadingIndicator(
    modifier: Modifier = Modifier.size(30.dp),
    color: Color = Color(0xFFF5A623),
    strokeWidth: Dp = 3.dp,
) {
    CircularProgressIndicator(modifier = modifier, color = color, strokeWidth = strokeWidth)
}

/**
 * The whole area waiting on the page's first load: a spinner in its middle.
 */
@Composable
fun LoadingView() {
    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        LoadingIndicator()
    }
}

/**
 * The page's status picture (error, empty list...) in the middle of the area: the image, the
 * description under it, and the tips line. With [onClick] a tap anywhere on the area retries.
 * Without arguments it is the network error; the tips line defaults to "tap to reload" when the
 * area retries.
 */
@Composable
fun StatusView(
    backgroundColor: Color = Color.Transparent,
    descString: String? = null,
    tips: String? = null,
    tipsColor: Color = Color(0xFF999999),
    descImageResId: Int = R.mipmap.network_error,
    onClick: (() -> Unit)? = null,
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(backgroundColor)
            .let { if (onClick != null) it.clickable(onClick = onClick) else it },
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(painter = painterResource(id = descImageResId), contentDescription = null)
        if (!descString.isNullOrEmpty()) {
            Text(
                text = descString,
                modifier = Modifier.padding(top = 12.dp),
                color = Color(0xFFBBBBBB),
                fontSize = 14.sp
            )
        }
        val tipsText = tips ?: if (onClick != null) "点击重新加载" else null
        if (!tipsText.isNullOrEmpty()) {
            Text(
                text = tipsText,
                modifier = Modifier.padding(top = 8.dp),
                color = tipsColor,
                fontSize = 14.sp
            )
        }
    }
}

/**
 * The page's load failed: the network error picture with [errorText]; with [onRetry] a tap on the
 * area loads again ("tap to reload"), without it the error only shows.
 */
@Composable
fun ErrorView(errorText: String? = null, onRetry: (() -> Unit)? = null) {
    StatusView(
        descString = errorText,
        onClick = onRetry,
    )
}
