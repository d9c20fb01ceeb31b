/*
 * Shows a basketball match header with both teams' logos and names, the total score, a status line
 * with a countdown clock, and a one-row grid of per-quarter scores. The view model is found
 * through the grandparent fragment, and two of its live data streams are observed. The team
 * observer fills in logos and names. The score observer fills in scores, colors and status, and
 * rebuilds the quarter grid. The score observer stores the latest live score and highlight index
 * in fields that the inner ViewHolder reads while binding, so the adapter is refreshed only after
 * both are set.
 */
package com.netease.lottery.competition.details.fragments.header

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.netease.lottery.R
import com.netease.lottery.base.LazyLoadBaseFragment
import com.netease.lottery.competition.details.CompetitionMainFragment
import com.netease.lottery.competition.details.CompetitionMainVM
import com.netease.lottery.model.BasketballLiveScore
import com.netease.lottery.model.CompetitionModel
import com.netease.lottery.model.QuarterScore
import com.netease.lottery.util.FontManager
import com.netease.lottery.util.ImageLoader
import com.netease.lottery.util.LogUtil
import com.netease.lottery.widget.recycleview.BaseViewHolder
import de.hdodenhof.circleimageview.CircleImageView

class CompetitionHeaderBasketballFragment : LazyLoadBaseFragment() {
    /**
     * Resolved on first access; it is null when the grandparent is not a CompetitionMainFragment,
     * and then observeViewModel registers no observers.
     */
    private val mainVmLazy =
        lazy {
            parentFragment?.parentFragment?.let {
                (it as? CompetitionMainFragment)?.viewModel
            }
        }
    private val mainVm: CompetitionMainVM? get() = mainVmLazy.value

    private val adapter = Adapter()
    /**
     * Adapter position of the latest quarter that has both scores, and the only row that
     * ViewHolder tints. It is null when there is no live score, and -1 when no quarter matches.
     */
    private var highlightIndex: Int? = -1
    /**
     * lazy takes the provider object as its initializer function, so the placeholder list is built
     * once and reused for this fragment.
     */
    private val defaultQuartersLazy = lazy(DefaultQuarterScoreProvider)
    private val defaultQuarters: ArrayList<QuarterScore>
        get() = defaultQuartersLazy.value

    /**
     * Latest live score, written by scoreObserver and read by ViewHolder.bindData during binding.
     */
    private var basketballLiveScore: BasketballLiveScore? = null

    private val teamObserver =
        Observer<CompetitionModel?> {
            if (it == null) return@Observer
            it.let { competition ->

                ImageLoader.loadImageNoAnimWithPlaceholder(context, competition.guestTeam?.teamIcon, requireView().findViewById<CircleImageView>(R.id.left_logo), R.mipmap.competition_logo_114)
                ImageLoader.loadImageNoAnimWithPlaceholder(context, competition.homeTeam?.teamIcon, requireView().findViewById<CircleImageView>(R.id.right_logo), R.mipmap.competition_logo_114)

                requireView().findViewById<TextView>(R.id.left_name).text = competition.guestTeam?.teamName ?: ""
                requireView().findViewById<TextView>(R.id.right_name).text = "(主)" + (competition.homeTeam?.teamName ?: "")
            }
        }
    private val scoreObserver =
        Observer<CompetitionModel?> { competition ->
            if (competition == null) return@Observer
            basketballLiveScore = competition.basketballLiveScore
            // Status 1 shows "VS" with both score fields emptied; any other status shows guest and
            // home totals, each empty when missing.
            if (competition.matchStatus == 1) {
                requireView().findViewById<TextView>(R.id.competition_score)?.text = "VS"

                requireView().findViewById<TextView>(R.id.left_competition_score).text = ""
                requireView().findViewById<TextView>(R.id.right_competition_score).text = ""
            } else {
                requireView().findViewById<TextView>(R.id.competition_score)?.text = " - "

                requireView().findViewById<TextView>(R.id.left_competition_score).text =
                    basketballLiveScore?.guestScore?.toString() ?: ""
                requireView().findViewById<TextView>(R.id.right_competition_score).text =
                    basketballLiveScore?.homeScore?.toString() ?: ""
            }
            // The right side is home (type 1) and the left side is guest (type 2), matching the
            // codes in resolveTextColor.
            requireView().findViewById<TextView>(R.id.right_name).setTextColor(
                resolveTextColor(
                    basketballLiveScore?.highlight,
                    1
                )
            )
            requireView().findViewById<TextView>(R.id.right_competition_score).setTextColor(
                resolveTextColor(
                    basketballLiveScore?.highlight,
                    1
                )
            )
            requireView().findViewById<TextView>(R.id.left_name).setTextColor(
                resolveTextColor(
                    basketballLiveScore?.highlight,
                    2
                )
            )
            requireView().findViewById<TextView>(R.id.left_competition_score).setTextColor(
                resolveTextColor(
                    basketballLiveScore?.highlight,
                    2
                )
            )

            // Example: remainingTime 125 gives minutes 2 → "02" and seconds 5 → "05", so "02:05".
            // overStatus 1 shows "完" instead, and a zero or null time shows nothing.
            val remainingTime =
                if (basketballLiveScore?.overStatus == 1) {
                    "完"
                } else if ((basketballLiveScore?.remainingTime ?: 0L) == 0L) {
                    ""
                } else {
                    val minutes = basketballLiveScore?.remainingTime?.div(60)
                    var tempMinute = minutes.toString()
                    if (tempMinute.length == 1) {
                        tempMinute = "0$tempMinute"
                    }

                    val seconds = basketballLiveScore?.remainingTime?.rem(60)
                    var tempSeconds = seconds.toString()
                    if (tempSeconds.length == 1) {
                        tempSeconds = "0$tempSeconds"
                    }
                    tempMinute + ":" + tempSeconds
                }
            requireView().findViewById<TextView>(R.id.competition_status)?.text = "${basketballLiveScore?.status}$remainingTime"

            // The "总" total row is skipped. For [1ST scored, 2ND scored, 3RD unscored, 总] the
            // result is 1, so the second row is highlighted.
            val currentIndex =
                basketballLiveScore?.quarterScoreList?.indexOfLast {
                    it.homeScore != null && it.guestScore != null && it.name != "总"
                }
            highlightIndex = currentIndex

            // The status text is recolored only for lotteryCategoryId 2: one color for not
            // started, one for in process, and gray otherwise.
            if (competition.lotteryCategoryId == 2) {
                val color =
                    when (competition.matchStatus) {
                        1 -> {
                            R.color.status_text_no_start
                        }

                        2 -> {
                            R.color.status_text_in_process
                        }

                        else -> {
                            R.color.color_text_9
                        }
                    }
                context?.let { ctx ->
                    requireView().findViewById<TextView>(R.id.competition_status)?.setTextColor(ContextCompat.getColor(ctx, color))
                }
            }

            // A non-empty live quarter list is used when present, otherwise the four default
            // quarters; either way the chosen list is handed to the adapter.
            val list =
                basketballLiveScore
                    ?.quarterScoreList
                    ?.takeIf { !it.isNullOrEmpty() }
                    ?.also { adapter.setQuarterScores(it) }
                    ?: defaultQuarters.also { adapter.setQuarterScores(it) }
            // Span count equals the number of quarters, so every entry sits on one row; five
            // entries give five columns.
            val mRecyclerView = requireView().findViewById<RecyclerView>(R.id.mRecyclerView)
            (mRecyclerView.layoutManager as? GridLayoutManager)?.spanCount =
                when {
                    list.isEmpty() -> 4
                    else -> list.size
                }
            // A full refresh makes every holder rebind and reread highlightIndex and
            // basketballLiveScore.
            adapter.notifyDataSetChanged()
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = inflater.inflate(R.layout.fragment_competition_header_basketball, container, false)

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        val mRecyclerView = requireView().findViewById<RecyclerView>(R.id.mRecyclerView)
        // The adapter is attached before observing starts, so the first score callback can refresh
        // it.
        mRecyclerView.adapter = adapter
        setupViews()
        observeViewModel()
    }

    /**
     * Each time this lazy-loaded fragment is shown, it switches the grandparent into live mode
     * before the base handling runs.
     */
    override fun onShowLoad() {
        parentFragment?.parentFragment?.let {
            (it as? CompetitionMainFragment)?.setLiveMode(true)
        }
        super.onShowLoad()
    }

    fun setupViews() {
        val typeface = FontManager.getTypeface()
        requireView().findViewById<TextView>(R.id.competition_score)?.typeface = typeface
        requireView().findViewById<TextView>(R.id.left_competition_score)?.typeface = typeface
        requireView().findViewById<TextView>(R.id.right_competition_score)?.typeface = typeface
        val mRecyclerView = requireView().findViewById<RecyclerView>(R.id.mRecyclerView)
        mRecyclerView.adapter = adapter
    }

    private fun observeViewModel() {
        // Observing with viewLifecycleOwner stops callbacks once the view is destroyed, which the
        // requireView calls in both observers depend on.
        mainVm?.competitionLiveData?.observe(viewLifecycleOwner, teamObserver)
        mainVm?.liveScoreData?.observe(viewLifecycleOwner, scoreObserver)
    }

    // type: 1 = home, 2 = guest; a highlight of 3 marks both sides
    private fun resolveTextColor(
        highlight: Int?,
        type: Int
    ) = ContextCompat.getColor(
        requireView().findViewById<TextView>(R.id.left_name).context,
        if (mainVm?.liveScoreData?.value?.matchStatus == 2) {
            // The highlight color applies only while the current live data reports matchStatus 2.
            // There, a highlight equal to the side or equal to 3 gets the highlight color, and
            // anything else is white. For example, highlight 2 with type 1 gives white.
            if (highlight == type ||
                highlight == 3
            ) {
                R.color.animator_color_text_start
            } else {
                R.color.white
            }
        } else {
            R.color.white
        }
    )

    override fun onDestroyView() {
        super.onDestroyView()
    }

    inner class Adapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        /**
         * Null until scoreObserver sets it, so the grid has no items before the first score
         * update.
         */
        private var quarterScores: List<QuarterScore>? = null

        override fun onBindViewHolder(
            holder: RecyclerView.ViewHolder,
            position: Int
        ) {
            // The cast holds because createItemViewHolder always returns this fragment's
            // ViewHolder.
            @Suppress("UNCHECKED_CAST")
            bindItemViewHolder(holder as BaseViewHolder<QuarterScore>, position)
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ) = createItemViewHolder(parent, viewType)

        fun setQuarterScores(value: List<QuarterScore>?) {
            quarterScores = value
        }

        fun createItemViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): BaseViewHolder<QuarterScore> {
            val view =
                LayoutInflater.from(parent.context).inflate(R.layout.item_basketball_score_live, parent, false)
            return ViewHolder(view)
        }

        override fun getItemCount(): Int = quarterScores?.size ?: 0

        fun bindItemViewHolder(
            holder: BaseViewHolder<QuarterScore>,
            position: Int
        ) {
            // The position is always below getItemCount, which is zero while the list is null, so
            // the list is set here.
            holder.bindData(quarterScores?.get(position))
        }
    }

    inner class ViewHolder(private val rootView: View) : BaseViewHolder<QuarterScore>(rootView) {
        /**
         * Colors are reset on every bind because holders are recycled; without this, a row could
         * keep a highlight from an earlier position.
         */
        override fun bindData(data: QuarterScore?) {
            rootView.findViewById<TextView>(R.id.mGuestScore).text = data?.guestScore?.toString() ?: "-"
            rootView.findViewById<TextView>(R.id.mHomeScore).text = data?.homeScore?.toString() ?: "-"
            rootView.findViewById<TextView>(R.id.mName).text = data?.name
            rootView.findViewById<TextView>(R.id.mGuestScore).setTextColor(ContextCompat.getColor(itemView.context, R.color.white))
            rootView.findViewById<TextView>(R.id.mHomeScore).setTextColor(ContextCompat.getColor(itemView.context, R.color.white))
            rootView.findViewById<TextView>(R.id.mName).setTextColor(ContextCompat.getColor(itemView.context, R.color.color_text_9))

            var position = adapterPosition
            // Only the row whose adapter position equals highlightIndex gets side colors. The home
            // score is checked as type 1 and the guest score as type 2.
            if (highlightIndex != null && position == highlightIndex) {
                basketballLiveScore?.highlight?.let {
                    applyHighlightColors(it)
                    LogUtil.log("basketball?.highlight --------------> ", "${it}比分：${basketballLiveScore?.guestScore} : ${basketballLiveScore?.homeScore}")
                }
            }
        }

        /**
         * Uses the same side rules as the header names, so the current quarter's colors match the
         * header's.
         */
        private fun applyHighlightColors(highlight: Int) {
            rootView.findViewById<TextView>(R.id.mHomeScore).setTextColor(
                resolveTextColor(
                    highlight,
                    1
                )
            )
            rootView.findViewById<TextView>(R.id.mGuestScore).setTextColor(
                resolveTextColor(
                    highlight,
                    2
                )
            )
        }
    }
}
