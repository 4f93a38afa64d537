/*
 * Looks up each view of the activity detail layout once, when the binding is built; inflate
 * creates the layout through DataBindingUtil, and bind wraps a view that is already inflated.
 */
package com.example.ligup.ligup.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.example.ligup.ligup.R

/**
 * Binding for layout n_activity_activity_information_detail, as Android's data-binding build would generate it.
 */
class NActivityActivityInformationDetailBinding private constructor(root: View) : ViewDataBinding(root) {
    val backButton: Button = root.findViewById(R.id.backButton)
    val titleTextView: TextView = root.findViewById(R.id.titleTextView)
    /**
     * The detail screen renders the description here from HTML, with its links clickable.
     */
    val descriptionTextView: TextView = root.findViewById(R.id.descriptionTextView)
    /**
     * The screen fills this container with one TextView per session, in list order, and hides it
     * when no sessions are shown.
     */
    val activityInformationActivityTimeCellView: LinearLayout = root.findViewById(R.id.activityInformationActivityTimeCellView)
    val activityInformationListActivityTimeTextView: TextView = root.findViewById(R.id.activityInformationListActivityTimeTextView)

    companion object {
        // JvmStatic lets Java code call this on the class itself.
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): NActivityActivityInformationDetailBinding =
            DataBindingUtil.inflate(inflater, R.layout.n_activity_activity_information_detail, parent, attachToParent)

        @JvmStatic
        fun bind(view: View) = NActivityActivityInformationDetailBinding(view)
    }
}
