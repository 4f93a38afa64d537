/*
 * Stand-in for Firebase Remote Config. The active values come from a plain local properties file,
 * the stand-in for the Remote Config server: the file named by the system property
 * "firebase.remoteconfig.file" (default remote_config.properties in the working folder), read at each
 * call. A key with no value gives Firebase's defaults: "", false, 0, 0.0.
 */
package com.google.firebase.remoteconfig

import java.io.File
import java.util.Properties

class FirebaseRemoteConfig private constructor() {

    private fun value(key: String): String? {
        val file = File(System.getProperty(FILE_PROPERTY, "remote_config.properties"))
        if (!file.isFile) return null
        return file.reader().use { reader -> Properties().apply { load(reader) } }.getProperty(key)
    }

    fun getString(key: String): String = value(key) ?: ""

    fun getBoolean(key: String): Boolean = value(key)?.lowercase() in setOf("1", "true", "t", "yes", "y", "on")

    fun getLong(key: String): Long = value(key)?.toLongOrNull() ?: 0L

    fun getDouble(key: String): Double = value(key)?.toDoubleOrNull() ?: 0.0

    companion object {
        const val FILE_PROPERTY = "firebase.remoteconfig.file"
        private val instance = FirebaseRemoteConfig()

        @JvmStatic
        fun getInstance(): FirebaseRemoteConfig = instance
    }
}
