package com.netease.lottery.compose.htmlcompose

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.fromHtml
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit

/**
 * Text given as HTML (e.g. a search hit marked with <font color>): its colours, bold and italic
 * parts are kept.
 */
@Composable
fun HtmlText(
    text: String,
    modifier: Modifier = Modifier,
    style: TextStyle = TextStyle.Default,
    overflow: TextOverflow = TextOverflow.Clip,
    maxLines: Int = Int.MAX_VALUE,
    fontSize: TextUnit = TextUnit.Unspecified,
) {
    val annotated = remember(text) { AnnotatedString.fromHtml(text) }
    Text(
        text = annotated,
        modifier = modifier,
        style = style,
        overflow = overflow,
        maxLines = maxLines,
        fontSize = fontSize,
    )
}
