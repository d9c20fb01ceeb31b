// Views of R.layout.fragment_sfc_hit_detail as the removed kotlin-android-extensions plugin exposed them
package kotlinx.android.synthetic.main.fragment_sfc_hit_detail

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.netease.lottery.R
import com.netease.lottery.widget.NetworkErrorView
import com.netease.lottery.widget.refresh.TwinklingRefreshLayout

/**
 * This file matches fragment_match_scheme_listview name for name and type for type, so either
 * import resolves the same ids on the same fragment view.
 */
val Fragment.vErrorView: NetworkErrorView get() = requireView().findViewById<NetworkErrorView>(R.id.vErrorView)!!
val Fragment.vRecyclerView: RecyclerView get() = requireView().findViewById<RecyclerView>(R.id.vRecyclerView)!!
/**
 * Reading this before onCreateView has returned a view makes requireView() throw, so refresh setup
 * has to wait until the view exists.
 */
val Fragment.vRefreshLayout: TwinklingRefreshLayout get() = requireView().findViewById<TwinklingRefreshLayout>(R.id.vRefreshLayout)!!
