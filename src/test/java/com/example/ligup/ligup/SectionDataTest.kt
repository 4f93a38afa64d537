/*
 * Tests SectionUseCases and SectionLocalDataSource, taken from the running Koin context. Fetched
 * sections are stored under "Sections" and served from storage when the back end fails. The
 * tracking call posts its JSON body. RemoteConfigKeys reads the endpoint from the stored URL first
 * and from Remote Config second. Each use case reports through a MutableLiveData whose postValue
 * is overridden, so results are collected as they are posted, without the main thread delivering
 * them.
 */
package com.example.ligup.ligup

import androidx.lifecycle.MutableLiveData
import com.example.ligup.ligup.data.dataSources.localDataSources.SectionLocalDataSource
import com.example.ligup.ligup.data.entities.GeneralHeaderEntry
import com.example.ligup.ligup.domain.entities.GeneralHeaderMemory
import com.example.ligup.ligup.domain.entities.SectionMemory
import com.example.ligup.ligup.domain.entities.SectionTypeMemory
import com.example.ligup.ligup.domain.entities.SectionsBusesTrackingMemory
import com.example.ligup.ligup.domain.useCases.SectionUseCases
import com.example.ligup.ligup.generalUtil.RemoteConfigKeys
import com.example.ligup.ligup.generalUtil.Result
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Test
import org.koin.core.context.GlobalContext
import java.io.File
import java.util.concurrent.CopyOnWriteArrayList

class SectionDataTest : AppTest() {
    /**
     * Resolved on every access, so each test reads from the Koin context running at that time.
     */
    private val useCases get() = GlobalContext.get().get<SectionUseCases>()
    private val localDataSource get() = GlobalContext.get().get<SectionLocalDataSource>()
    private val sections = listOf(
        SectionMemory("1", "Noticias", "<p>a</p>", "http://a.test", SectionTypeMemory("1")),
        SectionMemory("1", "Buses", null, "http://b.test/?t=", SectionTypeMemory("2"))
    )
    /**
     * Gson builds the same JSON shape the back end serves, so parsed results can be compared with
     * sections by equality.
     */
    private val sectionsJson = Gson().toJson(GeneralHeaderEntry(false, sections))

    // Every result the use case posts, in order, once it has posted loading and its completion.
    private fun <T> posted(call: (MutableLiveData<Result<T>>) -> Unit): List<Result<T>> {
        // A thread-safe list, because postValue can run on another thread while waitFor reads the
        // list on the test thread.
        val results = CopyOnWriteArrayList<Result<T>>()
        call(object : MutableLiveData<Result<T>>() {
            override fun postValue(value: Result<T>) {
                results += value
            }
        })
        // Returns as soon as two results arrive, so a third result posted later is not seen.
        waitFor { results.size == 2 }
        return results
    }

    private fun getSections() = posted(useCases::getSectionUseCase)

    @Test
    fun sectionsComeFromTheBackEndAndAreSaved() {
        answer(sectionsJson)
        val expected = Result.OnSuccess(GeneralHeaderMemory(false, sections))
        assertEquals(listOf(Result.OnLoading, expected), getSections())
        // The successful fetch has saved the same list locally.
        assertEquals(sections, localDataSource.getSections("Sections")?.data)

        fail()
        // With the back end failing, the second result still equals the earlier success, read from
        // storage.
        assertEquals(expected, getSections()[1])
    }

    @Test
    fun busTrackingSendsTheBodyAndReadsTheUrlBack() {
        answer(sectionsJson, """{"error":false,"data":{"url":"abc"}}""")
        // Fetching sections first makes the tracking call the second request, which is why one
        // request is taken and dropped below.
        getSections()
        val body = """{"latitude":"-33.45","longitude":"-70.66"}"""
        val results = posted<GeneralHeaderMemory<SectionsBusesTrackingMemory>> {
            useCases.setSectionsBusesTrackingUseCase(it, "7", body)
        }

        assertEquals(Result.OnSuccess(GeneralHeaderMemory(false, SectionsBusesTrackingMemory("abc"))), results[1])
        server.takeRequest()
        val request = server.takeRequest()
        assertEquals("/sections/7/tracking", request.path)
        assertEquals("application/json; charset=utf-8", request.getHeader("Content-Type"))
        assertEquals(body, request.body.readUtf8())
        // The tracking call leaves the stored sections unchanged.
        assertEquals(sections, localDataSource.getSections("Sections")?.data)
    }

    @Test
    fun failingBackEndWithNothingSavedGivesNoData() {
        fail()
        // Nothing stored and a failed call give a success holding null, not an error result.
        assertEquals(Result.OnSuccess(null), getSections()[1])
        fail()
        assertEquals(Result.OnSuccess(null), posted { useCases.setSectionsBusesTrackingUseCase(it, "7", "{}") }[1])
        // No stored URL and no endpoint in Remote Config: the call itself fails.
        app.getSharedPreferences("ligup", 0).edit().clear().commit()
        assertEquals(Result.OnSuccess(null), getSections()[1])
        // Only the two earlier calls reached the server; the last one fails before sending.
        assertEquals(2, server.requestCount)
    }

    @Test
    fun remoteConfigKeysReadTheStoreAndRemoteConfig() {
        val config = File.createTempFile("remote_config", ".properties")
        // dateDefault is 2^32 + 1, so it is read as 1 below: narrowing the Long to Int keeps only
        // the low 32 bits. The test expects exactly that.
        config.writeText("endpoint=http://config.test/\nnewsPermissions=true\ncustomer_id=42\nlatitud=-33.45\ndateDefault=4294967297\nawss3BucketName=fotos\n")
        // FirebaseRemoteConfig reads this file again on every call, so the setting takes effect at
        // once.
        System.setProperty(FirebaseRemoteConfig.FILE_PROPERTY, config.path)
        try {
            val preferences = app.getSharedPreferences("ligup", 0)
            preferences.edit().putString("awss3credentia1", "key").putString("awss3credentia2", "secret").commit()
            // The stored "url" wins over the endpoint in Remote Config.
            assertEquals(server.url("/").toString(), RemoteConfigKeys.getEndpoint())
            with(RemoteConfigKeys) {
                assertEquals(listOf(true, 42, -33.45, 1, "key", "secret", "fotos"), listOf(getModuleNewsPermissions(), getCustomerId(),
                    getLatitud(), getDateDefault(), getModuleAwss3credentia1(), getModuleAwss3credentia2(), getModuleAwss3BucketName()))
                // Keys with no value give Firebase's defaults.
                assertEquals(listOf("", 0.0, 0, false), listOf(getClient(), getLongitud(), getAddressShowCommune(), getModuleEventPermissions()))
            }

            preferences.edit().remove("url").commit()
            // With the stored URL removed, the endpoint falls back to Remote Config.
            assertEquals("http://config.test/", RemoteConfigKeys.getEndpoint())
        } finally {
            // Cleared in finally, so later tests do not read this file even if an assertion fails.
            System.clearProperty(FirebaseRemoteConfig.FILE_PROPERTY)
            config.delete()
        }
    }
}
