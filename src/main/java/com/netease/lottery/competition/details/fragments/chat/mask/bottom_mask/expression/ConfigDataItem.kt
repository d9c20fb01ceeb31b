package com.netease.lottery.competition.details.fragments.chat.mask.bottom_mask.expression

import com.google.gson.Gson
import com.netease.hcres.offline.OfflineResManager
import com.netease.hcres.offline.database.entity.ResConfigEntity
import java.io.File

/**
 * One installed emoji package: its group (cover and emojis) is read from the package's
 * config.json, whose picture paths are hcres URLs of the same package. Null while the file is
 * missing or unreadable.
 */
class ConfigDataItem(val entity: ResConfigEntity) {

    val emojiGroupModel: EmojiGroupModel? by lazy {
        try {
            OfflineResManager.resolvePath("hcres://${entity.name}/config.json")
                ?.let { File(it) }
                ?.takeIf { it.isFile }
                ?.let { Gson().fromJson(it.readText(), EmojiGroupModel::class.java) }
        } catch (e: Exception) {
            null
        }
    }

    fun getEmojiGroup(): EmojiGroupModel? = emojiGroupModel
}
