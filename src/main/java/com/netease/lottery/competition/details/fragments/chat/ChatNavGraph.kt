package com.netease.lottery.competition.details.fragments.chat

import androidx.navigation.NavController
import androidx.navigation.NavGraph
import androidx.navigation.createGraph
import androidx.navigation.fragment.fragment
import com.netease.lottery.competition.details.fragments.chat.game.GameBeforeFragment

/**
 * The chat tab's pages, each reached by its class name as route: before the room opens, the
 * pre-match games, the live room and the closed room.
 */
object ChatNavGraph {
    fun create(controller: NavController, startPage: String): NavGraph =
        controller.createGraph(startDestination = startPage) {
            fragment<ChatBeforeFragment>("ChatBeforeFragment")
            fragment<GameBeforeFragment>("GameBeforeFragment")
            fragment<ChatFragment>("ChatFragment")
            fragment<ChatAfterFragment>("ChatAfterFragment")
        }
}
