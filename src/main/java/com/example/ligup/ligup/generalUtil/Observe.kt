/*
 * Lets callers observe LiveData with a plain lambda, with updates stopping when the given owner's
 * lifecycle ends.
 */
package com.example.ligup.ligup.generalUtil

import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

fun <T> LifecycleOwner.observe(liveData: LiveData<T>, action: (T) -> Unit) {
    liveData.observe(this, Observer(action))
}

fun <T> Fragment.observe(owner: LifecycleOwner, liveData: LiveData<T>, action: (T) -> Unit) {
    // The owner passed in, not the fragment, decides how long updates arrive.
    owner.observe(liveData, action)
}
