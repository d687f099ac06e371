/*
 * Shows search results in a RecyclerView, with an optional sponsored section at the top, then one
 * row per location, then a load-more row when more pages exist. The row layout is driven by the
 * current results object and the showLoadMore flag. Both setters trigger a full redraw. Taps on
 * locations, in result rows and inside the section, go to viewModel.postSearchResult. The
 * load-more row calls viewModel.performSearch(false). Scroll-idle events from the section's
 * horizontal list are passed back to the caller through onScrollFinished.
 */
package dk.ixlaren.trygoverskud.search

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import app.binding.AbstractRecyclerBinding
import app.binding.ItemRowBinding
import app.binding.ProgressButtonBinding
import campaigns.ListViewModel
import com.bumptech.glide.Glide
import app.discount.sheet.Shop as LocationViewModel
import dk.ixlaren.trygoverskud.R
import dk.ixlaren.trygoverskud.utils.ImageTransformation
import app.search.LocationSearchResultsViewModel
import app.search.SearchViewModel

class SearchAdapter(
    private val activity: FragmentActivity,
    private val lifecycleOwner: LifecycleOwner,
    private val viewModel: SearchViewModel,
    private val onScrollFinished:  (SectionViewHolder) -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Stays null until setResults is called; while null, getItemCount returns 0 so no rows are
     * bound.
     */
    private var results: LocationSearchResultsViewModel? = null
    /**
     * Selects the button (true) or the progress bar (false) in the load-more row; the row itself
     * exists only when hasMorePages() is true.
     */
    private var showLoadMore = false

    /**
     * Turns the load-more row back into a tappable button, for example after a page has arrived;
     * notifyDataSetChanged rebinds every row.
     */
    fun enableLoadMore() {
        showLoadMore = true
        notifyDataSetChanged()
    }

    fun setResults(data: LocationSearchResultsViewModel) {
        results = data
        notifyDataSetChanged()
    }

    /**
     * Counts locations plus one row for the sponsored section and one for load-more; e.g. 3
     * locations, a section and more pages give 5.
     */
    override fun getItemCount(): Int {
        return results?.run {
            locations.size + if (sponsoredSection != null) {
                1
            } else {
                0
            } + if (hasMorePages()) 1 else 0
        } ?: 0
    }

    /**
     * With a section and 3 locations plus more pages: position 0 is the section, 1–3 are results,
     * and 4 is load-more because 4 > 3 - 1 + 1.
     */
    override fun getItemViewType(position: Int): Int {
        return results?.run {
            when {
                position == 0 && sponsoredSection != null -> SPONSERED_SECTION
                // Results are shifted by one row when the sponsored section is shown
                hasMorePages() && position > locations.size - 1 + (if (sponsoredSection != null) 1 else 0) -> LOAD_MORE
                else -> SEARCH_RESULT
            }
        } ?: -1
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        results?.let {
            when (holder) {
                is SectionViewHolder -> {
                    it.sponsoredSection?.let {
                        // Rebuilds the section with the localized header string in place of the
                        // third field, keeping every other field.
                        val newSection = it.copy(it.campaigns, it.locations, activity.getString(R.string.search_sponsered_header), it.template, it.link, it.linkText)
                        holder.bind(newSection)
                    }
                }
                is SearchResultViewHolder -> {
                    // Reverses the one-row shift from getItemViewType so position 1 maps to
                    // locations[0] when a section is shown.
                    val resultIndex = if (it.sponsoredSection != null) position - 1 else position
                    holder.bind(it.locations[resultIndex])
                }
                is LoadMoreViewHolder -> {
                    holder.bind()
                }
            }
        }
    }

    /**
     * The else branch creates the load-more holder for LOAD_MORE and any other view type.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) : RecyclerView.ViewHolder {
        return when (viewType) {
            SPONSERED_SECTION -> {
                val view = LayoutInflater.from(activity).inflate(R.layout.item_campaign_section, parent, false)
                SectionViewHolder(view) {
                    viewModel.postSearchResult(it)
                }
            }
            SEARCH_RESULT -> {
                val view = LayoutInflater.from(activity).inflate(R.layout.item_search_result, parent, false)
                SearchResultViewHolder(view) {
                    viewModel.postSearchResult(it)
                }
            }
            else -> {
                val view = LayoutInflater.from(activity).inflate(R.layout.item_search_loading, parent, false)
                LoadMoreViewHolder(view) {
                    viewModel.performSearch(false)
                }
            }
        }
    }

    /**
     * Binds one location row, forwarding taps with the bound location.
     */
    inner class SearchResultViewHolder(
        itemView: View,  private val onItemTap: (LocationViewModel) -> Unit) : RecyclerView.ViewHolder(itemView) {
        private val binding: ItemRowBinding = DataBindingUtil.bind<ItemRowBinding>(itemView)!!
        lateinit var viewModel: LocationViewModel
        fun bind(viewModel: LocationViewModel) {
            this.viewModel = viewModel
            binding.setViewModel(viewModel)
            // Needed so LiveData exposed by the bound view model updates the row.
            binding.lifecycleOwner = lifecycleOwner
            binding.root.setOnClickListener {
                onItemTap(viewModel)
            }

            // Loading into the same ImageView on rebind replaces the previous request for a
            // recycled row.
            Glide.with(binding.root)
                .load(viewModel.heroImageUrl)
                .transform(ImageTransformation(ImageTransformation.defaultConfig))
                .into(binding.iconImage)
        }
    }

    /**
     * Hosts the sponsored section's nested list and reports when the user stops scrolling it.
     */
    inner class SectionViewHolder(itemView: View,  private val onItemTap: (LocationViewModel) -> Unit) : RecyclerView.ViewHolder(itemView) {
        val binding: AbstractRecyclerBinding = DataBindingUtil.bind<AbstractRecyclerBinding>(itemView)!!
        lateinit var section: ListViewModel
        fun bind(viewModel: ListViewModel) {
            section = viewModel
            val recyclerView = binding.list
            recyclerView.setHasFixedSize(true)
            // A fresh adapter is built on every bind, so the nested list always reflects the
            // section it was just given.
            recyclerView.adapter = SearchSectionAdapter(activity, viewModel, onItemTap)
            // Recycled holders would otherwise collect one extra listener per bind and fire
            // onScrollFinished repeatedly.
            recyclerView.clearOnScrollListeners()
            recyclerView.addOnScrollListener(SectionScrollListener())
            binding.setViewModel(viewModel)
        }

        inner class SectionScrollListener : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                when (newState) {
                    RecyclerView.SCROLL_STATE_IDLE -> {
                        onScrollFinished(this@SectionViewHolder)
                    }
                }
            }
        }
    }

    /**
     * Shows either a load-more button or a progress bar, depending on showLoadMore.
     */
    inner class LoadMoreViewHolder(itemView: View,  private val onLoadMoreTap: () -> Unit) : RecyclerView.ViewHolder(itemView) {
        private val binding: ProgressButtonBinding = DataBindingUtil.bind<ProgressButtonBinding>(itemView)!!

        fun bind() {
            binding.actionButton.setOnClickListener {
                // The flag is cleared before the request starts, so this row and any rebind show
                // the progress bar until enableLoadMore is called.
                showLoadMore = false
                updateVisibility()
                onLoadMoreTap()
            }
            updateVisibility()
        }

        /**
         * Exactly one of the two views is visible at a time.
         */
        fun updateVisibility() {
            binding.actionButton.visibility = if (showLoadMore) View.VISIBLE else View.GONE
            binding.progressBar.visibility = if (showLoadMore) View.GONE else View.VISIBLE
        }
    }

    companion object {
        private const val SPONSERED_SECTION = 2
        private const val SEARCH_RESULT = 0
        private const val LOAD_MORE = 1
    }
}
