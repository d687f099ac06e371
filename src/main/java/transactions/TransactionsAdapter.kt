/*
 * Flattens a list of TransactionItem into rows of two kinds, a month header as a String and the
 * item itself, and shows them in a RecyclerView. The row's class decides its view type, the view
 * type decides the holder, and the holder decides how the row is bound.
 */
package transactions

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemTransactionBinding
import app.binding.TitleBinding2
import dk.ixlaren.trygoverskud.R
import java.time.ZoneId
import java.time.format.DateTimeFormatter

/**
 * The transactions under one header per month. A tap on a row's info view calls onInfoClicked
 * with the row's item and that view.
 */
class TransactionsAdapter(
    activity: Activity,
    private val onInfoClicked: (TransactionItem, View) -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val inflater = LayoutInflater.from(activity)
    /**
     * Formatted with the default locale in the device's zone; because the year is part of the
     * text, the same month in two different years gives two headers.
     */
    private val monthFormat = DateTimeFormatter.ofPattern("MMMM yyyy")
    private var rows: List<Any> = emptyList()

    fun setItems(items: List<TransactionItem>) {
        val newRows = mutableListOf<Any>()
        var month: String? = null
        for (item in items) {
            val itemMonth = monthFormat.format(item.timestamp.toInstant().atZone(ZoneId.systemDefault()))
            // A header is added whenever the month text differs from the previous item's, so items
            // must arrive grouped by month. For example, two items of one month and one of the
            // month before give five rows: header, item, item, header, item.
            if (itemMonth != month) {
                newRows.add(itemMonth)
                month = itemMonth
            }
            newRows.add(item)
        }
        rows = newRows
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = rows.size

    /**
     * Layout ids double as view types, so onCreateViewHolder can compare against them directly.
     */
    override fun getItemViewType(position: Int): Int =
        if (rows[position] is String) R.layout.item_history_header else R.layout.item_transaction

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        if (viewType == R.layout.item_history_header) {
            HeaderHolder(DataBindingUtil.inflate(inflater, R.layout.item_history_header, parent, false))
        } else {
            TransactionHolder(DataBindingUtil.inflate(inflater, R.layout.item_transaction, parent, false))
        }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val row = rows[position]
        when (holder) {
            is HeaderHolder -> {
                holder.binding.setTitle(row as String)
                holder.binding.executePendingBindings()
            }
            is TransactionHolder -> {
                val item = row as TransactionItem
                holder.binding.setItem(item)
                // Set on every bind, so a recycled holder reports its current item and not the one
                // it showed before.
                holder.binding.infoButton.setOnClickListener { onInfoClicked(item, it) }
                // Applies the binding at once, so a recycled view does not show the old row for a
                // frame.
                holder.binding.executePendingBindings()
            }
        }
    }

    private class HeaderHolder(val binding: TitleBinding2) : RecyclerView.ViewHolder(binding.root)

    private class TransactionHolder(val binding: ItemTransactionBinding) : RecyclerView.ViewHolder(binding.root)
}
