/*
 * Plain holders for an activity and its sessions; every field may be null.
 */
package com.example.ligup.ligup.domain.entities

data class ActivityMemory(
    val name: String?,
    val description: String?,
    val sessions: List<ActivitySessionMemory>?
)

data class ActivitySessionMemory(val formatDate: String?)
