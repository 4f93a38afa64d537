/*
 * Caches back-end envelopes on the device as JSON. Each setter turns an envelope into text with
 * Gson and stores it under the caller's key, and the matching getter parses it back. Sections and
 * bus-tracking results each have their own setter and getter pair.
 */
package com.example.ligup.ligup.data.dataSources.localDataSources

import android.content.Context
import com.example.ligup.ligup.data.entities.GeneralHeaderEntry
import com.example.ligup.ligup.domain.entities.SectionMemory
import com.example.ligup.ligup.domain.entities.SectionsBusesTrackingMemory
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * Sections and bus-tracking results are kept in two preference files, so one never overwrites the
 * other under the same key.
 */
class SectionLocalDataSource(context: Context) {
    private val sections = context.getSharedPreferences("sections", Context.MODE_PRIVATE)
    private val sectionsBusesTracking = context.getSharedPreferences("sectionsBusesTracking", Context.MODE_PRIVATE)
    private val gson = Gson()

    fun setSections(key: String, data: GeneralHeaderEntry<List<SectionMemory>>) {
        // apply writes to disk in the background, but a get on this same instance right after
        // already sees the new value.
        sections.edit().putString(key, gson.toJson(data)).apply()
    }

    fun getSections(key: String): GeneralHeaderEntry<List<SectionMemory>>? =
        sections.getString(key, null)?.let {
            gson.fromJson(it, object : TypeToken<GeneralHeaderEntry<List<SectionMemory>>>() {}.type)
        }

    fun setSectionsBusesTracking(key: String, data: GeneralHeaderEntry<SectionsBusesTrackingMemory>) {
        sectionsBusesTracking.edit().putString(key, gson.toJson(data)).apply()
    }

    fun getSectionsBusesTracking(key: String): GeneralHeaderEntry<SectionsBusesTrackingMemory>? =
        sectionsBusesTracking.getString(key, null)?.let {
            gson.fromJson(it, object : TypeToken<GeneralHeaderEntry<SectionsBusesTrackingMemory>>() {}.type)
        }
}
