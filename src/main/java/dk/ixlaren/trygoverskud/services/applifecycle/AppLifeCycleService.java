/*
 * Records the moment the app was first launched in preferences and publishes whether the whole app
 * process is in the foreground or the background. start() must run first: it stores the launch
 * time only if none is stored yet, then registers the service with the process lifecycle. After
 * that, onStart and onStop push ACTIVE and INACTIVE into the LiveData. The first-launch value is a
 * delegated long preference, read and written through a Kotlin property reference.
 */
package dk.ixlaren.trygoverskud.services.applifecycle;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ProcessLifecycleOwner;

import kotlin.properties.ReadWriteProperty;

import java.time.Instant;

import kotlin.reflect.KProperty;

import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;

import logging.Logger;

import app.prefs.AppPreferences;
import app.prefs.PrefixedPreferences;

import subscription.AppLifeCycleState;

import viewmodel.BaseService;

public final class AppLifeCycleService extends BaseService implements DefaultLifecycleObserver {
    private final AppPreferences preferencesService;
    /**
     * Epoch millis of the first launch; 0 means it has not been recorded yet
     */
    private final ReadWriteProperty<Object, Long> firstLaunchPreference;
    private final MutableLiveData<AppLifeCycleState> lifecycleState;
    private final PrefixedPreferences preferences;

    public AppLifeCycleService(AppPreferences preferencesService) {
        super();

        this.preferencesService = preferencesService;
        // Gives this service its own key prefix, so its preference keys cannot clash with those of
        // other services.
        this.preferences = preferencesService.preferencesWithPrefix("AppLifeCycleService");

        // The stored value defaults to 0L, which start() treats as not yet recorded.
        firstLaunchPreference = PrefixedPreferences.longPref$default(this.preferences, 0L, 1, null);

        lifecycleState = new MutableLiveData<>();
    }

    public final long getFirstLaunch() {
        // Reads through the delegate, passing this service and the firstLaunch property metadata
        // as the delegate contract requires.
        return firstLaunchPreference.getValue(this, delegatedProperties[0]);
    }

    private void setFirstLaunch(long firstLaunch) {
        firstLaunchPreference.setValue(this, delegatedProperties[0], firstLaunch);
    }

    public final MutableLiveData<AppLifeCycleState> getLifecycleState() {
        return lifecycleState;
    }

    @Override
    public void onStart(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onStart(owner);

        Logger.log("Moved to foreground");
        // MutableLiveData.setValue must run on the main thread, which is where process lifecycle
        // callbacks are delivered.
        this.lifecycleState.setValue(AppLifeCycleState.ACTIVE);
    }

    @Override
    public void onStop(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onStop(owner);

        Logger.log("Moved to background");
        this.lifecycleState.setValue(AppLifeCycleState.INACTIVE);
    }

    @Override
    public void start() {
        // Writing only when the value is 0 keeps the first recorded time across later starts.
        if (getFirstLaunch() == 0) {
            setFirstLaunch(Instant.now().toEpochMilli());
        }

        // If the process is already started when this runs, the lifecycle sends onStart right
        // away, so the state gets its first value without waiting for the next move to the
        // foreground.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    /**
     * Index 0 describes firstLaunch; "getFirstLaunch()J" is the JVM signature of its getter, which
     * returns a long.
     */
    static final KProperty<?>[] delegatedProperties = {
            Reflection.mutableProperty1(
                    new MutablePropertyReference1Impl(
                            AppLifeCycleService.class,
                            "firstLaunch",
                            "getFirstLaunch()J",
                            0
                    )
            )
    };
}
