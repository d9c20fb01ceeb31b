package com.netease.lottery.homepager

import android.app.Activity
import android.os.Looper
import android.view.ViewGroup
import androidx.viewpager.widget.ViewPager
import com.netease.Lottomat.R
import com.netease.lottery.homepager.viewholder.headerviewholder.headerview.TopPictureView
import com.netease.lottery.model.BannerItemModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The home's banner pager: with two banners, the pages on both sides of the shown one each hold a view. */
@RunWith(RobolectricTestRunner::class)
class TopPictureViewTest {
    @Test
    fun twoBannersHaveAPageOnEachSide() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val top = TopPictureView(activity)
        activity.setContentView(top, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 300))
        top.setViewContent(listOf(BannerItemModel().apply { hId = 1 }, BannerItemModel().apply { hId = 2 }))
        shadowOf(Looper.getMainLooper()).idle()
        val pager = top.findViewById<ViewPager>(R.id.id_picture_viewpager)
        // the page before, the shown one and the page after, one width apart
        val w = pager.width
        assertEquals(listOf(-w, 0, w), (0 until pager.childCount).map { pager.getChildAt(it).left - pager.scrollX }.sorted())
    }
}
