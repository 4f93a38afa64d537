/*
 * Tests the bus-tracking section of GeneralSubSectionsActivity. Before each test a section of type
 * "2" is stored, and the location shadow either supplies a fix or withholds it. The tests check
 * the POST to /sections/7/tracking and the URL the web view then loads. They also check the
 * permission dialog flow: a second request after a denial, and the lookup once either location
 * permission is granted. Activities are built with setup(), so each has reached resume before the
 * assertions run.
 */
package com.example.ligup.ligup

import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.app.Activity
import android.content.pm.PackageManager.PERMISSION_DENIED
import android.content.pm.PackageManager.PERMISSION_GRANTED
import android.location.Location
import androidx.lifecycle.ViewModelProvider
import com.example.ligup.ligup.domain.entities.SectionMemory
import com.example.ligup.ligup.domain.entities.SectionTypeMemory
import com.example.ligup.ligup.generalUtil.Result
import com.example.ligup.ligup.ui.modules.sections.sub_sections.GeneralSubSectionsActivity
import com.example.ligup.ligup.ui.util.staticVariables.setSectionDetailMemory
import com.example.ligup.ligup.viewModels.modules.sections.SectionsViewModel
import okhttp3.mockwebserver.MockResponse
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * LocationServices is replaced so that every location client returns
 * ShadowLocationServices.location.
 */
@Config(shadows = [ShadowLocationServices::class])
class BusTrackingTest : AppTest() {

    @Before
    fun chooseTrackingSection() {
        setSectionDetailMemory(SectionMemory("7", "Buses", null, "http://buses.test/?t=", SectionTypeMemory("2")))
    }

    private fun start(location: Location?): GeneralSubSectionsActivity {
        // Set before the activity is built, because setup() already starts the lookup.
        ShadowLocationServices.location = location
        shadowOf(app).grantPermissions(ACCESS_FINE_LOCATION)
        return Robolectric.buildActivity(GeneralSubSectionsActivity::class.java).setup().get()
    }

    /**
     * Stays null until the activity calls loadUrl on its web view.
     */
    private fun loadedUrl(activity: GeneralSubSectionsActivity) = shadowOf(activity.binding.webView).lastLoadedUrl

    @Test
    fun locatedUserGetsTrackingPage() {
        answer("""{"error":false,"data":{"url":"abc"}}""")
        val activity = start(Location("gps").apply { latitude = -33.45; longitude = -70.66 })

        val request = request()
        assertEquals("/sections/7/tracking", request.path)
        // Coordinates go out as JSON strings, not numbers.
        assertEquals("""{"latitude":"-33.45","longitude":"-70.66"}""", request.body.readUtf8())
        waitFor { loadedUrl(activity) != null }
        assertEquals("http://buses.test/?t=abc", loadedUrl(activity))
    }

    @Test
    fun unlocatedFailedErrorOrEmptyTrackingLoadsNothing() {
        // The three replies are queued one per pass on the same server, each for a new activity,
        // so the index+1-th request belongs to the current activity. With no fix, the body carries
        // empty strings. Waiting for Result.OnSuccess shows the reply was handled before the check
        // that nothing was loaded and the activity stays open.
        listOf(
            MockResponse().setResponseCode(500),
            MockResponse().setBody("""{"error":true,"data":{"url":"abc"}}"""),
            MockResponse().setBody("""{"error":false,"data":{"url":""}}""")
        ).forEachIndexed { index, response ->
            server.enqueue(response)
            val activity = start(null)
            assertEquals("""{"latitude":"","longitude":""}""", request(index + 1).body.readUtf8())
            // Gets the SectionsViewModel held in this activity's ViewModelStore.
            val viewModel = ViewModelProvider(activity)[SectionsViewModel::class.java]
            waitFor { viewModel.sectionsBusesLiveData.value is Result.OnSuccess }
            assertNull(loadedUrl(activity))
            assertFalse(activity.isFinishing)
        }
    }

    // As the system delivers an answer to the last request: the request ends first, then the activity hears it.
    private fun answerPermissions(activity: GeneralSubSectionsActivity, vararg results: Int) {
        val asked = shadowOf(activity).lastRequestedPermission
        // Activity refuses a new permission request while this private flag is set. Under
        // Robolectric no dialog closes to clear it, so it is reset by reflection.
        Activity::class.java.getDeclaredField("mHasCurrentPermissionsRequest").apply { isAccessible = true }.setBoolean(activity, false)
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, results)
    }

    @Test
    fun permissionsAreAskedOnceMoreAndAGrantRunsTheLookup() {
        answer("""{"error":false,"data":{"url":"abc"}}""")
        val activity = Robolectric.buildActivity(GeneralSubSectionsActivity::class.java).setup().get()
        val asked = shadowOf(activity).lastRequestedPermission
        // The first request uses code 2 and asks for fine and coarse location together.
        assertEquals(2, asked.requestCode)
        assertArrayEquals(arrayOf(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION), asked.requestedPermissions)

        answerPermissions(activity, PERMISSION_DENIED, PERMISSION_DENIED)
        val again = shadowOf(activity).lastRequestedPermission
        // After both are denied, the activity asks once more, for fine location only.
        assertArrayEquals(arrayOf(ACCESS_FINE_LOCATION), again.requestedPermissions)
        answerPermissions(activity, PERMISSION_DENIED)
        // A second denial brings no third request (the same request object remains) and no network
        // call.
        assertSame(again, shadowOf(activity).lastRequestedPermission)
        assertEquals(0, server.requestCount)

        // Granted on the application before the callback, so that the activity's own permission
        // check also sees the grant.
        shadowOf(app).grantPermissions(ACCESS_FINE_LOCATION)
        answerPermissions(activity, PERMISSION_GRANTED)
        assertEquals("/sections/7/tracking", request().path)
    }

    @Test
    fun approximateLocationAloneRunsTheLookup() {
        answer("""{"error":false,"data":{"url":"abc"}}""")
        val activity = Robolectric.buildActivity(GeneralSubSectionsActivity::class.java).setup().get()
        shadowOf(app).grantPermissions(ACCESS_COARSE_LOCATION)
        // Coarse location granted alone is enough to start the lookup.
        answerPermissions(activity, PERMISSION_DENIED, PERMISSION_GRANTED)
        assertEquals("/sections/7/tracking", request().path)
    }
}
