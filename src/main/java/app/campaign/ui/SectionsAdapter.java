/*
 * Shows a vertical list of sections, each with its own nested list. submitSections hands a new
 * section list to an AsyncListDiffer, which compares it with the current list using
 * SectionDiffCallback and sends the resulting updates to this adapter. getItemCount and each
 * holder's bind read the differ's current list. Binding a holder gives its nested list a fresh
 * SectionAdapter and a RecycledViewPool shared by every section. The holder routes item taps to
 * onItemTap, the retry button's link to onSectionLinkTap, and the end of a nested scroll to
 * onScrollFinished.
 */
package app.campaign.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.AsyncListDiffer;
import androidx.recyclerview.widget.DiffUtil;

import app.binding.AbstractRecyclerBinding;
import dk.ixlaren.trygoverskud.R;
import campaigns.ListViewModel;

import kotlin.Unit;

import java.util.List;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

public final class SectionsAdapter extends RecyclerView.Adapter<SectionsAdapter.SectionViewHolder> {
    private final FragmentActivity activity;
    private final Function1<ListItem, Unit> onItemTap;
    private final Function1<String, Unit> onSectionLinkTap;
    private final Function1<SectionViewHolder, Unit> onScrollFinished;
    private final SectionDiffCallback diffCallback;
    /**
     * Holds the only copy of the current sections; the adapter keeps no list of its own.
     */
    private final AsyncListDiffer<ListViewModel> differ;
    /**
     * One pool for all nested lists, so item views scrolled out of one section can be reused by
     * another section's list.
     */
    private final RecyclerView.RecycledViewPool recycledViewPool;

    public SectionsAdapter(FragmentActivity activity, Function1<? super ListItem, Unit> onItemTap, Function1<? super String, Unit> onSectionLinkTap, Function1<? super SectionViewHolder, Unit> onScrollFinished) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(onItemTap, "onItemTap");
        Intrinsics.checkNotNullParameter(onSectionLinkTap, "onSectionLinkTap");
        Intrinsics.checkNotNullParameter(onScrollFinished, "onScrollFinished");
        this.activity = activity;
        this.onItemTap = (Function1<ListItem, Unit>) onItemTap;
        this.onSectionLinkTap = (Function1<String, Unit>) onSectionLinkTap;
        this.onScrollFinished = (Function1<SectionViewHolder, Unit>) onScrollFinished;
        this.diffCallback = new SectionDiffCallback();
        // The differ is built with this adapter so the updates from each diff are dispatched
        // straight to it.
        this.differ = new AsyncListDiffer<>(this, diffCallback);
        this.recycledViewPool = new RecyclerView.RecycledViewPool();
    }

    public final class SectionDiffCallback extends DiffUtil.ItemCallback<ListViewModel> {
        SectionDiffCallback() {
        }

        @Override
        public boolean areContentsTheSame(ListViewModel oldItem, ListViewModel newItem) {
            Intrinsics.checkNotNullParameter(oldItem, "oldItem");
            Intrinsics.checkNotNullParameter(newItem, "newItem");
            // Null-tolerant equality on five fields; campaigns and locations are compared as whole
            // lists, element by element.
            return Intrinsics.areEqual(oldItem.getTitle(), newItem.getTitle()) && Intrinsics.areEqual(oldItem.getLink(), newItem.getLink()) && Intrinsics.areEqual(oldItem.getLinkText(), newItem.getLinkText()) && Intrinsics.areEqual(oldItem.getCampaigns(), newItem.getCampaigns()) && Intrinsics.areEqual(oldItem.getLocations(), newItem.getLocations());
        }

        @Override
        public boolean areItemsTheSame(ListViewModel oldItem, ListViewModel newItem) {
            Intrinsics.checkNotNullParameter(oldItem, "oldItem");
            Intrinsics.checkNotNullParameter(newItem, "newItem");
            // A section's identity is its title plus the sizes of its two lists, so a section "A"
            // going from 3 to 4 campaigns counts as removed and inserted, not changed. size() is
            // called on both lists, so neither may be null.
            return Intrinsics.areEqual(oldItem.getTitle(), newItem.getTitle()) && oldItem.getCampaigns().size() == newItem.getCampaigns().size() && oldItem.getLocations().size() == newItem.getLocations().size();
        }
    }

    public final AsyncListDiffer<ListViewModel> getDiffer() {
        return this.differ;
    }

    @Override
    public void onBindViewHolder(SectionViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        holder.bind(position);
    }

    @Override
    public SectionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToRoot is false because RecyclerView attaches the row itself; parent is passed
        // only so the layout params resolve.
        View view = LayoutInflater.from(this.activity).inflate(R.layout.item_campaign_section, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "from(activity).inflate(R…n_section, parent, false)");
        return new SectionViewHolder(view, this.onSectionLinkTap);
    }

    public final void submitSections(List<ListViewModel> sections) {
        Intrinsics.checkNotNullParameter(sections, "sections");
        // The diff finishes after this returns, and until then getItemCount still reports the old
        // list. AsyncListDiffer ignores a resubmitted identical List instance, so changed sections
        // need a new List object.
        this.differ.submitList(sections);
    }

    @Override
    public int getItemCount() {
        return this.differ.getCurrentList().size();
    }

    public final class SectionViewHolder extends RecyclerView.ViewHolder {
        private final AbstractRecyclerBinding binding;
        private final Function1<String, Unit> onSectionLinkTap;

        /**
         * Reports its holder to onScrollFinished each time the nested list comes to rest.
         */
        public final class SectionScrollListener extends RecyclerView.OnScrollListener {
            final SectionsAdapter adapter;
            final SectionViewHolder holder;

            SectionScrollListener(SectionsAdapter adapter, SectionViewHolder holder) {
                super();
                this.adapter = adapter;
                this.holder = holder;
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
                // 0 is RecyclerView.SCROLL_STATE_IDLE, so the callback fires once the scroll,
                // fling included, has stopped.
                if (newState == 0) {
                    this.adapter.onScrollFinished.invoke(this.holder);
                }
            }
        }

        public SectionViewHolder(View itemView, Function1<? super String, Unit> onSectionLinkTap) {
            super(itemView);
            Intrinsics.checkNotNullParameter(itemView, "itemView");
            Intrinsics.checkNotNullParameter(onSectionLinkTap, "onSectionLinkTap");
            this.onSectionLinkTap = (Function1<String, Unit>) onSectionLinkTap;
            // bind returns null when the view is not a data-binding layout, and the check then
            // throws. The cast depends on item_campaign_section generating
            // AbstractRecyclerBinding.
            ViewDataBinding viewDataBinding = DataBindingUtil.bind(itemView);
            Intrinsics.checkNotNull(viewDataBinding);
            this.binding = (AbstractRecyclerBinding) viewDataBinding;
        }

        public final void bind(int position) {
            // position must index the differ's current list, the same list getItemCount reported.
            final ListViewModel viewModel = SectionsAdapter.this.getDiffer().getCurrentList().get(position);
            this.binding.list.setHasFixedSize(true);
            this.binding.list.setRecycledViewPool(SectionsAdapter.this.recycledViewPool);
            // A new nested adapter is made on every bind and replaces whatever section the
            // recycled holder showed before.
            SectionAdapter adapter = new SectionAdapter(SectionsAdapter.this.activity, viewModel, SectionsAdapter.this.onItemTap);
            this.binding.list.setAdapter(adapter);
            // Without this, a recycled holder would keep its earlier listeners and report one
            // scroll stop several times. Every other listener on this list is removed as well.
            this.binding.list.clearOnScrollListeners();
            this.binding.list.addOnScrollListener(new SectionScrollListener(SectionsAdapter.this, this));
            this.binding.setViewModel(viewModel);
            // The lambda captures this bind's viewModel, so a recycled holder sends the link of
            // the section it shows now.
            this.binding.retryButton.setOnClickListener(view -> onLinkClicked(viewModel, this, view));
        }

        private static final void onLinkClicked(ListViewModel viewModel, SectionViewHolder sectionViewHolder, View v) {
            Intrinsics.checkNotNullParameter(sectionViewHolder, "this$0");
            String link = viewModel.getLink();
            // A section with no link ignores taps on the retry button.
            if (link != null) {
                sectionViewHolder.onSectionLinkTap.invoke(link);
            }
        }

        public final AbstractRecyclerBinding getBinding() {
            return this.binding;
        }
    }
}
