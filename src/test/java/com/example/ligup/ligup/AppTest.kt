/*
 * Base for the Robolectric tests. Before each test it starts a MockWebServer and stores the
 * server's root URL under "url" in the "ligup" preferences. After each test it stops Koin and the
 * server. Subclasses queue replies with answer or fail, then use waitFor and request to drain the
 * main looper until the app has made its calls.
 */
package com.example.ligup.ligup

import android.app.Application
import android.os.Looper
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.net.InetAddress

/** The app as Robolectric starts it, with its back end played by MockWebServer at the stored URL. */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    val app: Application get() = RuntimeEnvironment.getApplication()
    val server = MockWebServer()

    @Before
    fun storeBackEndUrl() {
        // Port 0 lets the system choose a free port, so tests never clash over a fixed one.
        server.start(InetAddress.getByName("127.0.0.1"), 0)
        app.getSharedPreferences("ligup", 0).edit().putString("url", server.url("/").toString()).commit()
    }

    @After
    fun stop() {
        stopKoin()
        server.shutdown()
    }

    fun answer(vararg bodies: String) = bodies.forEach { server.enqueue(MockResponse().setBody(it)) }

    fun fail() = server.enqueue(MockResponse().setResponseCode(500))

    fun waitFor(condition: () -> Boolean) {
        // 250 tries with a 20 ms sleep give about five seconds before timing out.
        repeat(250) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(20)
        }
        throw AssertionError("timed out")
    }

    fun request(count: Int = 1): RecordedRequest {
        waitFor { server.requestCount >= count }
        // takeRequest gives the oldest request not yet taken, not the count-th one, so callers
        // take requests in order.
        return server.takeRequest()
    }
}
