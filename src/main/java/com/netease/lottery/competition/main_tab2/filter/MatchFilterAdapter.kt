/*
 * Shows a list of leagues as toggleable filter chips in a RecyclerView. setItems replaces the list
 * and redraws every row. Each FilterViewHolder keeps its bound LeagueMatchModel, flips that
 * model's isSelect flag on tap, restyles itself and then calls the fragment's refreshUi. Selection
 * state lives in the model objects themselves, so getItems hands back the same list with the
 * toggled flags for the fragment to read.
 */
package com.netease.lottery.competition.main_tab2.filter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.netease.lottery.R
import com.netease.lottery.model.LeagueMatchModel
import com.netease.lottery.widget.recycleview.BaseViewHolder

class MatchFilterAdapter(private val fragment: MatchFilterFragment) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Null until setItems is called, and getItemCount reports zero while it is null.
     */
    private var mItems: List<LeagueMatchModel>? = null

    override fun getItemCount() = if (mItems != null) mItems!!.size else 0

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder = createItemViewHolder(parent, viewType)

    fun createItemViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<LeagueMatchModel> =
        FilterViewHolder.create(fragment, parent)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because createItemViewHolder builds every holder as a FilterViewHolder.
        bindViewHolder(holder as BaseViewHolder<LeagueMatchModel>, position)
    }

    fun bindViewHolder(
        holder: BaseViewHolder<LeagueMatchModel>,
        position: Int,
    ) {
        // The position stays within range because getItemCount counts this same list, so a null
        // value here comes only from a null mItems.
        val myData = if (mItems != null) mItems!![position] else null
        holder.bindData(myData)
    }

    fun setItems(items: List<LeagueMatchModel>?) {
        mItems = items
        // Rebinds every visible row rather than diffing, so toggled flags and a new list both show
        // at once.
        notifyDataSetChanged()
    }

    fun getItems(): List<LeagueMatchModel>? = mItems

    class FilterViewHolder(fragment: MatchFilterFragment, view: View) :
        BaseViewHolder<LeagueMatchModel>(view) {
        private var mItem: LeagueMatchModel? = null
        override fun bindData(myData: LeagueMatchModel?) {
            if (myData == null) {
                // A null model hides the whole row instead of showing an empty chip.
                itemView.visibility = View.GONE
                return
            }
            mItem = myData
            itemView.findViewById<TextView>(R.id.mName).text = mItem?.leagueName
            mItem?.apply {
                // A selected item gets the accent text colour and the "true" background, and an
                // unselected one gets the default text colour and the "false" background.
                if (isSelect) {
                    itemView.findViewById<TextView>(R.id.mName)
                        .setTextColor(ContextCompat.getColor(itemView.context, R.color._FFEEA700))
                    itemView.findViewById<TextView>(R.id.mName)
                        .setBackgroundResource(R.drawable.filter_item_bg_true)
                } else {
                    itemView.findViewById<TextView>(R.id.mName).setTextColor(
                        ContextCompat.getColor(itemView.context, R.color.color_text_1)
                    )
                    itemView.findViewById<TextView>(R.id.mName)
                        .setBackgroundResource(R.drawable.filter_item_bg_false)
                }
            }
        }

        init {
            // The listener is attached once per holder but reads mItem at click time, so after
            // recycling it acts on whichever item is currently bound. It changes the shared model
            // in place, restyles only this row, then lets the fragment react.
            itemView.setOnClickListener {
                mItem?.apply {
                    isSelect = !isSelect
                }
                bindData(mItem)
                fragment.refreshUi()
            }
        }

        companion object Factory {
            fun create(
                mFragment: MatchFilterFragment,
                parent: ViewGroup,
            ): FilterViewHolder =
                FilterViewHolder(
                    mFragment,
                    LayoutInflater.from(parent.context).inflate(
                        R.layout.item_competition_filter,
                        parent,
                        false
                    )
                )
        }
    }
}
