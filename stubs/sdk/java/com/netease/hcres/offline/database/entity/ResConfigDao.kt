// Stand-in for the HC resource SDK's ResConfigDao (not served; written from the callers): installed packages.
package com.netease.hcres.offline.database.entity

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map

/** The installed resource packages, kept in memory for this run and watched as flows. */
object ResConfigDao {
    private val all = MutableStateFlow<List<ResConfigEntity>>(emptyList())

    fun queryAllNameMd5(): Flow<List<ResConfigEntity>> = all

    fun queryByNames(names: List<String>): Flow<List<ResConfigEntity>> = all.map { list -> list.filter { it.name in names } }

    fun queryByType(type: String): Flow<List<ResConfigEntity>> = all.map { list -> list.filter { it.type == type } }

    @Synchronized
    fun insert(entity: ResConfigEntity) {
        all.value = all.value.filter { it.name != entity.name } + entity
    }

    @Synchronized
    fun deleteByNames(names: List<String>) {
        all.value = all.value.filter { it.name !in names }
    }
}
