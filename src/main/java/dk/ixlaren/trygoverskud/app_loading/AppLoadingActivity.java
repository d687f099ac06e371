package dk.ixlaren.trygoverskud.app_loading;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelLazy;

import app.binding.ImageBinding;

import dk.ixlaren.trygoverskud.R;
import kotlin.Lazy;

import deeplink.DeepLinkHandler;

import dk.ixlaren.trygoverskud.main.MainActivity;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

/**
 * Start-up screen that passes the launch intent to DeepLinkHandler and then moves straight on to
 * MainActivity.
 */
public final class AppLoadingActivity extends AppCompatActivity {
    private ImageBinding binding;
    private final Lazy viewModel;

    public AppLoadingActivity() {
        Function0 factoryProducer = new FactoryProvider(this);
        Function0 extrasProducer = new ExtrasProvider(null, this);
        this.viewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(DeepLinkHandler.class), new StoreProvider(this), factoryProducer, extrasProducer);
    }

    private final DeepLinkHandler getViewModel() {
        return (DeepLinkHandler) viewModel.getValue();
    }

    /**
     * Starts MainActivity in a new, cleared task unless this activity is already finishing; an open
     * MainActivity is kept (with the tab a link just showed) rather than created anew. In both
     * cases it then finishes this activity and those below it with the same affinity.
     */
    private final void navigateToMain() {
        if (!isFinishing()) {
            Intent intent = new Intent(this, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
        }
        finishAffinity();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_loading);
        ViewDataBinding viewBinding = DataBindingUtil.setContentView(this, R.layout.activity_app_loading);
        Intrinsics.checkNotNullExpressionValue(viewBinding, "setContentView(this, layoutId)");
        viewBinding.setLifecycleOwner(this);
        this.binding = (ImageBinding) viewBinding;
        // The launch intent is handled before navigation, because this activity finishes right
        // afterwards.
        getViewModel().handleDynamicLinks(this, getIntent());
        getViewModel().handleIntent(getIntent());
        navigateToMain();
    }
}
