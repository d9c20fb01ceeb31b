// Views of R.layout.fragment_history_prize_list as the removed kotlin-android-extensions plugin exposed them on a View
package kotlinx.android.synthetic.main.fragment_history_prize_list.view

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.netease.lottery.R

val View.vRecyclerView: RecyclerView get() = findViewById<RecyclerView>(R.id.vRecyclerView)!!
