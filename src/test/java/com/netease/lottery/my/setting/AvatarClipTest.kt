/*
 * Two tests run with native graphics so that bitmaps hold real pixels. One writes a PNG into the
 * cache directory and decodes it through ImageDecoder.decode, given a result code and intent as a
 * picker returns them. The other lays out ClipZoomImageView at a fixed size and reads its
 * clippedBitmap. The plain Application config means Robolectric starts that class instead of the
 * one in the app's manifest.
 */
package com.netease.lottery.my.setting

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.net.Uri
import android.graphics.Bitmap
import android.graphics.Color
import android.view.View
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/** The avatar crop: the picked photo is decoded (cancel gives nothing), and the clip square is cut from the view. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AvatarClipTest {
    private val context: Application = ApplicationProvider.getApplicationContext()

    @Test
    fun pickedPhotoIsDecodedAndACancelledPickIsNot() {
        val photo = File(context.cacheDir, "picked.png")
        photo.outputStream().use {
            // A solid 400 by 300 image; PNG is lossless, so the quality argument of 100 has no
            // effect.
            Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }
                .compress(Bitmap.CompressFormat.PNG, 100, it)
        }
        val picked = Intent().setData(Uri.fromFile(photo))

        val decoded = ImageDecoder.decode(context, Activity.RESULT_OK, picked, null)
        assertNotNull(decoded)
        assertEquals(400, decoded!!.width)
        assertEquals(300, decoded.height)
        // The same intent with RESULT_CANCELED gives null, so the result code alone decides
        // whether anything is decoded.
        assertNull(ImageDecoder.decode(context, Activity.RESULT_CANCELED, picked, null))
    }

    @Test
    fun clippedBitmapIsTheCentredSquare() {
        val view = ClipZoomImageView(context)
        view.setHorizontalPadding(20)
        // The 800 by 600 bitmap is larger than the view in both directions, so the clip square
        // falls wholly inside the image.
        view.setImageBitmap(Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLUE) })
        // Exact measure specs fix the view at 400 by 600, so the clip size can be worked out from
        // known numbers.
        view.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 400, 600)

        val clipped = view.clippedBitmap
        // 300dp (450 px at this density) is wider than the view less its padding: the square is 360 px
        val side = minOf(ClipImageBorderView.dipToPx(context, 150f) * 2, 400 - 2 * 20)
        assertEquals(side, clipped.width)
        assertEquals(side, clipped.height)
        // The whole source is blue, so the centre pixel at (180, 180) shows that the crop took
        // image content; a transparent pixel there would mean the crop missed the image.
        assertEquals(Color.BLUE, clipped.getPixel(side / 2, side / 2))
    }
}
