package com.example.ligup.ligup.generalUtil

import android.content.Context
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/**
 * Values kept on the device, in the app's "ligup" preferences.
 */
class SingletonUtil : KoinComponent {
    private val preferences = get<Context>().getSharedPreferences("ligup", Context.MODE_PRIVATE)

    // The back end's URL, or null when none is stored.
    fun getUrl(): String? = preferences.getString("url", null)

    fun getAwsS3Credentia1(): String = preferences.getString(RemoteConfigKeys.awss3credentia1.name, "")!!

    fun getAwsS3Credentia2(): String = preferences.getString(RemoteConfigKeys.awss3credentia2.name, "")!!
}
