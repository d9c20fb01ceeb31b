/*
 * Fills a football match header with both teams' logos and names, the score line, card and corner
 * counts, the half-time score and a status label. The parent's parent fragment, when it is a
 * CompetitionMainFragment, provides a view model with two LiveData streams: competitionLiveData
 * feeds the team observer and liveScoreData feeds the score observer. Both observers are
 * registered against the view lifecycle, so they only run while the inflated view exists and
 * requireView() can succeed. Highlight colors are chosen per side by a shared helper that also
 * reads the view model's current live score.
 */
package com.netease.lottery.competition.details.fragments.header

import android.annotation.SuppressLint
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.netease.lottery.R
import com.netease.lottery.base.LazyLoadBaseFragment
import com.netease.lottery.competition.details.CompetitionMainFragment
import com.netease.lottery.competition.details.CompetitionMainVM
import com.netease.lottery.model.CompetitionModel
import com.netease.lottery.util.FontManager
import com.netease.lottery.util.ImageLoader
import de.hdodenhof.circleimageview.CircleImageView

class CompetitionHeaderFootballFragment : LazyLoadBaseFragment() {

    // 赛事的通用数据
    private val mainViewModelLazy = lazy {
        (parentFragment?.parentFragment as? CompetitionMainFragment)?.viewModel
    }

    /**
     * Writes the logos and names from each CompetitionModel value; a null team leaves an empty
     * name and the placeholder drawable for the logo.
     */
    private val teamInfoObserver: Observer<CompetitionModel> =
        object : Observer<CompetitionModel> {
            override fun onChanged(competition: CompetitionModel) {
                updateTeamInfo(competition)
            }

            @SuppressLint("SetTextI18n")
            fun updateTeamInfo(competition: CompetitionModel?) {
                // A null model changes nothing, so the views keep whatever the previous value
                // wrote.
                competition ?: return

                ImageLoader.loadImageNoAnimWithPlaceholder(
                    context,
                    competition.homeTeam?.teamIcon,
                    requireView().findViewById<CircleImageView>(R.id.left_logo),
                    R.mipmap.competition_logo_114
                )
                ImageLoader.loadImageNoAnimWithPlaceholder(
                    context,
                    competition.guestTeam?.teamIcon,
                    requireView().findViewById<CircleImageView>(R.id.right_logo),
                    R.mipmap.competition_logo_114
                )

                // Only the home name gets the "(主)" prefix; for example, teamName "A" is shown as
                // "(主)A" and a null home team as "(主)".
                requireView().findViewById<TextView>(R.id.left_name).text =
                    "(主)${competition.homeTeam?.teamName.orEmpty()}"
                requireView().findViewById<TextView>(R.id.right_name).text =
                    competition.guestTeam?.teamName.orEmpty()
            }
        }

    /**
     * Redraws the whole score area on every liveScoreData change; each view is looked up again
     * each time rather than cached.
     */
    private val scoreObserver: Observer<CompetitionModel?> = object : Observer<CompetitionModel?> {

        override fun onChanged(competition: CompetitionModel?) {
            updateScoreInfo(competition)
        }


        @SuppressLint("SetTextI18n")
        fun updateScoreInfo(competition: CompetitionModel?) {
            competition ?: return
            // footballLiveScore may be null, so every read below is null-safe and falls back to
            // "-" or an empty string.
            val scoreInfo = competition.footballLiveScore

            // 赛事半场信息
            if (scoreInfo?.halfScore.isNullOrEmpty().not() &&
                scoreInfo?.statusEnum in 2..9
            ) {
                // The half score shows only when it is non-empty and statusEnum is between 2 and 9
                // inclusive; a null scoreInfo or statusEnum fails the range check.
                requireView().findViewById<TextView>(R.id.competition_score_half).text =
                    scoreInfo?.halfScore
                requireView().findViewById<TextView>(R.id.competition_score_half).visibility =
                    View.VISIBLE
            } else {
                // INVISIBLE rather than GONE keeps the label's space, so the layout does not shift
                // when the half score appears.
                requireView().findViewById<TextView>(R.id.competition_score_half).visibility =
                    View.INVISIBLE
            }
            val matchStatus = competition.matchStatus
            // Any matchStatus except 1, including null, shows "-" in the centre with the numeric
            // scores beside it; matchStatus 1 shows "VS" and blanks both scores.
            if (matchStatus == null || matchStatus != 1) {
                requireView().findViewById<TextView>(R.id.competition_score)?.text = "-"
                requireView().findViewById<TextView>(R.id.left_competition_score)?.text =
                    scoreInfo?.homeScore?.toString().orEmpty()

                requireView().findViewById<TextView>(R.id.right_competition_score)?.text =
                    scoreInfo?.guestScore?.toString().orEmpty()
            } else {
                requireView().findViewById<TextView>(R.id.competition_score)?.text = "VS"
                requireView().findViewById<TextView>(R.id.left_competition_score)?.text = ""
                requireView().findViewById<TextView>(R.id.right_competition_score)?.text = ""
            }


            // 赛事的数据刷新
            requireView().findViewById<TextView>(R.id.home_yellow_card).text =
                if (matchStatus == null || matchStatus != 1) {
                    // The six count fields follow the same rule: the number when matchStatus is
                    // not 1 and the field is non-null, otherwise "-".
                    scoreInfo?.homeYellowCard?.toString() ?: "-"
                } else {
                    "-"
                }
            requireView().findViewById<TextView>(R.id.home_red_card).text =
                if (matchStatus == null || matchStatus != 1) {
                    scoreInfo?.homeRedCard?.toString() ?: "-"
                } else {
                    "-"
                }
            requireView().findViewById<TextView>(R.id.home_corner_kick).text =
                if (matchStatus == null || matchStatus != 1) {
                    scoreInfo?.homeCornerKick?.toString() ?: "-"
                } else {
                    "-"
                }
            requireView().findViewById<TextView>(R.id.guest_yellow_card).text =
                if (matchStatus == null || matchStatus != 1) {
                    scoreInfo?.guestYellowCard?.toString() ?: "-"
                } else {
                    "-"
                }
            requireView().findViewById<TextView>(R.id.guest_red_card).text =
                if (matchStatus == null || matchStatus != 1) {
                    scoreInfo?.guestRedCard?.toString() ?: "-"
                } else {
                    "-"
                }
            requireView().findViewById<TextView>(R.id.guest_corner_kick).text =
                if (matchStatus == null || matchStatus != 1) {
                    scoreInfo?.guestCornerKick?.toString() ?: "-"
                } else {
                    "-"
                }
            // Each team's name, score and counts are colored through getHighlightColor, where 1
            // selects the home side and 2 the guest side.
            requireView().findViewById<TextView>(R.id.left_name)
                .setTextColor(getHighlightColor(scoreInfo?.highlight, 1))
            requireView().findViewById<TextView>(R.id.left_competition_score)
                .setTextColor(getHighlightColor(scoreInfo?.highlight, 1))
            requireView().findViewById<TextView>(R.id.right_name)
                .setTextColor(getHighlightColor(scoreInfo?.highlight, 2))
            requireView().findViewById<TextView>(R.id.right_competition_score)
                .setTextColor(getHighlightColor(scoreInfo?.highlight, 2))
            requireView().findViewById<TextView>(R.id.home_red_card)
                .setTextColor(getHighlightColor(scoreInfo?.cardHighlight, 1))

            requireView().findViewById<TextView>(R.id.guest_red_card)
                .setTextColor(getHighlightColor(scoreInfo?.cardHighlight, 2))

            requireView().findViewById<TextView>(R.id.home_yellow_card)
                .setTextColor(getHighlightColor(scoreInfo?.yellowCardHighlight, 1))

            requireView().findViewById<TextView>(R.id.guest_yellow_card)
                .setTextColor(getHighlightColor(scoreInfo?.yellowCardHighlight, 2))

            requireView().findViewById<TextView>(R.id.home_corner_kick)
                .setTextColor(getHighlightColor(scoreInfo?.cornerKickStatus, 1))

            requireView().findViewById<TextView>(R.id.guest_corner_kick)
                .setTextColor(getHighlightColor(scoreInfo?.cornerKickStatus, 2))

            // Unless matchStatus is 2, the label shows the server status text, or nothing when
            // scoreInfo or its status is null.
            if (matchStatus == null || matchStatus != 2) {
                requireView().findViewById<TextView>(R.id.competition_status)
                    ?.let { it.text = scoreInfo?.status.orEmpty() }
            } else if (scoreInfo?.statusEnum == 2) {

                // First-half clock: with totalMin 90 the cap is 45, so liveTime 30 gives "进行中30'"
                // and liveTime 47 gives "进行中45+'". A null totalMin makes the cap 90 and a null
                // liveTime counts as 0. scoreInfo is smart-cast here because statusEnum == 2
                // already ruled out null.
                val time = if ((scoreInfo.liveTime ?: 0L) < (scoreInfo.totalMin?.div(2) ?: 90)) {
                    "${scoreInfo.liveTime ?: 0}'"
                } else {
                    "${scoreInfo.totalMin?.div(2) ?: 90}+'"
                }
                requireView().findViewById<TextView>(R.id.competition_status)
                    ?.let { it.text = "进行中$time" }
            } else if (scoreInfo?.statusEnum == 4) {
                // Second-half clock uses the full totalMin as the cap, for example totalMin 90 and
                // liveTime 93 give "进行中90+'".
                val time = if ((scoreInfo.liveTime ?: 0L) < (scoreInfo.totalMin ?: 90)) {
                    "${scoreInfo.liveTime ?: 0}'"
                } else {
                    "${scoreInfo.totalMin ?: 90}+'"
                }
                requireView().findViewById<TextView>(R.id.competition_status)
                    ?.let { it.text = "进行中$time" }
            } else {
                // Any other statusEnum while matchStatus is 2 falls back to the status string
                // through a template.
                requireView().findViewById<TextView>(R.id.competition_status)
                    ?.let { it.text = "${scoreInfo?.status}" }
            }

            // 赛事状态颜色
            if (competition.lotteryCategoryId != null && competition.lotteryCategoryId == 1) {
                // The status color is only set when lotteryCategoryId is 1; otherwise the label
                // keeps its previous or layout color. matchStatus 1 maps to status_text_no_start,
                // 2 to status_text_in_process, and any other value to color_text_9. context?.let
                // skips the change if the fragment has no context.
                if (competition.matchStatus == null || competition.matchStatus != 1) {
                    if (competition.matchStatus == null || competition.matchStatus != 2) {
                        context?.let {
                            requireView().findViewById<TextView>(R.id.competition_status)
                                ?.setTextColor(ContextCompat.getColor(it, R.color.color_text_9))
                        }
                    } else {
                        context?.let {
                            requireView().findViewById<TextView>(R.id.competition_status)
                                ?.setTextColor(
                                    ContextCompat.getColor(
                                        it,
                                        R.color.status_text_in_process
                                    )
                                )
                        }
                    }
                } else {
                    context?.let {
                        requireView().findViewById<TextView>(R.id.competition_status)
                            ?.setTextColor(
                                ContextCompat.getColor(it, R.color.status_text_no_start)
                            )
                    }
                }
            }

        }
    }

    /**
     * Returns the highlight color when the value equals targetValue or is 3, so 3 colors both
     * sides; for example, 1 colors home only and 2 guest only. The value is only used while the
     * view model's current liveScoreData has matchStatus 2; otherwise it is treated as 0 and the
     * result is white.
     */
    private fun getHighlightColor(cardHighlight: Int?, targetValue: Int): Int {
        val highlightValue = if (mainViewModel?.liveScoreData?.value?.matchStatus == 2) {
            cardHighlight
        } else {
            0
        }
        // The color is resolved with the left_name view's context, so the helper needs the view to
        // exist.
        return ContextCompat.getColor(
            requireView().findViewById<TextView>(R.id.left_name).context,
            if (highlightValue == targetValue || highlightValue == 3) {
                R.color.animator_color_text_start
            } else {
                R.color.white
            }
        )
    }

    /**
     * Lazily resolves the parent's parent fragment once; if that fragment is missing or of another
     * type, null is cached and every view model call below is skipped.
     */
    private val mainViewModel: CompetitionMainVM?
        get() = mainViewModelLazy.value


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without attaching to the container; the fragment machinery attaches the
        // returned view.
        return inflater.inflate(R.layout.fragment_competition_header_football, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The observers are registered here because viewLifecycleOwner only exists once the view
        // is created. LiveData delivers the first value only after that owner is started, so the
        // view lookups in the observers find the inflated layout.
        observeViewModel()
        initViews()
    }


    /**
     * Applies the shared FontManager typeface to the centre score and both side scores; a null
     * typeface is passed through to the views as is.
     */
    fun initViews() {
        val typeface: Typeface? = FontManager.getTypeface()
        requireView().findViewById<TextView>(R.id.competition_score)?.typeface = typeface
        requireView().findViewById<TextView>(R.id.left_competition_score)?.typeface = typeface
        requireView().findViewById<TextView>(R.id.right_competition_score)?.typeface = typeface
    }

    private fun observeViewModel() {
        // Both registrations are tied to viewLifecycleOwner, so they are removed when the view is
        // destroyed and added again if it is recreated.
        mainViewModel?.competitionLiveData?.observe(
            viewLifecycleOwner,
            teamInfoObserver
        )

        mainViewModel?.liveScoreData?.observe(viewLifecycleOwner, scoreObserver)
    }

    /**
     * Each time the lazy-load base fragment reports it is shown, the main fragment is switched
     * into live mode before the base behaviour runs.
     */
    override fun onShowLoad() {
        (parentFragment?.parentFragment as? CompetitionMainFragment)?.setLiveMode(true)
        super.onShowLoad()
    }

}
