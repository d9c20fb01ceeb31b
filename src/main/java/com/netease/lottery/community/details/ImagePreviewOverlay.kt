/*
 * Shows ImagePreviewScreen as a page overlay on a black full-screen background, opening at the
 * given index.
 */
package com.netease.lottery.community.details

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.netease.lottery.compose.BaseOverlay
import com.netease.lottery.compose.LocalPageOverlay

/** The topic's images full screen, from the tapped one; closing removes the overlay. */
class ImagePreviewOverlay(private val images: List<String>, private val index: Int) : BaseOverlay() {
    @Composable
    override fun PageOverlay() {
        val pageOverlay = LocalPageOverlay.current
        ImagePreviewScreen(
            modifier = Modifier.fillMaxSize().background(Color.Black),
            images = images,
            currentIndex = index,
        ) {
            // finish removes this overlay instance from LocalPageOverlay. This is how the back
            // button closes the preview.
            pageOverlay.remove(this)
        }
    }
}
