/*
 * Shows a list of ticket options for an activity. Each row is inflated through data binding into
 * an ActivityTicketViewHolder, which fills in the name, price, fee, visibility badge and type,
 * plus an optional horizontal list of restriction labels. Selection itself is left to the
 * OnClickItemListener: the holder only reports the ticket and its radio image view, when
 * ticketButton is tapped or when the list holds exactly one ticket. setData swaps in a new list
 * and redraws every row.
 */
package com.example.ligup.ligup.ui.modules.activities.detail.subViews.activityRegistrations.tickets

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.example.ligup.ligup.R
import com.example.ligup.ligup.databinding.NCellActivityInformationTicketBinding
import com.example.ligup.ligup.domain.entities.ActivityTicketMemory

class ActivityTicketsAdapter(
    private var itemList: MutableList<ActivityTicketMemory>?,
    private var listener: OnClickItemListener,
    var context: Context?

) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Copies the result into a new mutable list, so later changes to the caller's list don't reach
     * the adapter. Passing null clears the rows.
     */
    fun setData(result: List<ActivityTicketMemory>?) {
        itemList = result?.toMutableList()
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        // A null list, as setData(null) leaves it, counts as empty.
        return itemList?.size ?: 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = DataBindingUtil.inflate<NCellActivityInformationTicketBinding>(
            LayoutInflater.from(parent.context),
            R.layout.n_cell_activity_information_ticket,
            parent,
            false
        )

        // The holder keeps the listener that is current when it is created. A later
        // setOnClickItemListener only reaches holders created after that call.
        return ActivityTicketViewHolder(
            binding,
            listener = listener
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        itemList?.let { listArray ->
            if (listArray.isNotEmpty()) {
                // This cast holds because onCreateViewHolder only ever creates
                // ActivityTicketViewHolder.
                holder as ActivityTicketViewHolder
                val memoryItem = listArray[position]
                // The whole list is passed along so the holder can tell whether this ticket is the
                // only one.
                holder.bind(memoryItem, listArray)
            }
        }
    }

    fun setOnClickItemListener(listener: OnClickItemListener) {
        this.listener = listener
    }

    /**
     * The radio image view is handed over so the caller can draw the selected state itself.
     */
    interface OnClickItemListener {
        fun click(item: ActivityTicketMemory, radioButtonImageView: View)
    }

    class ActivityTicketViewHolder(
        val binding: NCellActivityInformationTicketBinding,
        val listener: OnClickItemListener,
    ) : RecyclerView.ViewHolder(binding.root), View.OnClickListener {
        /**
         * This is reassigned on every bind, and clickRadioButton reads it, so bind must run before
         * any click is handled.
         */
        lateinit var itemHolder: ActivityTicketMemory

        private lateinit var ticketRestriction: ActivityTicketsRestrictionAdapter
        fun bind(item: ActivityTicketMemory, itemList: List<ActivityTicketMemory>) {
            val context = this@ActivityTicketViewHolder.itemView.context
            itemHolder = item
            itemView.setOnClickListener(this@ActivityTicketViewHolder)
            binding.nameTextView.text = item.name
            binding.priceTextView.text = item.formatPrice
            binding.feeTextView.text = item.formatAnnualFee
            // The badge shows only for the exact value "public-readonly". Any other value, or
            // null, hides it.
            binding.visibilityTextView.visibility =
                if (item.visibility == "public-readonly") View.VISIBLE else View.GONE

            binding.classesTextView.text = item.ticketType

            // A single available ticket is selected automatically
            if (itemList.isNotEmpty() && itemList.size == 1)
                // This runs on every bind, including rebinds after scrolling or setData. The
                // listener may therefore get the same ticket more than once.
                clickRadioButton()

            binding.ticketButton.setOnClickListener {
                clickRadioButton()
            }

            // The list is hidden first because holders are recycled. Without this, a ticket with
            // no restrictions could show the labels of a row bound earlier.
            binding.restrictionRecyclerView.visibility = View.GONE
            item.restrictions_labels?.let {
                if (it.isNotEmpty()) {
                    binding.restrictionRecyclerView.layoutManager =
                        LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)

                    binding.restrictionRecyclerView.visibility = View.VISIBLE

                    // Each bind of a ticket with labels creates a new adapter and layout manager.
                    ticketRestriction = ActivityTicketsRestrictionAdapter(
                        it,
                        context
                    )
                    binding.restrictionRecyclerView.adapter = ticketRestriction
                }
            }
        }

        private fun clickRadioButton() {
            listener.click(itemHolder, binding.radioButtonImageView)
        }

        /**
         * Tapping the row itself does nothing. Selection comes only from ticketButton or the
         * single-ticket case.
         */
        override fun onClick(view: View) {
        }
    }
}
