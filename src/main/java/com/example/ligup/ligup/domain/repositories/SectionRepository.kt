/*
 * Fetches sections and posts bus-tracking requests to the remote source, storing each successful
 * response locally under one key. Each method catches remote failures with runCatching and returns
 * a pair of a numeric status and the mapped domain object.
 */
package com.example.ligup.ligup.domain.repositories

import com.example.ligup.ligup.data.dataSources.localDataSources.SectionLocalDataSource
import com.example.ligup.ligup.data.dataSources.remoteDataSources.SectionRemoteDataSource
import com.example.ligup.ligup.data.entities.GeneralHeaderEntry
import com.example.ligup.ligup.domain.entities.GeneralHeaderMemory
import com.example.ligup.ligup.domain.entities.SectionMemory
import com.example.ligup.ligup.domain.entities.SectionsBusesTrackingMemory

class SectionRepository(
    private val sectionRemoteDataSource: SectionRemoteDataSource,
    private val sectionLocalDataSource: SectionLocalDataSource
) {
    /**
     * Both the section list and the bus-tracking response are written and read under this one key.
     */
    private val keyName = "Sections"

    // On a failed remote call the cached sections are returned instead.
    suspend fun getSections(): Pair<Int, GeneralHeaderMemory<List<SectionMemory>>?> {
        val remoteSections = kotlin.runCatching { sectionRemoteDataSource.getSections() }
        return if (remoteSections.isSuccess) {
            val data = remoteSections.getOrThrow()
            sectionLocalDataSource.setSections(keyName, data)
            Pair(200, data.toEntityMemory())
        } else {
            // The status stays 200 on this path too, and the second value is null when the local
            // source returns null.
            val localData = sectionLocalDataSource.getSections(keyName)
            Pair(200, localData?.toEntityMemory())
        }
    }

    suspend fun setSectionsBusesTracking(idParentSection:String?, body:String?):Pair<Int, GeneralHeaderMemory<SectionsBusesTrackingMemory>?>{
        val remoteData = kotlin.runCatching { sectionRemoteDataSource.setSectionsBusesTracking(idParentSection, body) }
        if (remoteData.isSuccess){
            val data = remoteData.getOrThrow()
            sectionLocalDataSource.setSectionsBusesTracking(keyName, data)
            // The stored response is read back from the local source, so the caller receives the
            // cached copy rather than the object just received.
            val localData = sectionLocalDataSource.getSectionsBusesTracking(keyName)
            return Pair(200, localData?.toEntityMemory())
        }
        // A failed remote call yields 500 with no data, and the cache is not consulted.
        return Pair(500, null)
    }

}
