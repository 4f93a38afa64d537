package com.example.ligup.ligup.data.entities

import com.example.ligup.ligup.domain.entities.GeneralHeaderMemory

/**
 * The back end's envelope, read straight from its JSON with Gson.
 */
data class GeneralHeaderEntry<T>(val error: Boolean, val data: T) {
    fun toEntityMemory(): GeneralHeaderMemory<T> = GeneralHeaderMemory(error, data)
}
