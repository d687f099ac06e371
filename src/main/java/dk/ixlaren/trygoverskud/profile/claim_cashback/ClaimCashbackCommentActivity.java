/*
 * Edits a free-text comment for a cashback claim and hands it back to the screen that started this
 * one. The starting text arrives in the "EXTRA_COMMENTS" intent extra and is copied into the
 * MessageViewModel's messages LiveData, which the layout binds to. On submit, the current value is
 * returned under the same extra key with RESULT_OK. The view model is resolved lazily through the
 * three provider objects in this package, so it lives in the activity's ViewModelStore and
 * survives configuration changes.
 */
package dk.ixlaren.trygoverskud.profile.claim_cashback;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelLazy;

import analytics.AnalyticsScreen;

import app.binding.ProfileFormBinding;

import app.discounts.MessageViewModel;

import dk.ixlaren.trygoverskud.R;
import dk.ixlaren.trygoverskud.utils.AppUtilsKt;

import kotlin.Lazy;
import kotlin.jvm.internal.Reflection;

public final class ClaimCashbackCommentActivity extends AppCompatActivity {

    private ProfileFormBinding binding;
    /**
     * Built on the first getValue, which happens in onCreate, and cached after that. The store
     * provider ties its lifetime to the activity's ViewModelStore rather than to one activity
     * instance.
     */
    private final Lazy viewModel = new ViewModelLazy(
            Reflection.getOrCreateKotlinClass(MessageViewModel.class),
            new ViewModelStoreProvider(this),
            new DefaultViewModelFactoryProvider(this),
            new CreationExtrasProvider(null, this)
    );

    private MessageViewModel getViewModel() {
        return (MessageViewModel) this.viewModel.getValue();
    }

    /**
     * The result carries whatever the bound view currently holds, including an empty string when
     * the caller passed no comment.
     */
    private void saveCommentAndFinish() {
        Intent data = new Intent().putExtra("EXTRA_COMMENTS", getViewModel().getMessages().getValue());
        setResult(Activity.RESULT_OK, data);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        String comment = getIntent().getStringExtra("EXTRA_COMMENTS");
        // Seeds the text only on a fresh start, or when a recreated activity finds no value. After
        // rotation the retained view model keeps the user's edits instead of being reset to the
        // original extra.
        if (savedInstanceState == null || getViewModel().getMessages().getValue() == null) {
            getViewModel().getMessages().setValue(comment != null ? comment : "");
        }

        ProfileFormBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_claim_cashback_comment);
        binding.setLifecycleOwner(this);
        binding.setViewModel(getViewModel());
        this.binding = binding;

        setSupportActionBar(binding.includedToolbar.toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        binding.submitButton.setOnClickListener(view -> saveCommentAndFinish());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Leaving via the Up arrow finishes without setResult, so the caller sees RESULT_CANCELED
        // and the edited text is dropped.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so coming back to this screen logs the screen view again.
        AppUtilsKt.trackScreen(AnalyticsScreen.CLAIM_CASHBACK_COMMENTS, kotlin.collections.MapsKt.emptyMap());
    }
}
