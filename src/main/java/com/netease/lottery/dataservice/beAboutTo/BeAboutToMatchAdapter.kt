/*
 * Shows a list of `BaseListModel` items in a RecyclerView, choosing the row layout from each
 * model's runtime class. `getItemViewType` maps the model to a type code, `createBaseViewHolder`
 * builds the matching holder, and `bindViewHolder` hands that model to the holder. `setModels`
 * replaces the whole list and redraws every row, and a null list is treated as empty.
 */
package com.netease.lottery.dataservice.beAboutTo

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import com.netease.lottery.R
import com.netease.lottery.base.BaseFragment
import com.netease.lottery.homepageafter.free.freeproject.viewholder.FreeProjectDividersViewHolder
import com.netease.lottery.homepageafter.free.freeproject.viewholder.NoFreeProjectViewHolder
import com.netease.lottery.model.BaseListModel
import com.netease.lottery.model.DividersFreeProjectModel
import com.netease.lottery.model.NoFreeProjectModel
import com.netease.lottery.model.SelectProjectModel
import com.netease.lottery.normal.NullViewHolder
import com.netease.lottery.normal.SelectProjectViewHolder
import com.netease.lottery.widget.recycleview.BaseViewHolder

class BeAboutToMatchAdapter(private val fragment: BaseFragment) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        const val VIEW_TYPE_NO_FREE_PROJECT = 0
        const val VIEW_TYPE_DIVIDERS = 1
        const val VIEW_TYPE_SELECT_PROJECT = 2
        /**
         * Code for any model class not matched in `getItemViewType`; it falls to the `else` branch
         * of `createBaseViewHolder`, which builds a `NullViewHolder`.
         */
        const val VIEW_TYPE_UNKNOWN = 4
    }

    /**
     * Nullable on purpose: `setModels(null)` is allowed, and every read goes through `?.` so a
     * null list behaves as an empty one.
     */
    private var models: List<BaseListModel>? = ArrayList<BaseListModel>()

    private var inflater: LayoutInflater?

    init {
        this.inflater = LayoutInflater.from(fragment.context)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The unchecked cast holds because every holder comes from `createBaseViewHolder`, which
        // returns a `BaseViewHolder`.
        return bindViewHolder(holder as BaseViewHolder<BaseListModel>, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return createBaseViewHolder(parent, viewType)
    }

    /**
     * Maps each type code to a holder: 0 and 1 inflate an item layout here, 2 uses the
     * select-project factory, and any other code gives a null placeholder holder.
     */
    fun createBaseViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<BaseListModel> {
        var holder: BaseViewHolder<*>?
        @LayoutRes var layoutId = 0
        when (viewType) {
            VIEW_TYPE_NO_FREE_PROJECT -> {
                layoutId = R.layout.item_nofreeproiect
                // If `inflater` is null, the holder is constructed with a null view instead of an
                // inflated one.
                holder = NoFreeProjectViewHolder(
                    fragment,
                    if (inflater != null) inflater!!.inflate(
                        layoutId,
                        parent,
                        false
                    ) else null
                )
            }
            VIEW_TYPE_DIVIDERS -> {
                layoutId = R.layout.item_div_free
                holder = FreeProjectDividersViewHolder(
                    fragment,
                    if (inflater != null) inflater!!.inflate(
                        layoutId,
                        parent,
                        false
                    ) else null
                )
            }
            VIEW_TYPE_SELECT_PROJECT -> {
                // The holder builds its own view through its factory, with the free-project page
                // flag, so `layoutId` is left unused in this branch.
                holder = SelectProjectViewHolder.create(parent, fragment, SelectProjectViewHolder.PAGE_FREE_PROJECT)
            }
            else -> holder =
                NullViewHolder.create(
                    parent,
                    fragment.activity
                )
        }
        return holder as BaseViewHolder<BaseListModel>
    }

    fun bindViewHolder(holder: BaseViewHolder<BaseListModel>, position: Int) {
        // A null entry, or a null list, returns before binding, so the recycled holder keeps
        // whatever it showed before.
        if (models?.get(position) == null) {
            return
        }
        holder.bindData(models?.get(position))
    }

    /**
     * Example: a `SelectProjectModel` at this position gives 2, and a model of any other unmatched
     * class gives 4.
     */
    override fun getItemViewType(position: Int): Int {
        val model = models?.get(position)
        return when (model) {
            is SelectProjectModel -> {
                VIEW_TYPE_SELECT_PROJECT
            }
            is NoFreeProjectModel -> {           // item_nofreeproiect
                VIEW_TYPE_NO_FREE_PROJECT
            }
            is DividersFreeProjectModel -> {            // item_div_free
                VIEW_TYPE_DIVIDERS
            }
            else -> {
                VIEW_TYPE_UNKNOWN
            }
        }
    }

    /**
     * A null or empty list reports 0 rows, so the list shows nothing.
     */
    override fun getItemCount(): Int {
        if (isListEmpty()) {
            return 0
        }
        return models?.size ?: 0
    }

    fun isListEmpty(): Boolean {
        return models?.isEmpty() ?: true
    }

    /**
     * Keeps the given list reference as the adapter's data and calls `notifyDataSetChanged`, which
     * redraws every row.
     */
    fun setModels(models: List<BaseListModel>?) {
        this.models = models
        notifyDataSetChanged()
    }
}
