/*
 * Runs the Search screen around one SearchViewModel. It inflates the data-bound layout and sends
 * the keyboard's search key, the three scope cards and the filter button to the model. It draws
 * what the model's LiveData publishes: result states go to SearchAdapter, a text id becomes a
 * toast, and a chosen shop opens a details sheet. On a first creation it fetches the sponsored
 * categories and runs an initial search. openFilter wires the filter sheet's listeners, and
 * onCreate calls it again for a sheet the fragment manager restored.
 */
package dk.ixlaren.trygoverskud.search

import analytics.AnalyticsScreen
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.SearchFragmentBinding
import app.location2.ShopDetailsFragment
import app.search.SearchViewModel
import dk.ixlaren.trygoverskud.R
import dk.ixlaren.trygoverskud.utils.trackScreen
import search.LocationSearchService

/**
 * The Search tab: a search bar (IME search), the scope selector (All / Shops / Webshops), the
 * filter sheet (categories and sort order), the result list with load more and a sponsored
 * section, a shop's details sheet, and search deep links.
 */
class SearchFragment : Fragment() {
    /**
     * Scoped to this fragment, so the model and its search state outlive view recreation and
     * configuration changes.
     */
    private val viewModel: SearchViewModel by viewModels()
    private lateinit var binding: SearchFragmentBinding
    private lateinit var adapter: SearchAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A filter sheet that the framework restored has neither its filter nor its listeners.
        (childFragmentManager.findFragmentByTag(TAG_FILTER) as? SearchFilterSheet)?.let { openFilter(it) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_search, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setViewModel(viewModel)
        // Rebuilt with each view and bound to the view's lifecycle, so it never outlives the views
        // it fills; the trailing lambda is passed empty.
        adapter = SearchAdapter(requireActivity(), viewLifecycleOwner, viewModel) { }
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter

        // Returning true only for the search action consumes that action; any other action returns
        // false, so the text field's default handling still runs.
        binding.loadingState.editText.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                viewModel.performSearch()
                true
            } else {
                false
            }
        }
        binding.emptyState.firstCard.setOnClickListener { viewModel.setSearchType(LocationSearchService.SearchScope.ALL) }
        binding.emptyState.secondCard.setOnClickListener { viewModel.setSearchType(LocationSearchService.SearchScope.MERCHANTS) }
        binding.emptyState.thirdCard.setOnClickListener { viewModel.setSearchType(LocationSearchService.SearchScope.WEBSHOPS) }
        // The button named clearButton opens the filter sheet with no restored instance, so a new
        // sheet is shown.
        binding.clearButton.setOnClickListener { openFilter() }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A null state is skipped and the list keeps its last rows; each non-null state replaces
        // the rows and turns the load-more row back on.
        viewModel.searchState.observe(viewLifecycleOwner) { state ->
            state ?: return@observe
            adapter.setResults(state)
            adapter.enableLoadMore()
        }
        // A non-null value is a string resource id, shown as a long toast.
        viewModel.resultCount.observe(viewLifecycleOwner) { textId ->
            if (textId != null) Toast.makeText(requireContext(), textId, Toast.LENGTH_LONG).show()
        }
        // The value itself is ignored: any change in suggestions makes the model rebuild its
        // search state, which the searchState observer then draws.
        viewModel.suggestions.observe(viewLifecycleOwner) { viewModel.refreshSearchState() }
        viewModel.searchResult.observe(viewLifecycleOwner) { shop ->
            shop ?: return@observe
            // The dismiss listener closes the sheet only while it is still attached, then clears
            // the result. LiveData hands its latest value to each new observer, so without
            // clearing, a recreated view would open the same shop again.
            val sheet = ShopDetailsFragment.newInstance(shop, AnalyticsScreen.SEARCH_LOCATION_DETAILS)
            sheet.setDismissListener {
                if (sheet.isAdded) sheet.dismissAllowingStateLoss()
                viewModel.clearSearchResult()
            }
            sheet.show(childFragmentManager, TAG_SHOP)
        }
        viewModel.observeDeepLinks(viewLifecycleOwner.lifecycle)
        // Both checks must pass; a restored fragment, or a model that already holds a state, skips
        // the initial sponsored fetch and search.
        if (savedInstanceState == null && viewModel.searchState.value == null) {
            viewModel.fetchAllSponsoredCategories()
            viewModel.performSearch()
        }
    }

    override fun onResume() {
        super.onResume()
        // Recorded on every resume, not once per creation.
        trackScreen(AnalyticsScreen.SEARCH)
    }

    /** The filter sheet edits a copy; apply takes it over and searches again, clear resets it. */
    fun openFilter(restored: SearchFilterSheet? = null) {
        // newInstance gets the live filter and either the restored sheet or a fresh one. The
        // listeners below are set on whatever it returns.
        val sheet = SearchFilterSheet.newInstance(viewModel.searchFilter, restored ?: SearchFilterSheet())
        // Apply copies categories and sort order into the live filter before searching, so
        // performSearch runs with the new values.
        sheet.setOnApplyListener { buffer ->
            viewModel.searchFilter.selectedCategories.value = buffer.selectedCategories.value
            viewModel.searchFilter.sortOrder.value = buffer.sortOrder.value
            sheet.dismissAllowingStateLoss()
            viewModel.performSearch()
            // A null selection counts as empty. With nothing chosen, all sponsored categories are
            // fetched; otherwise only the chosen ones, so picking one category asks for its
            // sponsored sections alone.
            val selected = buffer.selectedCategories.value.orEmpty()
            if (selected.isEmpty()) viewModel.fetchAllSponsoredCategories() else viewModel.fetchSponsoredCategories(selected)
        }
        // Clear resets to no categories and RECOMMENDED order, then does what an apply with
        // nothing chosen does.
        sheet.setOnClearListener {
            viewModel.searchFilter.selectedCategories.value = listOf()
            viewModel.searchFilter.sortOrder.value = dk.ixlaren.trygoverskud.models.model.SearchFilter.SortOrder.RECOMMENDED
            sheet.dismissAllowingStateLoss()
            viewModel.performSearch()
            viewModel.fetchAllSponsoredCategories()
        }
        // A restored sheet is already in the child fragment manager under TAG_FILTER; showing it
        // again would add a second one.
        if (restored == null) sheet.show(childFragmentManager, TAG_FILTER)
    }

    /**
     * The tags under which onCreate and findFragmentByTag callers find the two sheets again.
     */
    companion object {
        const val TAG_SHOP = "shop_details"
        const val TAG_FILTER = "search_filter"
    }
}
