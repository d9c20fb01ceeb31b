package com.netease.lottery.competition.details.fragments.chat.gift

/**
 * A gift's animation: the PAG file (local path) that the gift popup plays.
 */
data class GiftAnimation(val pagPath: String)
