/*
 * Holds the four views the pre-filter screen switches between for its list states, and ties the
 * list to the view model's adapter.
 */
package com.example.ligup.ligup.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.example.ligup.ligup.viewModels.modules.subFilter.ActivityPreFilterViewModel
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.example.ligup.ligup.R

/**
 * Binding for layout n_fragment_activity_pre_filter, as Android's data-binding build would generate it.
 */
class NFragmentActivityPreFilterBinding private constructor(root: View) : ViewDataBinding(root) {
    val progressBar: ProgressBar = root.findViewById(R.id.progressBar)
    val noDataTextView: TextView = root.findViewById(R.id.noDataTextView)
    val listView: RecyclerView = root.findViewById(R.id.listView)
    val reloadButton: Button = root.findViewById(R.id.reloadButton)

    // The layout binds the list to @{viewModel.adapter}.
    var viewModel: ActivityPreFilterViewModel? = null
        set(value) {
            field = value
            // This reads the lateinit adapter, so initAdapter must run before viewModel is
            // assigned or the assignment throws; assigning null detaches the list's adapter.
            listView.adapter = value?.adapter
        }

    companion object {
        /**
         * Inflates through DataBindingUtil; with attachToParent true, the root is added to parent
         * at once.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): NFragmentActivityPreFilterBinding =
            DataBindingUtil.inflate(inflater, R.layout.n_fragment_activity_pre_filter, parent, attachToParent)

        /**
         * Wraps an already inflated view and looks up the four views by id.
         */
        @JvmStatic
        fun bind(view: View) = NFragmentActivityPreFilterBinding(view)
    }
}
