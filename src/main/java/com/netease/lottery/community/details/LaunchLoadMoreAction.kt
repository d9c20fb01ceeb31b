/*
 * Wraps a fire-and-forget launch of loadMoreCoroutine in scope as a click callback.
 */
package com.netease.lottery.community.details

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal fun LaunchLoadMoreAction(scope: CoroutineScope, overlay: CommentOverlay): () -> Unit =
    { scope.launch { loadMoreCoroutine(overlay) } }
