// Views of R.layout.fragment_recyclerview_1 as the removed kotlin-android-extensions plugin exposed them
package kotlinx.android.synthetic.main.fragment_recyclerview_1

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.netease.lottery.R
import com.netease.lottery.widget.NetworkErrorView
import com.scwang.smart.refresh.layout.SmartRefreshLayout

/**
 * fragment_surprise uses the same three names, but its mRefreshLayout is a TwinklingRefreshLayout.
 * Code switched between the two packages must match the refresh widget its layout really holds.
 */
val Fragment.mNetWorkView: NetworkErrorView get() = requireView().findViewById<NetworkErrorView>(R.id.mNetWorkView)!!
val Fragment.mRecyclerView: RecyclerView get() = requireView().findViewById<RecyclerView>(R.id.mRecyclerView)!!
/**
 * The cast to SmartRefreshLayout throws ClassCastException when the fragment's view holds another
 * class under R.id.mRefreshLayout.
 */
val Fragment.mRefreshLayout: SmartRefreshLayout get() = requireView().findViewById<SmartRefreshLayout>(R.id.mRefreshLayout)!!
