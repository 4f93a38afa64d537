/*
 * Wraps the remote filter call in a status pair: the first value is the code the use case switches
 * on, and the second is the envelope in domain form.
 */
package com.example.ligup.ligup.domain.repositories

import com.example.ligup.ligup.data.dataSources.remoteDataSources.FilterRemoteDataSource
import com.example.ligup.ligup.domain.entities.FilterPlacementHeaderMemory
import com.example.ligup.ligup.domain.entities.GeneralHeaderMemory

class FilterRepository(private val filterRemoteDataSource: FilterRemoteDataSource) {

    // A failed call has no cached fallback and reports 500.
    suspend fun getFilters(placement: String, platform: String): Pair<Int, GeneralHeaderMemory<List<FilterPlacementHeaderMemory>>?> {
        val remoteData = kotlin.runCatching { filterRemoteDataSource.getFilters(placement, platform) }
        if (remoteData.isSuccess) {
            // getOrThrow cannot throw here, since success was just checked.
            return Pair(200, remoteData.getOrThrow().toEntityMemory())
        }
        return Pair(500, null)
    }
}
