/*
 * Gives access to the single text view of a session row, either by inflating the row layout
 * through DataBindingUtil or by wrapping a row view that already exists.
 */
package com.example.ligup.ligup.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.example.ligup.ligup.R

/**
 * Binding for layout n_cell_activity_information_session, as Android's data-binding build would generate it.
 */
class NCellActivityInformationSessionBinding private constructor(root: View) : ViewDataBinding(root) {
    val keyTextView: TextView = root.findViewById(R.id.keyTextView)

    companion object {
        // With no parent and attachToParent false, the row is inflated detached and gets no parent
        // layout params.
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): NCellActivityInformationSessionBinding =
            DataBindingUtil.inflate(inflater, R.layout.n_cell_activity_information_session, parent, attachToParent)

        @JvmStatic
        fun bind(view: View) = NCellActivityInformationSessionBinding(view)
    }
}
