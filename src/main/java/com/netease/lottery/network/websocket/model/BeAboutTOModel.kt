/*
 * Extends BodyDataModel with a single nullable content string, defaulting to null.
 */
package com.netease.lottery.network.websocket.model

data class BeAboutTOModel(var content: String? = null) : BodyDataModel()
