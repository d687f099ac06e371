/*
 * Shows one section's campaigns and shops in a RecyclerView, using a small or large card layout
 * chosen by the section's template. The adapter flattens the section into ListItem rows when it is
 * built. It reports one view type for all rows and inflates the matching layout. Each holder binds
 * its row through data binding and passes taps to the caller's callback.
 */
package app.campaign.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.binding.AbstractItemBinding
import app.binding.CardBindingBase
import campaigns.ListViewModel
import dk.ixlaren.trygoverskud.R
import dk.ixlaren.trygoverskud.services.backend.enums.CampaignSectionTemplate as CampaignTemplate

class SectionAdapter(
    private val activity: FragmentActivity,
    private val section: ListViewModel,
    private val onItemTap: (ListItem) -> Unit,
) : RecyclerView.Adapter<SectionAdapter.ItemViewHolder>() {

  /**
   * Built once at construction, with campaigns first and locations after, so a position indexes
   * into that order; the adapter does not re-read section later.
   */
  private val items: List<ListItem> = section.campaigns.map { ListItem.CampaignItem(it, section.template) } +
      section.locations.map { ListItem.LocationItem(it) }

  override fun getItemCount(): Int {
    return items.size
  }

  /**
   * The type depends only on the section template, never on position, so every row in one adapter
   * uses the same layout.
   */
  override fun getItemViewType(position: Int): Int = when (section.template) {
    CampaignTemplate.SMALL -> VIEW_TYPE_SMALL
    CampaignTemplate.LARGE -> VIEW_TYPE_LARGE
  }

  override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
    holder.bind(items[position])
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
    return when (viewType) {
      VIEW_TYPE_SMALL -> {
        val view = LayoutInflater.from(activity).inflate(R.layout.item_campaign_small, parent, false)
        ItemViewHolder.SmallViewHolder(view, onItemTap)
      }
      VIEW_TYPE_LARGE -> {
        val view = LayoutInflater.from(activity).inflate(R.layout.item_campaign_large, parent, false)
        ItemViewHolder.LargeViewHolder(view, onItemTap)
      }
      else -> TODO()
    }
  }

  sealed class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    /**
     * Set on each bind; reading it before the first bind throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModel: ListItem

    abstract fun bind(item: ListItem)

    class SmallViewHolder(
        itemView: View,
        private val onCampaignItemTap: (ListItem) -> Unit,
    ) : ItemViewHolder(itemView) {

      // The !! throws when the holder is built if the inflated view has no data binding.
      private val binding = DataBindingUtil.bind<CardBindingBase>(itemView)!!

      override fun bind(item: ListItem) {
        viewModel = item
        binding.setItem(item)
        // Setting the listener on every bind replaces the old one, so a recycled holder reports
        // the item it now shows.
        binding.root.setOnClickListener { onCampaignItemTap.invoke(item) }
      }
    }

    class LargeViewHolder(
        itemView: View,
        private val onItemTap: (ListItem) -> Unit,
    ) : ItemViewHolder(itemView) {

      private val binding = DataBindingUtil.bind<AbstractItemBinding>(itemView)!!

      override fun bind(item: ListItem) {
        viewModel = item
        binding.setItem(item)
        binding.root.setOnClickListener { onItemTap.invoke(item) }
      }
    }
  }

  companion object {
    const val VIEW_TYPE_SMALL = 0
    const val VIEW_TYPE_LARGE = 1
  }
}
