package dk.ixlaren.trygoverskud.search

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.map
import app.binding.CardTextBinding2 as CardTextBinding
import app.binding.PanelBinding
import app.binding.SummaryBindingBase
import app.location.CategoryRepository
import app.search.SearchCategoryViewModel
import app.search.SortOrderViewModel
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import dk.ixlaren.trygoverskud.R
import dk.ixlaren.trygoverskud.models.model.LocationCategory
import dk.ixlaren.trygoverskud.models.model.SearchFilter
import viewmodel.ServiceLocator

/**
 * An advanced search filter sheet.
 */
class SearchFilterSheet : BottomSheetDialogFragment() {

    companion object {

        /**
         * Creates an new instance of the search filter sheet, or gives [sheet], one that the framework
         * recreated without it, its filter.
         */
        fun newInstance(searchFilter: SearchFilter, sheet: SearchFilterSheet = SearchFilterSheet()): SearchFilterSheet {

            // The searchFilter is used as a temporary buffer, until the user presses the 'apply' and then the filter is made publicly available.
            val searchFilterBuffer = SearchFilter()

            // Each value is copied into a fresh SearchFilter, so toggling chips or sort order
            // edits only this buffer until apply hands it to the listener.
            searchFilterBuffer.searchQuery.value = searchFilter.searchQuery.value
            searchFilterBuffer.selectedCategories.value = searchFilter.selectedCategories.value
            searchFilterBuffer.type.value = searchFilter.type.value
            searchFilterBuffer.sortOrder.value = searchFilter.sortOrder.value

            sheet.searchFilter = searchFilterBuffer
            return sheet
        }
    }

    /**
     * Resolved when the fragment is constructed, so the service must already be registered or
     * creating the sheet throws IllegalArgumentException.
     */
    private val categoryService: CategoryRepository =
        ServiceLocator.instance.services[CategoryRepository::class.java] as? CategoryRepository
            ?: throw IllegalArgumentException("Service " + CategoryRepository::class.java.name + " not registered")
    /**
     * Read once at construction; categories arriving later in the repository are not picked up,
     * and null yields no category chips.
     */
    private val categories: List<LocationCategory>? = categoryService.categories.value

    private lateinit var binding: SummaryBindingBase

    lateinit var searchFilter: SearchFilter

    private val categoryViewModels by lazy {
        // The unknown category is never offered as a chip.
        (categories ?: emptyList()).filter { it != LocationCategory.unknownCategory.first }.map {
            SearchCategoryViewModel(
                it,
                it.title,
                searchFilter.selectedCategories.map { selectedCategories ->
                    selectedCategories.contains(it)
                }
            )
        }
    }

    private val sortOrderViewModels by lazy {
        SearchFilter.SortOrder.values().map {
            SortOrderViewModel(
                it,
                getString(it.titleResource),
                searchFilter.sortOrder.map { selectedSortOrder ->
                    selectedSortOrder == it
                }
            )
        }
    }

    private var applyListener: ((SearchFilter) -> Unit)? = null
    private var clearListener: (() -> Unit)? = null

    /**
     * Called to have the fragment instantiate its user interface view.
     *
     * @param inflater The LayoutInflater object that can be used to inflate views in the fragment,
     * @param container If non-null, this is the parent view that the fragment's UI should be attached to. The fragment should not add the view itself, but this can be used to generate the LayoutParams of the view.
     * @param savedInstanceState If non-null, this fragment is being re-constructed from a previous saved state as given here.
     * @return Return the View for the fragment's UI, or null.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val binding =
            DataBindingUtil.inflate<SummaryBindingBase>(inflater, R.layout.fragment_search_filter, container, false)

        // Bound to the view lifecycle so observers stop when the view is destroyed, while the
        // fragment itself may outlive it.
        binding.lifecycleOwner = this.viewLifecycleOwner
        this.binding = binding

        binding.actionButton.setOnClickListener { this.onApplyClick(it) }
        binding.cancelButton.setOnClickListener { this.onClearClick(it) }

        // Populate category filters
        for (categoryViewModel in categoryViewModels) {

            val categoryBinding = DataBindingUtil.inflate<PanelBinding>(LayoutInflater.from(context), R.layout.item_search_category, null, false).apply {
                setPanelModel(categoryViewModel)
                lifecycleOwner = this@SearchFilterSheet
                // Generated ids are required for the flow helper to reference each chip; without
                // them the views cannot be laid out by the flow.
                root.id = View.generateViewId()
                root.layoutParams = ConstraintLayout.LayoutParams(
                    ConstraintLayout.LayoutParams.WRAP_CONTENT,
                    ConstraintLayout.LayoutParams.WRAP_CONTENT
                )
                root.setOnClickListener { this@SearchFilterSheet.onCategoryClick(categoryViewModel, it) }
            }

            // The view is added to the parent layout first and then registered with the flow,
            // which only positions views already in that layout.
            binding.categoryLayout.addView(categoryBinding.root)
            binding.buttonFlow.addView(categoryBinding.root)
        }

        // Populate sort order
        for (sortOrderViewModel in sortOrderViewModels) {

            val sortOrderBinding = DataBindingUtil.inflate<CardTextBinding>(LayoutInflater.from(context), R.layout.item_search_sort_category, null, false).apply {
                lifecycleOwner = this@SearchFilterSheet
                setLabel(sortOrderViewModel.title)
                setViewModel(sortOrderViewModel)
                root.id = View.generateViewId()
                root.layoutParams = ConstraintLayout.LayoutParams(
                    ConstraintLayout.LayoutParams.WRAP_CONTENT,
                    ConstraintLayout.LayoutParams.WRAP_CONTENT
                )
                root.setOnClickListener { this@SearchFilterSheet.onSortOrderClick(sortOrderViewModel, it) }
            }

            binding.footerLayout.addView(sortOrderBinding.root)
            binding.footerFlow.addView(sortOrderBinding.root)
        }


        // Expanding on show avoids the sheet opening half collapsed and hiding sort options at the
        // bottom.
        dialog?.setOnShowListener { expandSheet(it) }

        return binding.root
    }

    /**
     * Sets a callback for when the apply button is clicked
     *
     * @param listener The callback
     */
    fun setOnApplyListener(listener: ((SearchFilter) -> Unit)?) {
        this.applyListener = listener
    }

    /**
     * Sets a callback for when the clear button is clicked
     *
     * @param listener The callback
     */
    fun setOnClearListener(listener: (() -> Unit)?) {
        this.clearListener = listener
    }

    private fun onApplyClick(view: View) {
        // Passes the buffer itself, not a copy, so the receiver shares the object this sheet keeps
        // editing.
        applyListener?.invoke(searchFilter)
    }

    private fun onClearClick(view: View) {
        // Clearing only notifies the listener; the buffer's selections stay as they are.
        clearListener?.invoke()
    }

    private fun onCategoryClick(categoryViewModel: SearchCategoryViewModel, view: View) {
        // A null selection is treated as empty, so the first click adds one category.
        val selectedCategories = searchFilter.selectedCategories.value ?: emptyList()

        if (selectedCategories.contains(categoryViewModel.category)) {
            // Toggle: a selected category is removed, an unselected one appended, so each click
            // flips exactly that chip.
            searchFilter.selectedCategories.value = selectedCategories - categoryViewModel.category
        } else {
            searchFilter.selectedCategories.value = selectedCategories + categoryViewModel.category
        }
    }

    private fun onSortOrderClick(sortOrderViewModel: SortOrderViewModel, view: View) {
        // Sort order is single choice; selecting one replaces the previous value.
        searchFilter.sortOrder.value = sortOrderViewModel.sortOrder
    }

    private fun expandSheet(di: DialogInterface) {

        // Quietly does nothing if the dialog is not a bottom sheet or its container view is
        // absent.
        val dialog = di as? BottomSheetDialog ?: return
        val container = dialog.findViewById<FrameLayout>(R.id.design_bottom_sheet) ?: return

        BottomSheetBehavior.from(container).state = BottomSheetBehavior.STATE_EXPANDED
    }
}
