/*
 * Sizes each lazy grid item from the item itself. A Country takes four span cells and any other
 * value takes one, so country entries get a wider slot than other entries.
 */
package com.netease.lottery.competition.database_page

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import com.netease.lottery.model.Country

private object GridItemSpanProvider :
    (LazyGridItemSpanScope, Any?) -> GridItemSpan {
    override fun invoke(
        scope: LazyGridItemSpanScope,
        item: Any?
    ): GridItemSpan {
        return if (item is Country) GridItemSpan(4) else GridItemSpan(1)
    }
}
