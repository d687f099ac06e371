/*
 * Lets the user search for a shop location and hands the chosen one back to the calling screen as
 * an activity result. onCreate wires the data binding, the ListState view model, the adapter and a
 * custom layout manager, then runs a first search. Later searches start from the keyboard's search
 * action, and each delivery of results feeds the adapter. Visible rows are logged as
 * LOCATION_VIEWED events after a layout that follows new results, when scrolling stops and on
 * resume. Picking a shop sets RESULT_OK with the shop's uuid and name and finishes.
 */
package dk.ixlaren.trygoverskud.profile.claim_cashback

import analytics.AnalyticsEvent
import analytics.AnalyticsScreen
import analytics.AnalyticsTracker
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.MenuItem
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import common.SpacingItemDecoration
import app.binding.ListBinding
import app.discounts.DiscountsAdapter
import app.discounts.ListState
import dk.ixlaren.trygoverskud.R
import dk.ixlaren.trygoverskud.utils.hideKeyboard
import dk.ixlaren.trygoverskud.utils.showMessageDialog
import dk.ixlaren.trygoverskud.utils.trackScreen
import app.discount.sheet.Shop
import viewmodel.ServiceLocator

class ClaimCashbackSearchLocationActivity : AppCompatActivity() {
    private lateinit var binding: ListBinding
    private lateinit var searchAdapter: DiscountsAdapter
    /**
     * viewModels scopes the ListState to this activity, so it survives configuration changes and
     * is the same instance handed to the binding and the adapter.
     */
    private val viewModel by viewModels<ListState>()
    /**
     * Resolved when the activity is constructed; if no AnalyticsTracker is registered, this throws
     * IllegalArgumentException and the activity cannot be created.
     */
    private val analytics: AnalyticsTracker =
        ServiceLocator.instance.services[AnalyticsTracker::class.java] as? AnalyticsTracker
            ?: throw IllegalArgumentException("Service ${AnalyticsTracker::class.java.name} not registered")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_claim_cashback_search_location)
        // Without a lifecycle owner, LiveData expressions in the layout would not update.
        binding.lifecycleOwner = this

        binding.recyclerView.addItemDecoration(
            SpacingItemDecoration(
                context = this,
                res = R.dimen.search_bar_spacing
            )
        )

        binding.setViewModel(viewModel)

        setSupportActionBar(binding.toolbarBinding.toolbar)
        supportActionBar?.run {
            setDisplayHomeAsUpEnabled(true)
        }

        binding.headerView.editText.setOnEditorActionListener { view, actionId, event ->
            onEditorAction(binding, view, actionId, event)
        }

        // The extra "EXTRA_CHOSEN_LOCATION_ID" carries shop.uuid, not shop.id, so callers must
        // treat it as a uuid.
        viewModel.setOnShopSelected { shop ->
            setResult(
                Activity.RESULT_OK,
                Intent()
                    .putExtra("EXTRA_CHOSEN_LOCATION_ID", shop.uuid)
                    .putExtra("EXTRA_CHOSEN_LOCATION_NAME", shop.name)
            )
            finish()
        }

        searchAdapter = DiscountsAdapter(
            this,
            this,
            viewModel
        )

        // Set when new results arrive, so the visible locations are tracked after the next layout pass
        var shouldTrackLocations = false
        // Tracking runs here because view holders for new rows exist only after layout, so
        // tracking inside the results observer would find none. Clearing the flag first means each
        // delivery of results is logged once, not on every later layout.
        binding.recyclerView.layoutManager = object : LinearLayoutManager(this) {
            override fun onLayoutCompleted(state: RecyclerView.State?) {
                super.onLayoutCompleted(state)
                if (shouldTrackLocations) {
                    shouldTrackLocations = false
                    trackVisibleLocations()
                }
            }
        }

        binding.recyclerView.adapter = searchAdapter

        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // Only a settled scroll is logged, so the rows that pass by during a fling are not
                // logged.
                if (newState != RecyclerView.SCROLL_STATE_IDLE) {
                    return
                }

                trackVisibleLocations()
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // This cast relies on the LinearLayoutManager subclass set above.
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager

                if (!viewModel.isLoading &&
                    layoutManager.findLastCompletelyVisibleItemPosition() ==
                    viewModel.results.value?.locations?.size
                ) {
                    viewModel.isLoadingMore = false
                }
            }
        })

        viewModel.results.observe(this) { results ->
            if (results == null) return@observe

            // Page 1 is a fresh result set, so the list jumps to the top; other pages keep the
            // current scroll position.
            if (results.currentPage == 1) {
                binding.recyclerView.scrollToPosition(0)
            }

            // The flag is set before setData so that the layout pass caused by the new data
            // performs the tracking.
            shouldTrackLocations = true
            searchAdapter.setData(results)
        }

        viewModel.errors.observe(this) { errorMessageRes ->
            errorMessageRes?.let {
                showMessageDialog(
                    title = getString(R.string.common_error),
                    message = getString(it)
                )
                // Null error values are ignored; otherwise a dialog shows the string resource.
                searchAdapter.startLoadingMore()
            }
        }

        // Runs the initial search as soon as the screen is created, before the user types
        // anything.
        viewModel.search()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                // Hides the soft keyboard opened by the search field before the screen closes.
                binding.root.hideKeyboard()
                finish()
                return true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onResume() {
        super.onResume()
        trackScreen(AnalyticsScreen.CLAIM_CASHBACK_SEARCH)
        // On the first resume nothing is laid out yet, so this returns early; on later resumes the
        // rows on screen are logged again.
        trackVisibleLocations()
    }

    private fun onEditorAction(
        binding: ListBinding,
        view: TextView,
        actionId: Int,
        event: KeyEvent?
    ): Boolean {
        // Only the IME search action is consumed; returning false for other actions leaves them to
        // default handling.
        return when (actionId) {
            EditorInfo.IME_ACTION_SEARCH -> {
                view.hideKeyboard()
                // This is the same view model set on the binding in onCreate.
                binding.viewModel?.search()
                true
            }

            else -> false
        }
    }

    private fun trackVisibleLocations() {
        val layoutManager = binding.recyclerView.layoutManager as LinearLayoutManager
        val firstIndex = layoutManager.findFirstVisibleItemPosition()
        // NO_POSITION means the list is empty or not yet laid out, so nothing is logged.
        if (firstIndex == RecyclerView.NO_POSITION) return

        val lastIndex = layoutManager.findLastVisibleItemPosition()
        if (lastIndex == RecyclerView.NO_POSITION) return

        val shops = mutableListOf<Shop>()

        // The range includes partly visible rows: with first 3 and last 7, it checks 5 positions.
        // Holders that are not ItemViewHolder, or that have no viewModel, are skipped.
        for (i in firstIndex..lastIndex) {
            (binding.recyclerView.findViewHolderForAdapterPosition(i) as? DiscountsAdapter.ItemViewHolder)?.viewModel?.let {
                shops.add(it)
            }
        }

        // Logs one event per visible shop, with null ids sent as empty strings; a shop can be
        // logged again on every scroll stop.
        shops.forEach { shop ->
            analytics.logEvent(
                AnalyticsEvent.LOCATION_VIEWED,
                mapOf(
                    "user_id" to viewModel.userId.orEmpty(),
                    "location_id" to shop.id.orEmpty(),
                    "location_uuid" to shop.uuid.orEmpty(),
                )
            )
        }
    }
}
