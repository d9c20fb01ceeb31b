// Views of R.layout.fragment_num_lottery as the removed kotlin-android-extensions plugin exposed them
package kotlinx.android.synthetic.main.fragment_num_lottery

import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.netease.lottery.R
import com.netease.lottery.numLottery.main_tab.view.NumLotteryFilterView
import com.netease.lottery.widget.NetworkErrorView
import com.scwang.smart.refresh.layout.SmartRefreshLayout

/**
 * LayoutIdsTest sets the Fragment's mView field to the inflated fragment_num_lottery, so
 * requireView() returns it there. It then calls each getter, and a failed lookup or cast becomes a
 * reported problem.
 */
val Fragment.vErrorView: NetworkErrorView get() = requireView().findViewById<NetworkErrorView>(R.id.vErrorView)!!
/**
 * This is cast to the app's NumLotteryFilterView, so any other class under R.id.vFilter fails
 * here.
 */
val Fragment.vFilter: NumLotteryFilterView get() = requireView().findViewById<NumLotteryFilterView>(R.id.vFilter)!!
/**
 * Typed only as View, so the lookup can fail only through a missing id, and callers get just
 * View's members.
 */
val Fragment.vLotteryShop: View get() = requireView().findViewById<View>(R.id.vLotteryShop)!!
val Fragment.vRecyclerView: RecyclerView get() = requireView().findViewById<RecyclerView>(R.id.vRecyclerView)!!
/**
 * This is a SmartRefreshLayout, unlike the TwinklingRefreshLayout that
 * fragment_match_scheme_listview and fragment_sfc_hit_detail expose under the same property name.
 */
val Fragment.vRefreshLayout: SmartRefreshLayout get() = requireView().findViewById<SmartRefreshLayout>(R.id.vRefreshLayout)!!
val Fragment.vSetting: View get() = requireView().findViewById<View>(R.id.vSetting)!!
