/*
 * A filter with its selectable options, each one a label plus a value.
 */
package com.example.ligup.ligup.domain.entities

data class FilterPlacementHeaderMemory(val filter: FilterMemory?, val options: List<FilterOptionMemory>?)

data class FilterMemory(val id: Int?)

data class FilterOptionMemory(val label: String?, val option_value: String?)
