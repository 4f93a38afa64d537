/*
 * Calls the back end's section endpoints through Retrofit, with a new service from remoteApi on
 * each call. A GET lists the sections, and a POST sends a JSON body for one parent section and
 * returns a tracking envelope. A null body goes out as an empty application/json request.
 */
package com.example.ligup.ligup.data.dataSources.remoteDataSources

import com.example.ligup.ligup.data.entities.GeneralHeaderEntry
import com.example.ligup.ligup.domain.entities.SectionMemory
import com.example.ligup.ligup.domain.entities.SectionsBusesTrackingMemory
import okhttp3.MediaType
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

class SectionRemoteDataSource {

    interface SectionApi {
        @GET("sections")
        suspend fun getSections(): GeneralHeaderEntry<List<SectionMemory>>

        /**
         * Retrofit throws for a null path value, so a null idParentSection fails before any
         * request is sent.
         */
        @POST("sections/{idParentSection}/tracking")
        suspend fun setSectionsBusesTracking(
            @Path("idParentSection") idParentSection: String?,
            @Body body: RequestBody
        ): GeneralHeaderEntry<SectionsBusesTrackingMemory>
    }

    suspend fun getSections() = remoteApi(SectionApi::class.java).getSections()

    // The body is the JSON string built by the screen, sent as it is.
    suspend fun setSectionsBusesTracking(idParentSection: String?, body: String?) =
        remoteApi(SectionApi::class.java).setSectionsBusesTracking(
            idParentSection,
            RequestBody.create(MediaType.get("application/json"), body.orEmpty())
        )
}
