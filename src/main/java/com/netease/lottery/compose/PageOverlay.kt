package com.netease.lottery.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * A layer drawn over the whole [BasePage] (a comment sheet, an image preview...). It is shown
 * while it is in the page's overlay list ([LocalPageOverlay]) and closes when removed from it.
 */
interface PageOverlay {
    @Composable
    fun PageOverlay()
}

/**
 * Base of the page's overlays.
 */
abstract class BaseOverlay : PageOverlay

/**
 * The overlay list of the enclosing [BasePage]; add to it to open an overlay.
 */
val LocalPageOverlay = staticCompositionLocalOf<SnapshotStateList<PageOverlay>> {
    error("no BasePage around")
}

/**
 * The same overlay list, as the comment overlays name it (they remove themselves from it).
 */
val LocalCommentList = LocalPageOverlay

/**
 * Height of the status bar that the page's top bar sits under; overlays place their own top
 * controls below it.
 */
val LocalTitleBarHeight = staticCompositionLocalOf<Dp> { 0.dp }
