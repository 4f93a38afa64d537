/*
 * The back end's envelope in domain form: an error flag plus data.
 */
package com.example.ligup.ligup.domain.entities

data class GeneralHeaderMemory<T>(val error: Boolean, val data: T)
