// Views of R.layout.fragment_surprise as the removed kotlin-android-extensions plugin exposed them
package kotlinx.android.synthetic.main.fragment_surprise

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.netease.lottery.R
import com.netease.lottery.widget.NetworkErrorView
import com.netease.lottery.widget.refresh.TwinklingRefreshLayout

/**
 * Unlike the identically named accessors of fragment_recyclerview_1, this layout's mRefreshLayout
 * is read as a TwinklingRefreshLayout. Every getter here searches the fragment's view anew.
 */
val Fragment.mNetWorkView: NetworkErrorView get() = requireView().findViewById<NetworkErrorView>(R.id.mNetWorkView)!!
val Fragment.mRecyclerView: RecyclerView get() = requireView().findViewById<RecyclerView>(R.id.mRecyclerView)!!
/**
 * If a SmartRefreshLayout sits under this id, this read throws ClassCastException.
 */
val Fragment.mRefreshLayout: TwinklingRefreshLayout get() = requireView().findViewById<TwinklingRefreshLayout>(R.id.mRefreshLayout)!!
