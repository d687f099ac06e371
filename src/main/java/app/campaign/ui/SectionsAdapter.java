package app.campaign.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.h_2;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.d_2;

import app.binding.AbstractRecyclerBinding;
import campaigns.ListViewModel;

import kotlin.Unit;

import java.util.List;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

/**
 * Outer list of sections, each holding its own nested list. Section data lives only in the differ,
 * not in a field of this adapter.
 */
public final class SectionsAdapter extends RecyclerView.g_2<SectionsAdapter.SectionViewHolder> {
    private final h_2 activity;
    private final Function1<ListItem, z_2> onItemTap;
    private final Function1<String, z_2> onSectionLinkTap;
    private final Function1<SectionViewHolder, z_2> onScrollFinished;
    private final SectionDiffCallback diffCallback;
    private final d_2<ListViewModel> differ;
    /**
     * One pool shared by every section's nested list, so item views can be reused across sections.
     */
    private final RecyclerView.u_2 recycledViewPool;

    public SectionsAdapter(h_2 activity, Function1<? super ListItem, z_2> onItemTap, Function1<? super String, z_2> onSectionLinkTap, Function1<? super SectionViewHolder, z_2> onScrollFinished) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(onItemTap, "onItemTap");
        Intrinsics.checkNotNullParameter(onSectionLinkTap, "onSectionLinkTap");
        Intrinsics.checkNotNullParameter(onScrollFinished, "onScrollFinished");
        this.activity = activity;
        this.onItemTap = (Function1<ListItem, z_2>) onItemTap;
        this.onSectionLinkTap = (Function1<String, z_2>) onSectionLinkTap;
        this.onScrollFinished = (Function1<SectionViewHolder, z_2>) onScrollFinished;
        this.diffCallback = new SectionDiffCallback();
        this.differ = new d_2<>(this, diffCallback);
        this.recycledViewPool = new RecyclerView.u_2();
    }

    public final class SectionDiffCallback extends androidx.recyclerview.widget.h_2.d_2<ListViewModel> {
        SectionDiffCallback() {
        }

        @Override
        public boolean a(ListViewModel oldItem, ListViewModel newItem) {
            Intrinsics.checkNotNullParameter(oldItem, "oldItem");
            Intrinsics.checkNotNullParameter(newItem, "newItem");
            return Intrinsics.areEqual(oldItem.getTitle(), newItem.getTitle()) && Intrinsics.areEqual(oldItem.getLink(), newItem.getLink()) && Intrinsics.areEqual(oldItem.getLinkText(), newItem.getLinkText()) && Intrinsics.areEqual(oldItem.getCampaigns(), newItem.getCampaigns()) && Intrinsics.areEqual(oldItem.getLocations(), newItem.getLocations());
        }

        @Override
        public boolean b(ListViewModel oldItem, ListViewModel newItem) {
            Intrinsics.checkNotNullParameter(oldItem, "oldItem");
            Intrinsics.checkNotNullParameter(newItem, "newItem");
            return Intrinsics.areEqual(oldItem.getTitle(), newItem.getTitle()) && oldItem.getCampaigns().size() == newItem.getCampaigns().size() && oldItem.getLocations().size() == newItem.getLocations().size();
        }
    }

    public final d_2<ListViewModel> getDiffer() {
        return this.differ;
    }

    @Override
    public void n(SectionViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        holder.bind(position);
    }

    @Override
    public SectionViewHolder p(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // Inflated with attachToRoot false, because RecyclerView attaches item views itself.
        View view = LayoutInflater.from(this.activity).inflate(2131427426, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "from(activity).inflate(R…n_section, parent, false)");
        return new SectionViewHolder(view, this.onSectionLinkTap);
    }

    public final void submitSections(List<ListViewModel> sections) {
        Intrinsics.checkNotNullParameter(sections, "sections");
        // The new list is handed to the differ. Item count and bind both read the differ's current
        // list, so they stay in step with each other.
        this.differ.d(sections);
    }

    @Override
    public int c() {
        return this.differ.a().size();
    }

    public final class SectionViewHolder extends RecyclerView.e0_2 {
        private final AbstractRecyclerBinding binding;
        private final Function1<String, z_2> onSectionLinkTap;

        public final class SectionScrollListener extends RecyclerView.t_2 {
            final SectionsAdapter adapter;
            final SectionViewHolder holder;

            SectionScrollListener(SectionsAdapter adapter, SectionViewHolder holder) {
                super();
                this.adapter = adapter;
                this.holder = holder;
            }

            @Override
            public void a(RecyclerView recyclerView, int newState) {
                Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
                // 0 is the idle scroll state, so onScrollFinished fires each time a nested list
                // stops scrolling.
                if (newState == 0) {
                    this.adapter.onScrollFinished.o(this.holder);
                }
            }
        }

        public SectionViewHolder(View itemView, Function1<? super String, z_2> onSectionLinkTap) {
            super(itemView);
            Intrinsics.checkNotNullParameter(itemView, "itemView");
            Intrinsics.checkNotNullParameter(onSectionLinkTap, "onSectionLinkTap");
            this.onSectionLinkTap = (Function1<String, z_2>) onSectionLinkTap;
            ViewDataBinding viewDataBinding = androidx.databinding.g_2.a(itemView);
            Intrinsics.checkNotNull(viewDataBinding);
            this.binding = (AbstractRecyclerBinding) viewDataBinding;
        }

        public final void bind(int position) {
            // Runs on every bind, so a recycled holder gets a new SectionAdapter and listeners for
            // its new position.
            final ListViewModel viewModel = SectionsAdapter.this.getDiffer().a().get(position);
            this.binding.list.setHasFixedSize(true);
            this.binding.list.setRecycledViewPool(SectionsAdapter.this.recycledViewPool);
            SectionAdapter adapter = new SectionAdapter(SectionsAdapter.this.activity, viewModel, SectionsAdapter.this.onItemTap);
            this.binding.list.setAdapter(adapter);
            this.binding.list.u();
            this.binding.list.l(new SectionScrollListener(SectionsAdapter.this, this));
            this.binding.setViewModel(viewModel);
            // Tapping retry passes the section link to onSectionLinkTap. Nothing happens when the
            // link is null.
            this.binding.retryButton.setOnClickListener(view -> onLinkClicked(viewModel, this, view));
        }

        private static final void onLinkClicked(ListViewModel viewModel, SectionViewHolder sectionViewHolder, View v) {
            Intrinsics.checkNotNullParameter(sectionViewHolder, "this$0");
            String link = viewModel.getLink();
            if (link != null) {
                sectionViewHolder.onSectionLinkTap.o(link);
            }
        }

        public final AbstractRecyclerBinding getBinding() {
            return this.binding;
        }
    }
}
