/*
 * Shows a ticket's restriction labels as one text row each, in list order, from a fixed list given
 * at construction.
 */
package com.example.ligup.ligup.ui.modules.activities.detail.subViews.activityRegistrations.tickets

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.example.ligup.ligup.R

class ActivityTicketsRestrictionAdapter(
    private val itemList: List<String>,
    var context: Context
) : RecyclerView.Adapter<ActivityTicketsRestrictionAdapter.RestrictionViewHolder>() {

    override fun getItemCount(): Int = itemList.size

    /**
     * The cast needs the row layout's root to be a TextView; passing parent with false gives the
     * row layout params without attaching it.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = RestrictionViewHolder(
        LayoutInflater.from(context).inflate(R.layout.n_cell_activity_ticket_restriction, parent, false) as TextView
    )

    override fun onBindViewHolder(holder: RestrictionViewHolder, position: Int) {
        holder.labelTextView.text = itemList[position]
    }

    class RestrictionViewHolder(val labelTextView: TextView) : RecyclerView.ViewHolder(labelTextView)
}
