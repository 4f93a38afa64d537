/*
 * Fetches filter definitions over Retrofit: the nested interface declares a GET on filters with
 * placement and platform as query parameters. getFilters asks remoteApi for a new service on each
 * call and lets network and parsing errors propagate.
 */
package com.example.ligup.ligup.data.dataSources.remoteDataSources

import com.example.ligup.ligup.data.entities.GeneralHeaderEntry
import com.example.ligup.ligup.domain.entities.FilterPlacementHeaderMemory
import retrofit2.http.GET
import retrofit2.http.Query

class FilterRemoteDataSource {

    interface FilterApi {
        @GET("filters")
        suspend fun getFilters(
            @Query("placement") placement: String,
            @Query("platform") platform: String
        ): GeneralHeaderEntry<List<FilterPlacementHeaderMemory>>
    }

    suspend fun getFilters(placement: String, platform: String) =
        remoteApi(FilterApi::class.java).getFilters(placement, platform)
}
