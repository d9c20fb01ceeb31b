/*
 * Feeds a RecyclerView from a replaceable list of BaseListModel, turning each item's class into a
 * view type and then into a holder. getItemViewType gives 1 for SelectProjectModel, 3 for
 * NoMoreDataModel and 4 for anything else. onCreateViewHolder makes MyFavorVH for 1, NoMoreDataVH
 * for 3 and NullViewHolder for every other type.
 */
package com.netease.lottery.my.my_favor

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.netease.lottery.base.BaseFragment
import com.netease.lottery.model.BaseListModel
import com.netease.lottery.model.NoMoreDataModel
import com.netease.lottery.model.SelectProjectModel
import com.netease.lottery.normal.NoMoreDataVH
import com.netease.lottery.normal.NullViewHolder
import com.netease.lottery.widget.recycleview.BaseViewHolder

class MyFavorAdapter(private val fragment: BaseFragment) :
    RecyclerView.Adapter<BaseViewHolder<BaseListModel>>() {
    companion object

    private var items: List<BaseListModel>? = null

    override fun getItemCount(): Int = items?.size ?: 0

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder<BaseListModel> {
        return when (viewType) {
            1 -> {
                MyFavorVH.create(parent, fragment, "我的收藏")
            }
            3 -> {  // 没有更多数据
                NoMoreDataVH.create(parent)
            }
            else -> {
                NullViewHolder.create(parent, fragment.activity)
            }
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder<BaseListModel>, position: Int) {
        // Null entries are not bound, so the holder keeps whatever it last showed.
        if (items?.get(position) != null) {
            holder.bind(items?.get(position))
        }
    }

    override fun getItemViewType(position: Int): Int {
        val item = items?.get(position)
        return when (item) {
            is SelectProjectModel -> {
                1
            }
            is NoMoreDataModel -> {
                3
            }
            else -> 4
        }
    }

    /**
     * JvmName exposes these accessors on the JVM as itemList and putItems.
     */
    @JvmName("itemList")
    fun getItems(): List<BaseListModel>? {
        return items
    }

    @JvmName("putItems")
    fun setItems(items: List<BaseListModel>?) {
        this.items = items
        // The whole list reference is replaced, so every row is redrawn without diffing.
        notifyDataSetChanged()
    }

}
