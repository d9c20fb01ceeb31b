// Views of R.layout.view_emojilist as the removed kotlin-android-extensions plugin exposed them on a View
package kotlinx.android.synthetic.main.view_emojilist.view

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.netease.lottery.R

val View.recyclerView: RecyclerView get() = findViewById<RecyclerView>(R.id.recyclerView)!!
val View.vDelete: View get() = findViewById<View>(R.id.vDelete)!!
