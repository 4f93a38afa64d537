/*
 * A section from the back end, with the id of its type.
 */
package com.example.ligup.ligup.domain.entities

data class SectionMemory(
    val parent_id: String?,
    val title: String?,
    val body: String?,
    val href: String?,
    val section_type: SectionTypeMemory?
)

data class SectionTypeMemory(val id: String?)
