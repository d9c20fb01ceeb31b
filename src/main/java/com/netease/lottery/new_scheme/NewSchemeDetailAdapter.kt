/*
 * Shows the scheme detail page as a RecyclerView list of mixed models. getItemViewType maps each
 * model's runtime class to an integer code, and for MatchModel it also uses the lottery category.
 * createItemViewHolder turns that code into a matching holder, and bindViewHolder passes the model
 * at that position to the holder's bindData. The list is held by reference through setItems, and
 * unmatched models fall back to code 0 and a placeholder holder.
 */
package com.netease.lottery.new_scheme

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.netease.lottery.R
import com.netease.lottery.model.ApiSchemeDetail
import com.netease.lottery.model.BaseListModel
import com.netease.lottery.model.CategoryTitleSchemeModel
import com.netease.lottery.model.ErrorStatusModel
import com.netease.lottery.model.ExpPlanModel
import com.netease.lottery.model.GrouponModel
import com.netease.lottery.model.MatchModel
import com.netease.lottery.model.SchemeDetailModel
import com.netease.lottery.model.ScoreRecordModel
import com.netease.lottery.model.SelectProjectModel
import com.netease.lottery.model.ThreadVoteInfoVo
import com.netease.lottery.new_scheme.groupon.SchemeGrouponViewHolder
import com.netease.lottery.scheme.detail.view.ImageItem
import com.netease.lottery.new_scheme.view.ImageListView
import com.netease.lottery.new_scheme.view.ViewImageFragment
import com.netease.lottery.new_scheme.viewholder.AnyNineOrWinningLotteryTitleViewHolder
import com.netease.lottery.new_scheme.viewholder.CategoryTitleViewHolder
import com.netease.lottery.new_scheme.viewholder.NewAnyNineOrWinningLotteryViewHolder
import com.netease.lottery.new_scheme.viewholder.NewSchemeDetailErrorPageViewHolder
import com.netease.lottery.new_scheme.viewholder.NewSchemeFooterViewHolder
import com.netease.lottery.new_scheme.viewholder.NewSchemeGuideTipsViewHolder
import com.netease.lottery.new_scheme.viewholder.NewSchemeHeaderViewHolder
import com.netease.lottery.new_scheme.viewholder.SchemeVoteVH
import com.netease.lottery.new_scheme.viewholder.ScoreRecordViewHolder
import com.netease.lottery.new_scheme.viewholder.datapages.SchemeDetailDataPagesViewHolder
import com.netease.lottery.normal.ArticleIntroItemViewHolder
import com.netease.lottery.normal.NewNullViewHolder
import com.netease.lottery.normal.SelectProjectViewHolder
import com.netease.lottery.scheme.detail.viewholder.web.SchemeDetailWebViewVH
import com.netease.lottery.widget.recycleview.BaseViewHolder

/**
 * The fragment gives holders context, page info or itself, and the adapter passes itself to
 * holders that need to call back into it.
 */
class NewSchemeDetailAdapter(
    private val fragment: NewSchemeDetailFragment,
    private val recyclerView: RecyclerView?,
    private val pageType: Int
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), ImageListView {
    /**
     * Built once from the fragment's activity, so the adapter must be constructed while the
     * fragment has a non-null activity.
     */
    private val inflater: LayoutInflater = LayoutInflater.from(fragment.activity)
    /**
     * Null until setItems is called, and while it is null getItemCount reports 0.
     */
    private var items: List<BaseListModel>? = null

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return createItemViewHolder(parent, viewType)
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        // The cast is safe in practice because createItemViewHolder declares
        // BaseViewHolder<BaseListModel> as its return type and every branch returns that type.
        bindViewHolder(holder as BaseViewHolder<BaseListModel>, position)
    }

    fun createItemViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder<BaseListModel> {
        // These codes mirror getItemViewType. Code 0, or any code without a branch, falls through
        // to the placeholder at the end; for example, a MatchModel with category 5 gets code 3 and
        // the data-pages holder.
        when (viewType) {
            1 -> {
                val view = inflater.inflate(R.layout.layout_scheme_header, parent, false)
                return NewSchemeHeaderViewHolder(view, fragment)
            }
            2 -> {
                val view = inflater.inflate(R.layout.layout_scheme_footer, parent, false)
                return NewSchemeFooterViewHolder(view, this, fragment)
            }
            3 -> {
                val view = inflater.inflate(R.layout.layout_scheme_data_pages, parent, false)
                return SchemeDetailDataPagesViewHolder(view, fragment)
            }
            4 -> {
                val view =
                    inflater.inflate(
                        R.layout.item_scheme_anynine_or_winninglottery,
                        parent, false
                    )
                return NewAnyNineOrWinningLotteryViewHolder(fragment, view, this)
            }
            // The holder is built through its factory with the fragment's pageInfo and a link info
            // derived from it. If pageInfo is null, both arguments are null.
            5 -> return ArticleIntroItemViewHolder.create(
                parent, fragment.activity,
                fragment.pageInfo,
                fragment.pageInfo?.createLinkInfo("其他方案", "")
            )
            6 -> return SelectProjectViewHolder.create(
                parent,
                fragment,
                null
            )
            7 -> {
                val view = inflater.inflate(R.layout.selection_title_layout, parent, false)
                return CategoryTitleViewHolder(view)
            }
            8 -> {
                val view =
                    inflater.inflate(
                        R.layout.item_scheme_anynine_or_winninglottery_title,
                        parent, false
                    )
                return AnyNineOrWinningLotteryTitleViewHolder(view)
            }
            9 -> {
                val view =
                    inflater.inflate(R.layout.scheme_detail_list_error_page, parent, false)
                return NewSchemeDetailErrorPageViewHolder(fragment, view)
            }

            10 -> {
                return SchemeDetailWebViewVH.create(fragment, this, parent)
            }

            11 -> {
                return NewSchemeGuideTipsViewHolder.create(parent, fragment)
            }
            /**需要传一个fragment进行初始化*/
            12 -> {
                return SchemeVoteVH.create(
                    parent,
                    fragment
                )
            }
            13 -> {
                val view = inflater.inflate(R.layout.layout_groupon_enter, parent, false)
                return SchemeGrouponViewHolder(view, fragment)
            }
            14 -> {
                return ScoreRecordViewHolder.create(parent)
            }
        }
        // Fallback for code 0 and unmatched codes, so an unexpected model produces a placeholder
        // holder instead of an exception.
        return NewNullViewHolder.create(parent, fragment.requireContext())
    }

    fun bindViewHolder(
        holder: BaseViewHolder<BaseListModel>,
        position: Int
    ) {
        // Positions come from getItemCount, so they stay in range as long as the list is not
        // replaced or changed without a notify. A null list binds nothing.
        items?.get(position)?.let {
            holder.bindData(it)
        }
    }

    override fun getItemCount(): Int {
        return items?.size ?: 0
    }

    /**
     * The first matching branch wins, so the order of these checks decides the code for any model
     * that is an instance of more than one listed type. A null item matches none of them and gets
     * 0.
     */
    override fun getItemViewType(position: Int): Int {
        val baseListModel = items?.get(position)
        return if (baseListModel is ApiSchemeDetail.MatchHeaderModel) {
            1
        } else if (baseListModel is ApiSchemeDetail.MatchFooterModel) {
            2
        } else if (baseListModel is ExpPlanModel) {
            5
        } else if (baseListModel is SelectProjectModel) {
            6
        } else if (baseListModel is CategoryTitleSchemeModel) {
            7
        } else if (baseListModel is ApiSchemeDetail.SchemeWebViewContentModel) {
            10
        } else if (baseListModel is ErrorStatusModel) {
            9
        } else if (baseListModel is ApiSchemeDetail.AnynineSFCTitleSchemeModel) {
            8
        } else if (baseListModel is SchemeDetailModel.ThreadGuideTips) {
            11
        } else if (baseListModel is ThreadVoteInfoVo) {
            12
        } else if (baseListModel is MatchModel) {
            // MatchModel is split by lotteryCategoryId. Categories 1, 2, 5 and 6 give 3 (data
            // pages), 3 and 4 give 4 (the AnyNineOrWinningLottery holder), and any other value
            // gives 0. Any model type not listed also ends at the final 0.
            if (baseListModel.lotteryCategoryId == 1 || baseListModel.lotteryCategoryId == 2 || baseListModel.lotteryCategoryId == 5 || baseListModel.lotteryCategoryId == 6) {
                3
            } else if (baseListModel.lotteryCategoryId == 3 || baseListModel.lotteryCategoryId == 4) {
                4
            } else {
                0
            }
        } else if (baseListModel is GrouponModel) {
            13
        } else if (baseListModel is ScoreRecordModel) {
            14
        } else 0
    }

    override fun showImages(
        imageItems: ArrayList<ImageItem>?,
        clickPosition: Int
    ) {
        // Passes the image list and the tapped index straight to the viewer, using the fragment's
        // activity.
        ViewImageFragment.start(fragment.activity, imageItems, clickPosition)
    }

    /**
     * Stores the reference without copying it or notifying the adapter. Callers must call a notify
     * method afterwards, and changes to a mutable list passed here show up on the next bind.
     */
    fun setItems(items: List<BaseListModel>?) {
        this.items = items
    }

    companion object
}
