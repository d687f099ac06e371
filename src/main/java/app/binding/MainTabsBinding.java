/*
 * Holds final references to a tabbed screen's views. These include a RecyclerView, a ViewPager2
 * with its TabLayout, header and footer layouts, two side frames, two buttons with a divider and a
 * nested TextPairBinding. It also keeps an OnboardingViewModel. Subclasses such as WelcomeBinding
 * pass the views through the constructor and implement setViewModel, and getViewModel returns
 * whatever that setter last stored.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import onboarding.OnboardingViewModel;

public abstract class MainTabsBinding extends ViewDataBinding {

    public final TextView emptyText;
    public final RecyclerView recyclerView;
    public final ConstraintLayout headerLayout;
    public final ConstraintLayout footerLayout;
    public final FrameLayout leftFrame;
    public final FrameLayout rightFrame;
    public final TabLayout tabLayout;
    /**
     * This is a nested binding object rather than a view. A subclass has to forward lifecycle
     * owner, invalidation and execution to it, as WelcomeBinding does.
     */
    public final TextPairBinding toolbarInclude;
    public final AppCompatButton primaryButton;
    public final View divider;
    public final AppCompatButton secondaryButton;
    public final ViewPager2 viewPager;
    protected OnboardingViewModel viewModel;

    protected MainTabsBinding(Object bindingComponent, View root, int localFieldCount, TextView emptyText, RecyclerView recyclerView, ConstraintLayout headerLayout, ConstraintLayout footerLayout, FrameLayout leftFrame, FrameLayout rightFrame, TabLayout tabLayout, TextPairBinding toolbarInclude, AppCompatButton primaryButton, View divider, AppCompatButton secondaryButton, ViewPager2 viewPager) {
        super(bindingComponent, root, localFieldCount);
        this.emptyText = emptyText;
        this.recyclerView = recyclerView;
        this.headerLayout = headerLayout;
        this.footerLayout = footerLayout;
        this.leftFrame = leftFrame;
        this.rightFrame = rightFrame;
        this.tabLayout = tabLayout;
        this.toolbarInclude = toolbarInclude;
        this.primaryButton = primaryButton;
        this.divider = divider;
        this.secondaryButton = secondaryButton;
        this.viewPager = viewPager;
    }

    /**
     * Returns the field as last written; it is null until a subclass setter assigns it.
     */
    public OnboardingViewModel getViewModel() {
        return this.viewModel;
    }

    public abstract void setViewModel(OnboardingViewModel viewModel);
}
