/*
 * A latitude and longitude pair, both kept as strings.
 */
package com.example.ligup.ligup.domain.entities

data class CoordinatesMemory(val latitude: String, val longitude: String)
