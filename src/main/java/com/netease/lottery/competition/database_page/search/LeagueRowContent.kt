/*
 * Draws one league search row inside a ConstraintLayout scope: a logo, a single-line HTML name, an
 * optional badge for today's match count, and a divider under every row but the last. Each pass
 * records the scope's helper hash, resets the scope and creates four references, then attaches
 * each shown element through the constraint blocks in this package. After drawing, it compares the
 * hash and runs onHelpersChanged if the value moved.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.netease.lottery.competition.database_page.search

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.netease.Lottomat.R
import com.netease.lottery.compose.coil.CoilImage
import com.netease.lottery.compose.htmlcompose.HtmlText
import com.netease.lottery.model.LeagueResult

class LeagueRowContent(
    private val scope: ConstraintLayoutScope,
    private val changed: Int,
    private val onHelpersChanged: () -> Unit,
    private val dataList: List<LeagueResult>?,
    private val index: Int,
    private val outerComposer: Composer,
) : @Composable (Composer, Int) -> Unit {
    @Composable
    override fun invoke(
        composer: Composer,
        changedFlags: Int,
    ) {
        // Standard Compose skip check: masking with 0x000b and xor-ing with 2 gives 0 only when
        // nothing changed and no run is forced. For example, flags 0x2 give 0 and the body is
        // skipped if the composer allows it. Flags 0x3 give 1, so the body runs.
        if ((changedFlags and 0x000b).xor(0x0002) == 0 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // The hash is read before reset so the end of the body can tell whether this pass
            // changed the scope's helpers.
            val helpersHashCode = scope.helpersHashCode
            // Clears what the previous pass registered so the references below start from a clean
            // scope.
            scope.reset()
            // vMatchCount and vDivider are only attached when their element is drawn. A row
            // without a count, or the last row, leaves them unused.
            val (vLogo, vTitle, vMatchCount, vDivider) = scope.createRefs()
            CoilImage(
                model = dataList?.getOrNull(index)?.logo.orEmpty(),
                placeholder = R.mipmap.competition_logo_114,
                modifier = with(scope) {
                    Modifier
                        .size(18.dp)
                        .constrainAs(vLogo, LogoConstraints)
                },
            )
            // Keyed on vLogo, so the title's constraint block keeps its identity across
            // recompositions unless the logo reference changes.
            val titleConstraints = remember(vLogo) { TitleConstraints(vLogo) }
            HtmlText(
                text = dataList?.getOrNull(index)?.nameZh.orEmpty(),
                modifier = with(scope) {
                    // This 40 dp end padding adds to the 40 dp end margin set in TitleConstraints.
                    Modifier
                        .padding(end = 40.dp)
                        .constrainAs(vTitle, titleConstraints)
                },
                style = TextStyle(color = Color(0xFF4A4A4A)),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                fontSize = 12.sp,
            )
            // 今日赛程数量
            dataList?.getOrNull(index)?.matchCount?.toInt()?.let { count ->
                Box(
                    modifier = with(scope) { Modifier.constrainAs(vMatchCount, MatchCountConstraints) },
                    contentAlignment = Alignment.Center,
                ) {
                    // 背景
                    Image(
                        painter = painterResource(R.drawable.bg_league_search_match_counts),
                        contentDescription = "",
                    )
                    // 今日几场比赛
                    Text(
                        text = "今日${count}场比赛",
                        color = Color(0xFFFF6E25),
                        fontSize = 11.sp,
                    )
                }
            }
            // 底部分割线，最后一条不显示
            if (index < (dataList?.size ?: 0) - 1) {
                // With 3 items, indices 0 and 1 draw a divider and index 2 does not. A null list
                // counts as size 0, so the bound is -1 and no divider is drawn.
                Divider(
                    modifier = with(scope) {
                        Modifier
                            .constrainAs(vDivider, DividerConstraints)
                    },
                    color = Color(0xFFEBEBEB),
                    thickness = 0.5.dp,
                )
            }
            // Runs the callback only when the constraints applied in this pass changed the helper
            // hash. An unchanged layout does not trigger it.
            if (scope.helpersHashCode != helpersHashCode) {
                onHelpersChanged()
            }
        }
    }
}
