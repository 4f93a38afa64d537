package com.example.ligup.ligup.ui

import androidx.appcompat.app.AppCompatActivity

/**
 * The app's home. This code only opens it, with the extras of setMultipleIntentExtra and the
 * sub-filter; the home's own screens are not part of it.
 */
class GeneralHomeActivity : AppCompatActivity()
