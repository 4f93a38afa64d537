package com.example.ligup.ligup.ui.util

import com.example.ligup.ligup.domain.entities.ActivityMemory
import com.example.ligup.ligup.domain.entities.SectionMemory

/**
 * The item chosen on the previous screen, read by the screen it opens.
 */
object staticVariables {
    var activityMemory: ActivityMemory? = null

    private var sectionDetailMemory: SectionMemory? = null

    fun getSectionDetailMemory(): SectionMemory? = sectionDetailMemory

    fun setSectionDetailMemory(section: SectionMemory?) {
        sectionDetailMemory = section
    }
}
