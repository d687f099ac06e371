/*
 * Shows an about screen whose layout is bound to a VersionViewModel, and opens one of four bundled
 * HTML pages in WebActivity when the matching button is tapped. The view model comes from a
 * ViewModelLazy that is fed by this package's StoreProvider, FactoryProvider and ExtrasProvider.
 * It is first resolved in onCreate, when it is handed to the binding. onCreate also installs the
 * toolbar as the action bar with an up arrow and wires the buttons. onOptionsItemSelected closes
 * the screen for one menu item id.
 */
package dk.ixlaren.trygoverskud.about;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelLazy;

import app.binding.ActionsBindingBase;
import app.version.VersionViewModel;

import dk.ixlaren.trygoverskud.R;
import kotlin.Lazy;

import dk.ixlaren.trygoverskud.web.WebActivity;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

public final class AboutActivity extends AppCompatActivity {

    /**
     * Assigned in onCreate and null before it runs.
     */
    private ActionsBindingBase actionsBinding;
    /**
     * Resolved on the first getValue call, so the view model is looked up only when onCreate asks
     * for it.
     */
    private final Lazy viewModel;

    public AboutActivity() {
        Function0 factoryProducer = new FactoryProvider(this);
        // A null producer makes ExtrasProvider fall back to the activity's default creation
        // extras.
        Function0 extrasProducer = new ExtrasProvider(null, this);
        this.viewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(VersionViewModel.class), new StoreProvider(this), factoryProducer, extrasProducer);
    }

    private final VersionViewModel getViewModel() {
        return (VersionViewModel) viewModel.getValue();
    }

    /**
     * Each of these helpers forwards one fixed page name to openPage.
     */
    private static final void openDisclaimer(AboutActivity activity, View view) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.openPage("disclaimer.html");
    }

    private static final void openConsent(AboutActivity activity, View view) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.openPage("consent.html");
    }

    private static final void openConsentDebitCard(AboutActivity activity, View view) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.openPage("consent_debit_card.html");
    }

    private static final void openPrivacy(AboutActivity activity, View view) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.openPage("privacy.html");
    }

    private final void openPage(String str) {
        WebActivity.Companion.start(this, str);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ViewDataBinding contentView = DataBindingUtil.setContentView(this, R.layout.activity_about);
        Intrinsics.checkNotNullExpressionValue(contentView, "setContentView(this, layoutId)");
        contentView.setLifecycleOwner(this);
        // The cast requires the activity_about binding to be an ActionsBindingBase; otherwise it
        // throws ClassCastException.
        ActionsBindingBase actionBinding = (ActionsBindingBase) contentView;
        this.actionsBinding = actionBinding;
        actionBinding.setViewModel(getViewModel());
        setSupportActionBar(actionBinding.toolbarBinding.toolbar);
        ActionBar supportActionBar = getSupportActionBar();
        // getSupportActionBar can return null, so the up arrow is enabled only when an action bar
        // exists.
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
        }
        // Field names do not follow the pages: fourthButton opens the disclaimer, and
        // secondaryButton opens the debit card consent (contentScroll is no button).
        actionBinding.fourthButton.setOnClickListener(view -> AboutActivity.openDisclaimer(AboutActivity.this, view));
        actionBinding.primaryButton.setOnClickListener(view -> AboutActivity.openConsent(AboutActivity.this, view));
        actionBinding.secondaryButton.setOnClickListener(view -> AboutActivity.openConsentDebitCard(AboutActivity.this, view));
        actionBinding.thirdButton.setOnClickListener(view -> AboutActivity.openPrivacy(AboutActivity.this, view));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        // Only this one item id closes the screen; the superclass handler is still called for
        // every item, and its result is returned.
        if (item.getItemId() == 16908332) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
