/*
 * Feeds a RecyclerView with search-result shops from a LocationSearchResultsViewModel and adds one
 * trailing load-more row while more pages exist. setData and startLoadingMore change state and
 * then redraw every row. getItemCount and getItemViewType decide row kinds from the same data, and
 * onCreateViewHolder builds the matching holder. Item taps reach ListState.chooseLocation through
 * ChooseLocationRef. The load-more row clears the adapter's loadingMore flag, redraws its buttons
 * and then calls ListState.setLoadingMore(false); every load-more holder reads that shared flag
 * when drawing.
 */
package app.discounts;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import app.binding.ItemRowBinding;
import app.binding.ProgressButtonBinding;
import app.discount.sheet.Shop;
import app.search.LocationSearchResultsViewModel;

import kotlin.Unit;

import dk.ixlaren.trygoverskud.R;
import dk.ixlaren.trygoverskud.utils.ImageTransformation;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class DiscountsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used only as the inflation context for both row layouts.
     */
    private final FragmentActivity activity;
    /**
     * Attached to each item row's binding so its data-bound views follow this owner's lifecycle.
     */
    private final LifecycleOwner lifecycleOwner;
    /**
     * Receives item selections and the load-more reset; each created item holder gets its own
     * ChooseLocationRef bound to it.
     */
    private final ListState viewModel;

    // Load more state
    private boolean loadingMore;

    // Data
    private LocationSearchResultsViewModel data;

    public DiscountsAdapter(FragmentActivity activity, LifecycleOwner lifecycleOwner, ListState viewModel) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(lifecycleOwner, "lifecycleOwner");
        Intrinsics.checkNotNullParameter(viewModel, "viewModel");

        this.activity = activity;
        this.lifecycleOwner = lifecycleOwner;
        this.viewModel = viewModel;
    }

    /**
     * Setting the flag and redrawing every row makes any load-more row show its action button
     * instead of the progress bar.
     */
    public final void startLoadingMore() {
        loadingMore = true;
        notifyDataSetChanged();
    }

    /**
     * Replaces the whole result set and redraws every row rather than reporting individual
     * changes.
     */
    public final void setData(LocationSearchResultsViewModel data) {
        Intrinsics.checkNotNullParameter(data, "data");
        this.data = data;
        notifyDataSetChanged();
    }

    /**
     * Row kinds; any other value reaching onCreateViewHolder, such as the -1 returned when data is
     * null, builds a load-more row.
     */
    private static final int viewTypeItem = 0;
    private static final int viewTypeLoadMore = 1;

    @Override
    public int getItemCount() {
        LocationSearchResultsViewModel data = DiscountsAdapter.this.data;
        // The list stays empty until setData is first called.
        if (data == null) return 0;

        int totalItemCount = data.getLocations().size();
        // Example: 3 shops with more pages gives 4 rows, the last being the load-more row.
        if (data.hasMorePages()) {
            totalItemCount += 1;
        }
        return totalItemCount;
    }

    @Override
    public int getItemViewType(int position) {
        LocationSearchResultsViewModel data = DiscountsAdapter.this.data;
        if (data == null) return -1;

        // With 3 shops, positions 0 to 2 are items, and position 3 exceeds size - 1 = 2, so it
        // becomes the load-more row.
        if (data.hasMorePages() && position > data.getLocations().size() - 1) {
            return viewTypeLoadMore;
        } else {
            return viewTypeItem;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        LocationSearchResultsViewModel data = DiscountsAdapter.this.data;
        // Without data nothing is bound, and the holder keeps whatever it showed before.
        if (data == null) return;

        if (holder instanceof ItemViewHolder) {
            // Item rows only occur at positions below the shop count, so this index stays within
            // the list.
            Shop viewModel = data.getLocations().get(position);
            ((ItemViewHolder) holder).bind(viewModel);
        } else if (holder instanceof LoadMoreViewHolder) {
            ((LoadMoreViewHolder) holder).bind();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");

        RecyclerView.ViewHolder holder;
        if (viewType == viewTypeItem) {
            View view = LayoutInflater.from(this.activity).inflate(
                    R.layout.item_search_result, parent, false
            );

            ListState viewModel = this.viewModel;
            // A fresh function reference for each holder, all bound to the same ListState.
            ChooseLocationRef chooseLocationRef = new ChooseLocationRef(viewModel);
            holder = new DiscountsAdapter.ItemViewHolder(view, chooseLocationRef);
        } else {
            View view = LayoutInflater.from(this.activity).inflate(
                    R.layout.item_search_loading, parent, false
            );
            // Local callback for the load-more row; it captures the adapter to reach its
            // ListState.
            final class LoadMoreTapAction extends Lambda<Unit> implements Function0<Unit> {

                LoadMoreTapAction() {
                    super(0);
                }

                public final void reset() {
                    // Clears the ListState's loading flag; the adapter's own flag was already
                    // cleared in onLoadMoreTapped before this runs.
                    DiscountsAdapter.this.viewModel.setLoadingMore(false);
                }

                @Override
                public Unit invoke() {
                    reset();
                    return Unit.INSTANCE;
                }
            }

            Function0 loadMoreTap = new LoadMoreTapAction();
            holder = new DiscountsAdapter.LoadMoreViewHolder(view, loadMoreTap);
        }
        return holder;
    }

    // Item view holder
    public final class ItemViewHolder extends RecyclerView.ViewHolder {

        private final ItemRowBinding binding;
        private final Function1<Shop, Unit> onItemTap;

        /**
         * The shop most recently passed to bind.
         */
        public Shop viewModel;

        public ItemViewHolder(View itemView, Function1<? super Shop, Unit> onItemTap) {
            super(itemView);
            Intrinsics.checkNotNullParameter(itemView, "itemView");
            Intrinsics.checkNotNullParameter(onItemTap, "onItemTap");

            // The unchecked cast narrows the wildcard type so invoke can take a Shop directly.
            this.onItemTap = (Function1<Shop, Unit>) onItemTap;
            ViewDataBinding binding = DataBindingUtil.bind(itemView);
            // Fails at once if the inflated view has no data binding layout.
            Intrinsics.checkNotNull(binding);
            this.binding = (ItemRowBinding) binding;
        }

        public final void setViewModel(Shop viewModel) {
            Intrinsics.checkNotNullParameter(viewModel, "<set-?>");
            this.viewModel = viewModel;
        }

        /**
         * The shop passed in was captured by the bind call that installed the listener, so a tap
         * reports the shop shown at that time.
         */
        private static final void onItemTapped(DiscountsAdapter.ItemViewHolder adapter, Shop viewModel, View view) {
            Intrinsics.checkNotNullParameter(adapter, "this$0");
            Intrinsics.checkNotNullParameter(viewModel, "$viewModel");
            adapter.onItemTap.invoke(viewModel);
        }

        public final void bind(final Shop viewModel) {
            Intrinsics.checkNotNullParameter(viewModel, "viewModel");

            setViewModel(viewModel);
            this.binding.setViewModel(viewModel);
            this.binding.setLifecycleOwner(DiscountsAdapter.this.lifecycleOwner);
            // Each bind replaces the click listener, so a recycled row reports only its current
            // shop; the hero image is then loaded with the default transformation config.
            this.binding.getRoot().setOnClickListener(v -> onItemTapped(ItemViewHolder.this, viewModel, v));

            ((RequestBuilder)Glide.with(this.binding.getRoot()).load(viewModel.getHeroImageUrl()).transform(
                    new ImageTransformation(ImageTransformation.Companion.getDefaultConfig())
            )).into(binding.iconImage);
        }
    }

    // LoadMore view holder
    public final class LoadMoreViewHolder extends RecyclerView.ViewHolder {

        private final ProgressButtonBinding binding;
        private final Function0<Unit> onLoadMoreTap;

        public LoadMoreViewHolder(View itemView, Function0<Unit> onLoadMoreTap) {
            super(itemView);
            Intrinsics.checkNotNullParameter(itemView, "itemView");
            Intrinsics.checkNotNullParameter(onLoadMoreTap, "onLoadMoreTap");

            this.onLoadMoreTap = onLoadMoreTap;

            ViewDataBinding binding = DataBindingUtil.bind(itemView);
            Intrinsics.checkNotNull(binding);
            this.binding = (ProgressButtonBinding) binding;
        }

        /**
         * The flag is cleared and the buttons redrawn before the callback runs, so this row
         * switches to the progress bar right away.
         */
        private static final void onLoadMoreTapped(final DiscountsAdapter this$0, final LoadMoreViewHolder viewHolder, View view) {
            Intrinsics.checkNotNullParameter(this$0, "this$0");
            Intrinsics.checkNotNullParameter(viewHolder, "this$1");

            this$0.loadingMore = false;
            viewHolder.updateButtons();
            viewHolder.onLoadMoreTap.invoke();
        }

        /**
         * The listener is set again on every bind because holders are reused, and the visibility
         * is then taken from the current loadingMore flag.
         */
        public final void bind() {
            this.binding.actionButton.setOnClickListener(v -> onLoadMoreTapped(DiscountsAdapter.this, LoadMoreViewHolder.this, v));
            updateButtons();
        }

        /**
         * When loadingMore is true the action button shows and the progress bar hides; when it is
         * false the reverse happens.
         */
        public final void updateButtons() {
            this.binding.actionButton.setVisibility(DiscountsAdapter.this.loadingMore ? View.VISIBLE : View.GONE);
            this.binding.progressBar.setVisibility(DiscountsAdapter.this.loadingMore ? View.GONE : View.VISIBLE);
        }
    }
}
