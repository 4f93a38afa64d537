/* Stand-in for the device's location service under Robolectric: every client's lastLocation is [location]. */
package com.example.ligup.ligup

import android.app.Activity
import android.content.Context
import android.location.Location
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.gms.tasks.Tasks
import java.lang.reflect.Proxy
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

@Implements(LocationServices::class)
class ShadowLocationServices {
    companion object {
        var location: Location? = null
        /**
         * Only getLastLocation answers, with a completed task holding location; other methods
         * throw UnsupportedOperationException, unlike the real client.
         */
        private fun client() = Proxy.newProxyInstance(FusedLocationProviderClient::class.java.classLoader,
            arrayOf(FusedLocationProviderClient::class.java)) { _, m, _ ->
            if (m.name == "getLastLocation") Tasks.forResult(location) else throw UnsupportedOperationException(m.name)
        } as FusedLocationProviderClient
        @JvmStatic @Implementation fun getFusedLocationProviderClient(activity: Activity) = client()
        @JvmStatic @Implementation fun getFusedLocationProviderClient(context: Context) = client()
    }
}
