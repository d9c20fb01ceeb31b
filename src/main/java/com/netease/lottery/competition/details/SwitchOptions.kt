/*
 * Event carrying one enabled flag, false by default; ShowTipsRunnable posts it with true.
 */
package com.netease.lottery.competition.details

class SwitchOptions(val enabled: Boolean = false)
