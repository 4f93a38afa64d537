/*
 * One ticket option of an activity, as a ticket row shows it; every field may be null.
 */
package com.example.ligup.ligup.domain.entities

data class ActivityTicketMemory(
    val name: String?,
    val formatPrice: String?,
    val formatAnnualFee: String?,
    val visibility: String?,
    val ticketType: String?,
    val restrictions_labels: List<String>?
)
