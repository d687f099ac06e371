/*
 * Flattens one ListViewModel into a single list of small cards, with campaigns first and then
 * locations. The list is built once when the adapter is created. Every card uses the same layout.
 * Only taps on location cards are forwarded.
 */
package dk.ixlaren.trygoverskud.search

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.binding.CardBindingBase
import app.campaign.ui.ListItem
import campaigns.ListViewModel
import app.discount.sheet.Shop as LocationViewModel
import dk.ixlaren.trygoverskud.R

class SearchSectionAdapter(
    private val activity: FragmentActivity,
    private val section: ListViewModel,
    private val onItemTap: (LocationViewModel) -> Unit) : RecyclerView.Adapter<SearchSectionAdapter.CampaignItemViewHolder>() {

    /**
     * Taken once from the section; a later change to section.campaigns or section.locations is not
     * reflected unless a new adapter is created.
     */
    private val items = section.campaigns.map {
            app.campaign.ui.ListItem.CampaignItem(
                it,
                section.template
            )
        } + section.locations.map {
        app.campaign.ui.ListItem.LocationItem(
            it
        )
    }

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: CampaignItemViewHolder, position: Int) {
        holder.bind(items[position])
    }

    /**
     * There is one view type, so every item, campaign or location, is inflated from
     * item_campaign_small.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) : CampaignItemViewHolder.CampaignItemBinder {
        val view = LayoutInflater.from(activity).inflate(R.layout.item_campaign_small, parent, false)
        return CampaignItemViewHolder.CampaignItemBinder(view, onItemTap)
    }

     sealed class CampaignItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        lateinit var item: ListItem
        abstract fun bind(item: ListItem)

        /**
         * Binds the item to the card and sets its click handler. A new handler replaces the old
         * one on each rebind.
         */
        class CampaignItemBinder(itemView: View,
                                 private val onCampaignItemTap: (LocationViewModel) -> Unit) : CampaignItemViewHolder(itemView) {
            private val binding: CardBindingBase = DataBindingUtil.bind<CardBindingBase>(itemView)!!

            override fun bind(item: ListItem) {
                this.item = item
                binding.setItem(item)
                binding.root.setOnClickListener {
                    // Campaign cards take the tap but do nothing; location cards pass their
                    // location to the callback.
                    when (item) {
                        is ListItem.CampaignItem -> {}
                        is ListItem.LocationItem -> onCampaignItemTap(item.location)
                    }
                }
            }
        }
    }

}
