/*
 * Shows the user's transaction list and a toggleable info popup for each item. onCreate binds the
 * layout to TransactionViewModel, fills a RecyclerView through TransactionsAdapter and subscribes
 * to the transactions and error-message LiveData. Only after that does it ask the view model to
 * load, so the first results reach registered observers. Taps from the adapter come back through
 * InfoWindowFunctionRef to showInfoWindow, which shares the popupWindow and anchorView fields with
 * onBackPressed.
 */
package dk.ixlaren.trygoverskud.profile.transactions;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupWindow;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelLazy;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import analytics.AnalyticsScreen;

import app.binding.ActivityTransactionsBinding;

import dk.ixlaren.trygoverskud.R;
import dk.ixlaren.trygoverskud.utils.AppUtilsKt;
import dk.ixlaren.trygoverskud.utils.PopupUtils;

import java.util.List;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import transactions.TransactionItem;
import transactions.TransactionViewModel;
import transactions.TransactionsAdapter;

public final class TransactionsActivity extends AppCompatActivity {
    private ActivityTransactionsBinding binding;
    private TransactionsAdapter transactionsAdapter;

    /**
     * The popup currently built for an item, or null. A back press dismisses it before the screen
     * is closed.
     */
    private PopupWindow popupWindow;

    /**
     * View the last popup was anchored to. A second tap on the same view closes the popup instead
     * of reopening it.
     */
    private View anchorView;

    private final Lazy viewModel = new ViewModelLazy(
            Reflection.getOrCreateKotlinClass(TransactionViewModel.class),
            new ViewModelStoreProvider(this),
            new DefaultViewModelFactoryProvider(this),
            new CreationExtrasProvider(null, this)
    );

    private TransactionViewModel getViewModel() {
        return (TransactionViewModel)this.viewModel.getValue();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityTransactionsBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_transactions);
        binding.setLifecycleOwner(this);
        binding.setViewModel(getViewModel());
        this.binding = binding;

        setSupportActionBar(binding.includedToolbar.toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        binding.recyclerView.addItemDecoration(
                new DividerItemDecoration(binding.recyclerView.getContext(),
                        DividerItemDecoration.VERTICAL)
        );
        // The adapter receives a function reference bound to this activity rather than a listener
        // interface, so item taps land in showInfoWindow.
        TransactionsAdapter adapter = new TransactionsAdapter(this, new InfoWindowFunctionRef(this));
        transactionsAdapter = adapter;

        final RecyclerView recyclerView = binding.recyclerView;
        // Declares that item changes do not alter the RecyclerView's own size, which lets it skip
        // relayout of the container when the list changes.
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);

        LiveData transactions = getViewModel().getTransactions();
        final class AdapterListObserver extends Lambda implements Function1 {
            AdapterListObserver() {
                super(1);
            }

            public final void onTransactionsChanged(List<TransactionItem> list) {
                // A null list is ignored, leaving the adapter's current items in place.
                if (list == null) return;
                transactionsAdapter.setItems(list);
            }

            @Override
            public Object invoke(Object o) {
                onTransactionsChanged((List) o);
                return Unit.INSTANCE;
            }
        }
        Function1 adapterObserver = new AdapterListObserver();
        // Observation is tied to this activity's lifecycle, so updates arrive only while it is
        // started and stop when it is destroyed.
        transactions.observe(this, new LiveDataObserverWrapper(adapterObserver));

        LiveData errorMessage = getViewModel().getErrorMessage();
        final class ErrorMessageObserver extends Lambda implements Function1 {
            ErrorMessageObserver() {
                super(1);
            }

            /**
             * The emitted value is a string resource id, not text. The dialog title is always the
             * shared common error string.
             */
            public final void showError(Integer it) {
                if (it == null) return;
                final TransactionsActivity activity = TransactionsActivity.this;
                String title = activity.getString(R.string.common_error);
                Intrinsics.checkNotNullExpressionValue(title, "getString(R.string.common_error)");
                String message = activity.getString(it);
                Intrinsics.checkNotNullExpressionValue(message, "getString(it)");
                AppUtilsKt.showMessageDialog(activity, title, message);
            }

            @Override
            public Object invoke(Object o) {
                showError((Integer) o);
                return Unit.INSTANCE;
            }
        }
        Function1 errorMessageObserver = new ErrorMessageObserver();
        errorMessage.observe(this, new LiveDataObserverWrapper(errorMessageObserver));

        // Called after both observers are registered, and on every onCreate, so a recreated
        // activity triggers another load.
        getViewModel().loadTransactions();
    }

    // Gives InfoWindowFunctionRef access to the private showInfoWindow
    public static final void access$showInfoWindow(TransactionsActivity activity, TransactionItem transaction, View view) {
        activity.showInfoWindow(transaction, view);
    }

    /**
     * Toggles the info popup for a tapped row. For example, a first tap on view A creates and
     * shows a popup at A, and a second tap on A dismisses it, clears popupWindow and returns. A
     * tap on B while A's popup is showing dismisses it and, because the anchors differ, builds and
     * shows a new popup at B.
     */
    private void showInfoWindow(TransactionItem transaction, View anchorView) {
        if (popupWindow != null) {
            if (popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
            if (Intrinsics.areEqual(anchorView, this.anchorView)) {
                popupWindow = null;
                return;
            }
        }

        popupWindow = null;
        // Popups are built from resource ids carried on the item. When neither id is present,
        // popupWindow stays null and nothing is shown, though the anchor is still recorded.
        Integer resId = transaction.getTitle().getResId();
        if (resId != null) {
            popupWindow = PopupUtils.createPopup(this, resId);
        }
        resId = transaction.getDescription().getValue();
        if (resId != null) {
            popupWindow = PopupUtils.createPopup(this, resId);
        }

        this.anchorView = anchorView;
        if (popupWindow != null) {
            if (popupWindow.isShowing()) {
                popupWindow.dismiss();
            } else {
                popupWindow.showAsDropDown(anchorView);
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open popup and leaves the screen in place. Only a press with no
        // popup showing finishes the activity.
        if (popupWindow != null && popupWindow.isShowing()) {
            if (popupWindow != null) {
                popupWindow.dismiss();
            }
        } else {
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Logged on every resume, including returns from other screens.
        AppUtilsKt.trackScreen(AnalyticsScreen.PROFILE_TRANSACTIONS, kotlin.collections.MapsKt.emptyMap());
    }
}
