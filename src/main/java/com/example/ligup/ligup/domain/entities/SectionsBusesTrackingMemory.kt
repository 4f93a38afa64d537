/*
 * The result of a bus-tracking request: a single URL, which may be null.
 */
package com.example.ligup.ligup.domain.entities

data class SectionsBusesTrackingMemory(val url: String?)
