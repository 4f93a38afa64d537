/*
 * Holds the sub-section screen's title, back button, web view and progress bar, looked up by id
 * when the binding is built, plus a slot for the screen's SectionsViewModel.
 */
package com.example.ligup.ligup.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import com.example.ligup.ligup.viewModels.modules.sections.SectionsViewModel
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.example.ligup.ligup.R

/**
 * Binding for layout n_activity_general_sub_section, as Android's data-binding build would generate it.
 */
class NActivityGeneralSubSectionBinding private constructor(root: View) : ViewDataBinding(root) {
    val titleTextView: TextView = root.findViewById(R.id.titleTextView)
    val backButton: Button = root.findViewById(R.id.backButton)
    val webView: WebView = root.findViewById(R.id.webView)
    val progressBar: ProgressBar = root.findViewById(R.id.progressBar)
    /**
     * Setting viewModel only stores the reference; unlike the pre-filter binding, no view is
     * touched when it changes.
     */
    var viewModel: SectionsViewModel? = null

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): NActivityGeneralSubSectionBinding =
            DataBindingUtil.inflate(inflater, R.layout.n_activity_general_sub_section, parent, attachToParent)

        /**
         * Wraps an already inflated view without inflating it again.
         */
        @JvmStatic
        fun bind(view: View) = NActivityGeneralSubSectionBinding(view)
    }
}
