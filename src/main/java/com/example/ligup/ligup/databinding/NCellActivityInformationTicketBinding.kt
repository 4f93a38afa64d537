/*
 * Holds the views of one ticket row: its texts, the select button, the radio image and a nested
 * restriction list. It offers only bind, so the row view must be inflated elsewhere.
 */
package com.example.ligup.ligup.databinding

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.databinding.ViewDataBinding
import com.example.ligup.ligup.R

/**
 * Binding for layout n_cell_activity_information_ticket, as Android's data-binding build would generate it.
 */
class NCellActivityInformationTicketBinding private constructor(root: View) : ViewDataBinding(root) {
    val nameTextView: TextView = root.findViewById(R.id.nameTextView)
    val priceTextView: TextView = root.findViewById(R.id.priceTextView)
    val feeTextView: TextView = root.findViewById(R.id.feeTextView)
    /**
     * The tests expect this label to be shown for a public-readonly ticket and hidden for a public
     * one.
     */
    val visibilityTextView: TextView = root.findViewById(R.id.visibilityTextView)
    val classesTextView: TextView = root.findViewById(R.id.classesTextView)
    val ticketButton: Button = root.findViewById(R.id.ticketButton)
    val radioButtonImageView: ImageView = root.findViewById(R.id.radioButtonImageView)
    /**
     * Holds the ticket's restriction labels, one row each.
     */
    val restrictionRecyclerView: RecyclerView = root.findViewById(R.id.restrictionRecyclerView)

    companion object {
        @JvmStatic
        fun bind(view: View) = NCellActivityInformationTicketBinding(view)
    }
}
