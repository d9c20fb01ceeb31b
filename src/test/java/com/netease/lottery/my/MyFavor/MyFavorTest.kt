package com.netease.lottery.my.MyFavor

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.netease.lottery.R
import com.netease.lottery.TestServer
import com.netease.lottery.my.AppPages
import com.netease.lottery.my.AppPages.server
import com.netease.lottery.network.ApiClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Job 38: the favourites page lists what the server keeps; a long press and "确定" removes it there too. The
 * newer favourites page (no in-tree entry: opened by its own launcher) lists it too, and a long press selects it
 * for deletion.
 */
@RunWith(RobolectricTestRunner::class)
class MyFavorTest {
    @Test
    fun favouriteIsListedAndRemoved() {
        val main = AppPages.startApp()
        ApiClient.getService().addFavorite(40002).execute()   // saved as the scheme page's favourite button does
        val title = server(ApiClient.getService().getMyFavorites(0, 20)).data.first { it.threadId == 40002L }.title
        val page = AppPages.open(main) { MyFavorFragment.start(it) }
        assertTrue(TestServer.settle { AppPages.shows(page, title) })
        assertTrue(AppPages.shows(page, "进行中"))   // its row's status (a match of 40002 is in play)

        val list = AppPages.find(page.window.decorView, RecyclerView::class.java)!!
        (0 until list.childCount).map { list.getChildAt(it) }.first { AppPages.texts(it).any { t -> t.contains(title) } }.performLongClick()
        AppPages.confirm()
        assertTrue(TestServer.settle { !AppPages.shows(page, title) })
        assertFalse(server(ApiClient.getService().getMyFavorites(0, 20)).data.any { it.threadId == 40002L })
    }

    @Test
    fun newerFavouritesPageListsAndSelectsForDeletion() {
        val main = AppPages.startApp()
        ApiClient.getService().addFavorite(40002).execute()
        val title = server(ApiClient.getService().getMyFavorites(0, 20)).data.first { it.threadId == 40002L }.title
        val page = AppPages.open(main) { com.netease.lottery.my.my_favor.MyFavorFragment.launch(it, null) }
        assertTrue(TestServer.settle { AppPages.shows(page, title) })

        val list = AppPages.find(page.window.decorView, RecyclerView::class.java)!!
        (0 until list.childCount).map { list.getChildAt(it) }.first { AppPages.texts(it).any { t -> t.contains(title) } }.performLongClick()
        // delete mode, the pressed one selected (the confirmation's buttons carry no text in the code: not tapped)
        assertTrue(page.findViewById<View>(R.id.vDeleteLayout).isShown)
        assertTrue(page.findViewById<android.widget.CheckBox>(R.id.vAllChecked).isChecked)
        assertEquals("(1)", page.findViewById<android.widget.TextView>(R.id.vDelete).text.toString())
    }
}
