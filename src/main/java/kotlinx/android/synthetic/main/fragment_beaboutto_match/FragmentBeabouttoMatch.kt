// Views of R.layout.fragment_beaboutto_match as the removed kotlin-android-extensions plugin exposed them
package kotlinx.android.synthetic.main.fragment_beaboutto_match

import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.netease.lottery.R
import com.netease.lottery.widget.NetworkErrorView
import com.scwang.smart.refresh.layout.SmartRefreshLayout

/**
 * requireView throws IllegalStateException when the fragment has no view, so these may only be
 * read between onCreateView and onDestroyView.
 */
val Fragment.errorView: NetworkErrorView get() = requireView().findViewById<NetworkErrorView>(R.id.errorView)!!
/**
 * No lookup is cached: each read searches the view tree again, and !! throws if no view has that
 * id.
 */
val Fragment.refreshLayout: SmartRefreshLayout get() = requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout)!!
val Fragment.mlistView: RecyclerView get() = requireView().findViewById<RecyclerView>(R.id.mlistView)!!
val Fragment.vBack: View get() = requireView().findViewById<View>(R.id.vBack)!!
val Fragment.vQuestion: View get() = requireView().findViewById<View>(R.id.vQuestion)!!
