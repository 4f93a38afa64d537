/*
 * Shows filter options as tappable text rows and hands the tapped option to the listener; the view
 * model creates the adapter empty and fills it through setData.
 */
package com.example.ligup.ligup.ui.modules.subFilter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.example.ligup.ligup.R
import com.example.ligup.ligup.domain.entities.FilterOptionMemory

class ActivityPreFilterAdapter(
    private var itemList: MutableList<FilterOptionMemory>,
    private var listener: OnClickItemListener,
    var context: Context?
) : RecyclerView.Adapter<ActivityPreFilterAdapter.FilterOptionViewHolder>() {

    fun setData(result: List<FilterOptionMemory>) {
        // Copies the given list, then redraws every row, since no per-item change is computed.
        itemList = result.toMutableList()
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = itemList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = FilterOptionViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.n_cell_activity_pre_filter, parent, false) as TextView
    )

    override fun onBindViewHolder(holder: FilterOptionViewHolder, position: Int) {
        val item = itemList[position]
        // A null label shows as empty text.
        holder.labelTextView.text = item.label
        // The listener is set again on every bind, so a recycled row reports its new item rather
        // than the old one.
        holder.labelTextView.setOnClickListener { listener.click(item) }
    }

    interface OnClickItemListener {
        fun click(item: FilterOptionMemory)
    }

    class FilterOptionViewHolder(val labelTextView: TextView) : RecyclerView.ViewHolder(labelTextView)
}
