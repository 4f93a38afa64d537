/*
 * Each state method passes all four views to show, along with the ones to keep visible: loading
 * shows the progress bar, no-data shows the message and reload button, success shows the list, and
 * error shows only the reload button.
 */
package com.example.ligup.ligup.ui.util

import android.view.View
import androidx.fragment.app.Fragment

/**
 * Shows the views that each state of a list needs and hides the rest.
 */
open class BaseFragment : Fragment() {

    private fun show(visibleViews: List<View>, vararg views: View) {
        // Hidden views are set to GONE, so they take no space in the layout.
        views.forEach { it.visibility = if (it in visibleViews) View.VISIBLE else View.GONE }
    }

    fun onLoading(progressBar: View, noDataTextView: View, listView: View, reloadButton: View) =
        show(listOf(progressBar), progressBar, noDataTextView, listView, reloadButton)

    fun onNoData(progressBar: View, noDataTextView: View, listView: View, reloadButton: View) =
        show(listOf(noDataTextView, reloadButton), progressBar, noDataTextView, listView, reloadButton)

    fun onSuccess(progressBar: View, noDataTextView: View, listView: View, reloadButton: View) =
        show(listOf(listView), progressBar, noDataTextView, listView, reloadButton)

    fun onError(progressBar: View, noDataTextView: View, listView: View, reloadButton: View) =
        show(listOf(reloadButton), progressBar, noDataTextView, listView, reloadButton)
}
