package com.netease.lottery.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

/**
 * Frame of a Compose page: the top area (a [TopBar], or nothing) above the content, and the
 * page's overlays (see [PageOverlay]) drawn over both, the last added on top.
 */
@Composable
fun BasePage(topAreaBackground: @Composable () -> Unit = {}, content: @Composable () -> Unit) {
    val overlays = remember { mutableStateListOf<PageOverlay>() }
    val statusBarHeight = WindowInsets.statusBars.asPaddingValues().calculateTopPadding()
    CompositionLocalProvider(
        LocalPageOverlay provides overlays,
        LocalTitleBarHeight provides statusBarHeight,
    ) {
        Box(Modifier.fillMaxSize()) {
            Column(Modifier.fillMaxSize()) {
                Box(Modifier.fillMaxWidth()) { topAreaBackground() }
                Box(Modifier.weight(1f).fillMaxWidth()) { content() }
            }
            overlays.toList().forEach { overlay ->
                key(overlay) { overlay.PageOverlay() }
            }
        }
    }
}

/**
 * A page without a top area.
 */
@Composable
fun PageContainer(content: @Composable () -> Unit) = BasePage(content = content)

/**
 * Keeps the content out from under the status bar (in pages drawn behind it).
 */
fun Modifier.statusBarPadding(): Modifier = statusBarsPadding()

/**
 * The modifier of a page's top bar: its background reaches under the status bar, its content
 * stays below it.
 */
fun adaptModifier(modifier: Modifier): Modifier = modifier.statusBarPadding()
