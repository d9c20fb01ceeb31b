package com.netease.lottery.news

import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.flyco.tablayout.CommonTabLayout
import com.netease.Lottomat.R
import com.netease.lottery.Pages
import com.netease.lottery.TestServer
import com.netease.lottery.main.MainActivity
import com.netease.lottery.main.before.BeforeMainFragment
import com.netease.lottery.manager.SwitchManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Job 10: in review mode the football news tab lists the server's articles; a tapped row opens its article page. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h3000dp")
class NewsPageTest {
    @Test
    fun footballNewsRowOpensTheArticle() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        TestServer.settle(1000)
        SwitchManager.channelLiveData.value = true   // a channel switch other than 0: review mode
        TestServer.settle { main.supportFragmentManager.fragments.any { it is BeforeMainFragment && it.isVisible } }
        val shell = main.supportFragmentManager.fragments.single { it is BeforeMainFragment }
        Pages.tap((shell.requireView().findViewById<CommonTabLayout>(R.id.vTabLayout).getChildAt(0) as ViewGroup).getChildAt(1))
        assertTrue(Pages.shows(main, "中超第十轮综述"))
        val list = shell.childFragmentManager.fragments.single { it is NewsPageFragment && it.isResumed }
            .requireView().findViewById<RecyclerView>(R.id.listView)
        assertTrue(list.childCount == 3)   // the server's three football articles, laid out as rows
        Pages.tap(list.getChildAt(0))
        val article = Pages.next(main) as FragmentActivity
        val page = article.supportFragmentManager.fragments.single { it is NewsWebFragment }
        assertTrue(page.requireView().isShown)
        // the page loads the first row's article, on the app's server, under the football title
        assertEquals(TestServer.url + "html/news/N0001.html", page.requireArguments().getString(NewsWebFragment.webViewKey))
        assertTrue(Pages.texts(article.window.decorView).contains("足球资讯"))
    }
}
