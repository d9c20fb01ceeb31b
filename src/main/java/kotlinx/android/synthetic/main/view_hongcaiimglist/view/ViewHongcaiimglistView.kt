// Views of R.layout.view_hongcaiimglist as the removed kotlin-android-extensions plugin exposed them on a View
package kotlinx.android.synthetic.main.view_hongcaiimglist.view

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.netease.lottery.R

/**
 * view_emojilist also declares recyclerView for the same R.id.recyclerView, and the imported
 * package decides which getter runs. LayoutIdsTest inflates view_hongcaiimglist and calls each
 * getter here, so an id renamed in the layout shows up as a test problem.
 */
val View.recyclerView: RecyclerView get() = findViewById<RecyclerView>(R.id.recyclerView)!!
/**
 * All of these are plain View, so each lookup can fail only on a missing id, never on a cast.
 */
val View.vLogin: View get() = findViewById<View>(R.id.vLogin)!!
val View.vNormalBiaoqingLock: View get() = findViewById<View>(R.id.vNormalBiaoqingLock)!!
val View.vNormalLayout: View get() = findViewById<View>(R.id.vNormalLayout)!!
val View.vOpenVIP: View get() = findViewById<View>(R.id.vOpenVIP)!!
val View.vUnLoginBiaoqingLock: View get() = findViewById<View>(R.id.vUnLoginBiaoqingLock)!!
val View.vUnLoginLayout: View get() = findViewById<View>(R.id.vUnLoginLayout)!!
val View.vVipNormalBiaoqingLock: View get() = findViewById<View>(R.id.vVipNormalBiaoqingLock)!!
/**
 * Each read searches the whole subtree under the receiver again. Toggling several of these layouts
 * at once repeats that search for every property read.
 */
val View.vVipNormalLayout: View get() = findViewById<View>(R.id.vVipNormalLayout)!!
