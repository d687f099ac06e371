/*
 * Binds the Discover list to CampaignsViewModel and reacts to its LiveData. The sections are fed
 * into the adapter, empty messages are shown as a toast, and a selected campaign or shop opens as
 * a bottom sheet. Each sheet's close handler dismisses it and calls clearSelection. The view model
 * also takes over deep links for the life of the view.
 */
package dk.ixlaren.trygoverskud.campaigns

import analytics.AnalyticsScreen
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.ProgressListBinding
import app.campaign.ui.SectionsAdapter
import app.location2.ShopDetailsFragment
import campaigndetails.CampaignDetailsFragment
import campaigns.CampaignsViewModel
import dk.ixlaren.trygoverskud.R
import dk.ixlaren.trygoverskud.utils.trackScreen

/**
 * The Discover tab: campaign sections (each a horizontal list of campaigns and shops), a
 * campaign's details sheet, a shop's details sheet, and campaign/location deep links.
 */
class CampaignsFragment : Fragment() {
    private val viewModel: CampaignsViewModel by viewModels()
    private lateinit var binding: ProgressListBinding
    private lateinit var adapter: SectionsAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_campaigns, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        // Data binding reads the list state, such as progress, from the same view model that the
        // observers below use.
        binding.setListState(viewModel)
        // Item taps select through the view model and link taps open through it; the third
        // callback ignores its argument.
        adapter = SectionsAdapter(
            requireActivity(),
            { item -> viewModel.selectItem(item) },
            { link -> viewModel.openLink(link) },
            { _ -> }
        )
        binding.listView.layoutManager = LinearLayoutManager(requireContext())
        binding.listView.adapter = adapter
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A null list is sent as an empty list, so the adapter clears its sections instead of
        // keeping old ones.
        viewModel.campaigns.observe(viewLifecycleOwner) { sections -> adapter.submitSections(sections ?: emptyList()) }
        // A null id shows nothing; any other id is shown as a long toast each time it is emitted.
        viewModel.emptyMessageId.observe(viewLifecycleOwner) { id ->
            if (id != null) Toast.makeText(requireContext(), id, Toast.LENGTH_LONG).show()
        }
        viewModel.selectedCampaign.observe(viewLifecycleOwner) { campaign ->
            campaign ?: return@observe
            // LiveData gives its last value to a new observer, so the campaign would come back
            // after the view is recreated unless clearSelection runs on close.
            val sheet = CampaignDetailsFragment.newInstance(campaign)
            sheet.setListener {
                // Dismisses only when the sheet is still attached, then always clears the
                // selection so the same campaign is not shown again.
                if (sheet.isAdded) sheet.dismissAllowingStateLoss()
                viewModel.clearSelection()
            }
            // The child fragment manager ties the sheet to this fragment; TAG_CAMPAIGN is the tag
            // the sheet is stored under.
            sheet.show(childFragmentManager, TAG_CAMPAIGN)
        }
        viewModel.shopDetails.observe(viewLifecycleOwner) { shop ->
            shop ?: return@observe
            // The same pattern as the campaign sheet, reporting the shop screen to analytics under
            // DISCOVER_LOCATION_DETAILS.
            val sheet = ShopDetailsFragment.newInstance(shop, AnalyticsScreen.DISCOVER_LOCATION_DETAILS)
            sheet.setDismissListener {
                if (sheet.isAdded) sheet.dismissAllowingStateLoss()
                viewModel.clearSelection()
            }
            sheet.show(childFragmentManager, TAG_SHOP)
        }
        // Gets the view lifecycle, like the observers above, rather than the fragment's own
        // lifecycle.
        viewModel.observeDeepLinks(viewLifecycleOwner.lifecycle)
    }

    override fun onResume() {
        super.onResume()
        trackScreen(AnalyticsScreen.DISCOVER)
    }

    companion object {
        const val TAG_CAMPAIGN = "campaign_details"
        const val TAG_SHOP = "shop_details"

        fun newInstance() = CampaignsFragment()
    }
}
