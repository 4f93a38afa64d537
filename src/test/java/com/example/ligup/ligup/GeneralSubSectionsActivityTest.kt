/*
 * Tests GeneralSubSectionsActivity for both section types. A type "1" section shows its title and
 * its HTML body in the web view with the progress bar hidden, and the back button finishes the
 * activity. A type "2" section is started with fine location granted, but this class does not
 * replace LocationServices. The test expects the lookup to end in the error toast, with no request
 * sent.
 */
package com.example.ligup.ligup

import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.view.View
import com.example.ligup.ligup.domain.entities.SectionMemory
import com.example.ligup.ligup.domain.entities.SectionTypeMemory
import com.example.ligup.ligup.ui.modules.sections.sub_sections.GeneralSubSectionsActivity
import com.example.ligup.ligup.ui.util.staticVariables.setSectionDetailMemory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

class GeneralSubSectionsActivityTest : AppTest() {

    @Test
    fun sectionShowsTitleAndHtmlBodyAndBackFinishes() {
        // The URL is null, so the section type and HTML body alone decide what is shown.
        setSectionDetailMemory(SectionMemory("1", "Reglamento", "<p>Horarios</p>", null, SectionTypeMemory("1")))
        val activity = Robolectric.buildActivity(GeneralSubSectionsActivity::class.java).setup().get()

        assertEquals("Reglamento", activity.binding.titleTextView.text.toString())
        // lastLoadData records loadData's arguments, so this shows the body was passed as HTML
        // data rather than as a URL.
        val loaded = shadowOf(activity.binding.webView).lastLoadData
        assertEquals("<p>Horarios</p>", loaded.data)
        assertEquals("text/html", loaded.mimeType)
        assertEquals(View.GONE, activity.binding.progressBar.visibility)
        activity.binding.backButton.performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun failedLocationLookupShowsToastAndSendsNothing() {
        setSectionDetailMemory(SectionMemory("7", "Buses", null, "http://buses.test/?t=", SectionTypeMemory("2")))
        shadowOf(app).grantPermissions(ACCESS_FINE_LOCATION)
        Robolectric.buildActivity(GeneralSubSectionsActivity::class.java).setup()

        // The toast comes after setup() returns, once the lookup has failed, so the test waits for
        // it.
        waitFor { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("Ocurrió un error al intentar obtener tu ubicación", ShadowToast.getTextOfLatestToast())
        assertEquals(0, server.requestCount)
    }
}
