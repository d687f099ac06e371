/*
 * Lazily opens the app's plain SharedPreferences and a SecureStorage wrapped around that same
 * instance, then hands out prefix-scoped factories for Kotlin delegated properties. Neither Lazy
 * resolves until a getter first reads it. The secure storage initializer calls
 * getSharedPreferences, so first use of secure storage also opens the plain preferences. clearAll
 * empties both stores.
 */
package app.prefs;

import android.content.SharedPreferences;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import dk.ixlaren.trygoverskud.MainApplication;
import dk.ixlaren.trygoverskud.utils.SecureStorage;

import viewmodel.BaseService;

/**
 * App-wide shared preferences.
 *
 * The class serves to provide easy access to arbitrary shared preferences of the app, plain
 * or kept in secure storage.
 */
public final class AppPreferences extends BaseService {

    /**
     * Resolved once by SharedPreferencesProvider, under Kotlin's default synchronized lazy mode.
     */
    private final Lazy sharedPreferences;
    /**
     * Resolved once by SecureStorageProvider; depends on the sharedPreferences field already being
     * assigned.
     */
    private final Lazy securePreferences;

    private final SecureStorage getSecurePreferences() {
        return (SecureStorage)this.securePreferences.getValue();
    }

    private final SharedPreferences getSharedPreferences() {
        return (SharedPreferences)this.sharedPreferences.getValue();
    }

    public final void clearAll() {
        // commit() writes synchronously, unlike the apply() used by delegates, so the wipe is on
        // disk before secure storage is reset; its boolean result is ignored.
        this.getSharedPreferences().edit().clear().commit();
        this.getSecurePreferences().reset();
    }

    /**
     * Each call builds a new wrapper; two wrappers with the same prefix compare equal and address
     * the same keys.
     */
    public final PrefixedPreferences preferencesWithPrefix(final String prefix) {
        Intrinsics.checkNotNullParameter(prefix, "prefix");
        SharedPreferences sharedPreferences = this.getSharedPreferences();
        Intrinsics.checkNotNullExpressionValue(sharedPreferences, "sharedPreferences");
        return new PrefixedPreferences(sharedPreferences, prefix);
    }

    public final SecurePreferences securePreferencesWithPrefix(final String prefix) {
        Intrinsics.checkNotNullParameter(prefix, "prefix");
        return new SecurePreferences(this.getSecurePreferences(), prefix);
    }

    public AppPreferences() {
        // Assigned before securePreferences because the secure initializer reads this lazy.
        this.sharedPreferences = LazyKt.lazy(SharedPreferencesProvider.INSTANCE);

        // Creates the secure storage on first use, backed by the same shared preferences.
        final class SecureStorageProvider extends Lambda<SecureStorage> implements Function0<SecureStorage> {
            SecureStorageProvider() {
                super(0);
            }

            @Override
            public final SecureStorage invoke() {
                // The application singleton must already exist when secure storage is first used.
                MainApplication application = MainApplication.Companion.getInstance();
                SharedPreferences preferences = getSharedPreferences();
                Intrinsics.checkNotNullExpressionValue(preferences, "sharedPreferences");
                return new SecureStorage(application, preferences);
            }
        }
        this.securePreferences = LazyKt.lazy(new SecureStorageProvider());
    }
}
