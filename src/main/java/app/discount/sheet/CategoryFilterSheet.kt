/*
 * Shows a bottom sheet where the user sets a minimum discount with a slider and toggles location
 * categories, then reports the result through callbacks. newInstance puts the starting values in
 * the arguments bundle. onCreate copies them into two LiveData fields before onCreateView builds
 * the views. Each category chip watches a mapped view of the shared selection, so toggling a chip
 * updates its selected state. The apply button passes the current values to the listener.
 */
package app.discount.sheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.slider.Slider
import app.binding.AbstractSearchBinding
import app.binding.PanelBinding
import app.location.CategoryRepository
import app.search.SearchCategoryViewModel
import dk.ixlaren.trygoverskud.R
import dk.ixlaren.trygoverskud.models.model.LocationCategory
import io.noties.markwon.Markwon
import viewmodel.ServiceLocator

class CategoryFilterSheet : BottomSheetDialogFragment() {
    private lateinit var binding: AbstractSearchBinding
    private var onApplyListener: ((Int, Set<LocationCategory>) -> Unit)? = null
    private var onClearListener: (() -> Unit)? = null

    /**
     * Resolved when the sheet is constructed; a missing or wrongly typed registration throws
     * IllegalArgumentException at once.
     */
    private val repository = ServiceLocator.instance.services[CategoryRepository::class.java] as? CategoryRepository
        ?: throw IllegalArgumentException("Service ${CategoryRepository::class.java.name} not registered")
    private val selectedCategories = MutableLiveData<Set<LocationCategory>>(setOf())
    /**
     * Snapshot of the repository's categories at construction, so later updates are not seen; null
     * is treated as an empty list below.
     */
    private val allCategories: List<LocationCategory>? = repository.categories.value
    /**
     * Built on first use in onCreateView, leaving out the unknown category; each chip's selected
     * flag is true exactly while its category is in selectedCategories.
     */
    private val categories by lazy {
        (allCategories ?: listOf())
            .filter { it != LocationCategory.unknownCategory.first }
            .map { SearchCategoryViewModel(it, it.title, selectedCategories.map { s -> s.contains(it) }) }
    }
    private val minimumDiscount = MutableLiveData(0)

    companion object {
        private const val EXTRA_MINIMUM_DISCOUNT = "EXTRA_MINIMUM_DISCOUNT"
        private const val EXTRA_SELECTED_CATEGORIES = "EXTRA_SELECTED_CATEGORIES"

        fun newInstance(minimumDiscount: Int, selectedCategories: Set<LocationCategory>) =
            CategoryFilterSheet().apply {
                arguments = Bundle().apply {
                    putInt(EXTRA_MINIMUM_DISCOUNT, minimumDiscount)
                    putParcelableArrayList(EXTRA_SELECTED_CATEGORIES, ArrayList(selectedCategories))
                }
            }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate<AbstractSearchBinding>(inflater, R.layout.fragment_location_filter, container, false).apply {
            lifecycleOwner = viewLifecycleOwner
        }
        binding.searchButton.setOnClickListener { onApplyClick(it) }
        binding.filterButton.setOnClickListener { onClearClick(it) }
        categories.forEach { category ->
            DataBindingUtil.inflate<PanelBinding>(LayoutInflater.from(context), R.layout.item_search_category, null, false).also {
                it.setPanelModel(category)
                it.lifecycleOwner = this
                // Gives each chip its own id, since every chip is inflated from the same layout
                // and is added to both containers below.
                it.root.id = View.generateViewId()
                it.root.layoutParams = ConstraintLayout.LayoutParams(
                    ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT
                )
                it.root.setOnClickListener { v -> onCategoryClick(category, v) }
                binding.layout.addView(it.root)
                binding.flowLayout.addView(it.root)
            }
        }
        // The listener is attached before the value is set, so setting the value writes the same
        // number back into minimumDiscount.
        binding.slider.addOnChangeListener(::updateMinimumDiscount)
        binding.slider.value = minimumDiscount.value?.toFloat() ?: 0F

        val lang = Markwon.builder(requireContext()).build()
        // Re-renders the title as Markdown on each change; for example, a value of 25 is inserted
        // into the string resource.
        minimumDiscount.observe(viewLifecycleOwner) {
            binding.titleView.text = lang.toMarkdown(getString(R.string.discount_search_title_minimum_discount, it))
        }

        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing key or missing arguments both give 0, so the slider then starts at 0.
        minimumDiscount.value = arguments?.getInt(EXTRA_MINIMUM_DISCOUNT) ?: 0
        selectedCategories.value = arguments?.getParcelableArrayList<LocationCategory>(EXTRA_SELECTED_CATEGORIES)?.toSet() ?: setOf()
    }

    fun setOnApplyListener(listener: ((Int, Set<LocationCategory>) -> Unit)?) {
        onApplyListener = listener
    }

    fun setOnClearListener(listener: (() -> Unit)?) {
        onClearListener = listener
    }

    private fun onApplyClick(view: View) = onApplyListener?.invoke(minimumDiscount.value ?: 0, selectedCategories.value ?: setOf())

    private fun onClearClick(view: View) = onClearListener?.invoke()

    // Toggles the clicked category in the selection
    private fun onCategoryClick(category: SearchCategoryViewModel, view: View) {
        selectedCategories.apply {
            val catList = value ?: setOf()
            // Example: with {A}, clicking A gives {} and clicking B gives {A, B}; assigning the
            // new set updates every chip's mapped flag.
            val update = if (value?.contains(category.category) == true) {
                catList - category.category
            } else {
                catList + category.category
            }
            value = update
        }
    }

    private fun updateMinimumDiscount(slider: Slider?, value: Float, fromUser: Boolean) {
        // Truncates toward zero, so a slider value of 12.7 is stored as 12.
        minimumDiscount.value = value.toInt()
    }
}
