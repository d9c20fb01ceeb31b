/*
 * Provides a shared no-argument callback whose body does nothing when invoked.
 */
package com.netease.lottery.community.details

val NoOpMenuAction: () -> Unit = {
}
