package com.netease.lottery.compose.coil

import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import coil.compose.AsyncImage
import coil.compose.AsyncImagePainter

/**
 * The drawable resource [placeholder] as a painter, or none for 0.
 */
@Composable
private fun placeholderPainter(placeholder: Int): Painter? =
    if (placeholder != 0) painterResource(id = placeholder) else null

/**
 * An image loaded from [model] (a URL, file or resource) by coil; [placeholder] shows while it
 * loads and when it fails. [onSuccess] gets the loaded image.
 */
@Composable
fun CoilImage(
    modifier: Modifier = Modifier,
    model: Any?,
    contentScale: ContentScale = ContentScale.Crop,
    placeholder: Int = 0,
    onSuccess: ((AsyncImagePainter.State.Success) -> Unit)? = null,
) {
    val painter = placeholderPainter(placeholder)
    AsyncImage(
        model = model,
        contentDescription = null,
        modifier = modifier,
        placeholder = painter,
        error = painter,
        onSuccess = onSuccess,
        contentScale = contentScale,
    )
}

/**
 * An image loaded by coil whose height follows the loaded image's proportions (for a width the
 * modifier sets); until it has loaded, [placeholder] shows at its own size.
 */
@Composable
fun CoilScaledImage(
    model: Any?,
    modifier: Modifier = Modifier,
    contentScale: ContentScale = ContentScale.FillWidth,
    placeholder: Int = 0,
) {
    var ratio by remember(model) { mutableStateOf<Float?>(null) }
    val painter = placeholderPainter(placeholder)
    AsyncImage(
        model = model,
        contentDescription = null,
        modifier = ratio?.let { modifier.aspectRatio(it) } ?: modifier,
        placeholder = painter,
        error = painter,
        onSuccess = { state ->
            val drawable = state.result.drawable
            if (drawable.intrinsicWidth > 0 && drawable.intrinsicHeight > 0) {
                ratio = drawable.intrinsicWidth.toFloat() / drawable.intrinsicHeight
            }
        },
        contentScale = contentScale,
    )
}

/**
 * A GIF badge loaded by coil (a URL or a file:///android_asset/ path).
 */
@Composable
fun CoilGifImage(model: Any?, modifier: Modifier = Modifier) {
    AsyncImage(
        model = model,
        contentDescription = null,
        modifier = modifier,
        contentScale = ContentScale.Crop,
    )
}
