package com.netease.lottery.community.details

/**
 * The insert list's "展开更多评论" footer: asks the page for the next inserted comments (the
 * details page loads them on onRetry, which also retries after an error).
 */
class LoadMoreFooterAction(private val pageEvent: PageEvent) : () -> Unit {
    override fun invoke() {
        pageEvent.onRetry()
    }
}
