/*
 * Fragment that shows the free-project list inside a refresh layout, with a shared error/loading
 * view. initViews wires the adapter, the layout manager and a FreeProjectPresenter, which is given
 * this fragment and the adapter. Reloads go through onVisibilityChanged into loadFreeProjects.
 * That path is triggered by the first show, pull-to-refresh, any UserInfoEvent and the error-view
 * retry. Load-more calls loadFreePlans(false) instead. setState picks which of the list, the error
 * view and the loading view is shown, using the codes 0 to 4.
 */
package com.netease.lottery.homepageafter.free.freeproject

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.netease.lottery.R
import com.netease.lottery.base.ListBaseFragment
import com.netease.lottery.event.UserInfoEvent
import com.netease.lottery.galaxy2.GalaxyEvents
import com.netease.lottery.login.LoginActivity
import com.netease.lottery.util.AppCommonUtil
import com.netease.lottery.widget.NetworkErrorView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class FreeProjectFragment : ListBaseFragment() {
  /**
   * Records the last code passed to setState.
   */
  private var state = 0
  private var rootView: View? = null
  private var adapter: FreeProjectAdapter? = null
  private var layoutManager: LinearLayoutManager? = null
  private var presenter: FreeProjectPresenter? = null

  override fun initPageInfo() {
    super.initPageInfo()
    enableStat = false
  }

  companion object {}

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Registering in onCreate, paired with unregistering in onDestroy, keeps the subscription
    // alive even while no view exists. For that reason every view lookup in this class uses safe
    // calls.
    EventBus.getDefault().register(this)
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    rootView = inflater.inflate(R.layout.fragment_freeproject, container, false)
    return rootView
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    initViews()
  }

  override fun onDestroy() {
    super.onDestroy()
    EventBus.getDefault().unregister(this)
  }

  fun initViews() {
    adapter = FreeProjectAdapter(this)
    layoutManager = LinearLayoutManager(activity)
    // The layout manager is attached before the adapter on the same RecyclerView.
    view?.findViewById<RecyclerView>(R.id.mlistView)?.also {
      it.layoutManager = layoutManager
    }
    val mlistView = view?.findViewById<RecyclerView>(R.id.mlistView)
    mlistView?.adapter = adapter
    // Created only after the adapter exists, so the presenter receives the same adapter the list
    // is showing.
    presenter = FreeProjectPresenter(this, adapter)
    setRefreshEnabled(true)
    // 设置刷新
    val refreshLayout = view?.findViewById<SmartRefreshLayout>(R.id.refreshLayout)
    refreshLayout?.setOnRefreshLoadMoreListener(
      object : OnRefreshLoadMoreListener {
        override fun onRefresh(refreshLayout: RefreshLayout) {
          // Pull-to-refresh takes the same full reload path as becoming visible.
          onVisibilityChanged(true)
        }

        override fun onLoadMore(refreshLayout: RefreshLayout) {
          presenter?.loadFreePlans(false)
        }
      }
    )
    // Starts in state 0, with both the list and the error view hidden until a load decides the
    // state.
    setState(0)
  }

  @Subscribe
  fun updateUserMessage(userEvent: UserInfoEvent) {
    // Any user-info change triggers a full reload, whatever the event carries.
    onVisibilityChanged(true)
  }

  override fun onVisibilityChanged(visible: Boolean) {
    // The visible flag is ignored, so every call reloads, even with false.
    presenter?.loadFreeProjects()
  }

  /** 设置刷新 */
  fun setRefreshEnabled(enable: Boolean) {
    val refreshLayout = view?.findViewById<SmartRefreshLayout>(R.id.refreshLayout)
    refreshLayout?.setEnableLoadMore(enable)
  }

  override fun onFirstShow() {
    super.onFirstShow()
    onVisibilityChanged(true)
  }

  /** 停止刷新和加载更多在 */
  fun stopRefreshing() {
    val refreshLayout = view?.findViewById<SmartRefreshLayout>(R.id.refreshLayout)
    if (refreshLayout != null) {
      // Only the gestures still in progress are finished, so each spinner that is not running is
      // left alone.
      if (refreshLayout.isLoading()) {
        view?.findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.finishLoadMore()
      }

      if (refreshLayout.isRefreshing()) {
        view?.findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.finishRefresh()
      }
    }
  }

  fun setState(state: Int) {
    this.state = state
    // Codes outside 0 to 4 only update the state field and change no views.
    when (state) {
      // no data
      0 -> {
        // State 0 hides both the error view and the refresh layout, so the page shows neither list
        // nor error.
        view?.findViewById<NetworkErrorView>(R.id.errorView)?.visibility = View.GONE
        view?.findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.visibility = View.GONE
        view?.findViewById<RecyclerView>(R.id.mlistView)?.setBackgroundResource(R.color.white)
      }
      // network error
      1 -> {
        view?.findViewById<NetworkErrorView>(R.id.errorView)?.setErrorContent(
          0,
          R.mipmap.network_error,
          R.mipmap.no_data,
          "",
          "",
          object : View.OnClickListener {
            override fun onClick(v: View) {
              // Retry first sends a refresh event through listHelper, if there is one, and then
              // reloads.
              listHelper?.sendRefreshEvent(true, false, "pull")
              onVisibilityChanged(true)
            }
          }
        )
        view?.findViewById<NetworkErrorView>(R.id.errorView)?.showError(true)
        view?.findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.visibility = View.GONE
      }
      // no followed experts, or not logged in
      2 -> {
        // State 2 shows either the no-followed-experts message or a login prompt, depending on
        // whether the user is logged in.
        if (AppCommonUtil.isLoggedIn()) {
          view?.findViewById<NetworkErrorView>(R.id.errorView)?.setErrorContent(
            1,
            R.mipmap.network_error,
            R.mipmap.no_data,
            "还未关注任何专家",
              null,
            object : View.OnClickListener {
              override fun onClick(v: View) {
                listHelper?.sendRefreshEvent(true, false, "pull")
                onVisibilityChanged(true)
              }
            }
          )
        } else {
          view?.findViewById<NetworkErrorView>(R.id.errorView)?.setErrorContent(
            1,
            R.mipmap.network_error,
            R.mipmap.no_scheme,
            "您还没有登录,点击进行登录",
            "点击登录",
            object : View.OnClickListener {
              override fun onClick(v: View) {
                GalaxyEvents.sendEntryEvent(pageInfo, "登录", "内容列表区域")
                // Unlike the other error-view clicks, this one opens login and does not reload.
                // Any reload after login would arrive through UserInfoEvent.
                LoginActivity.start(activity)
              }
            }
          )
        }
        view?.findViewById<NetworkErrorView>(R.id.errorView)?.showError(true)
        view?.findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.visibility = View.GONE
      }
      // has data
      3 -> {
        view?.findViewById<NetworkErrorView>(R.id.errorView)?.visibility = View.GONE
        view?.findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.visibility = View.VISIBLE
        // State 3 is the only state that makes the refresh layout visible.
        view?.findViewById<RecyclerView>(R.id.mlistView)?.setBackgroundResource(R.color.white)
      }
      // loading
      4 -> {
        // The loading indicator is drawn inside the error view, while the list stays hidden.
        view?.findViewById<NetworkErrorView>(R.id.errorView)?.showLoading(true)
        view?.findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.visibility = View.GONE
      }
    }
  }
}
