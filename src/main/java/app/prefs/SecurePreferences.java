/*
 * Factory bound to one SecureStorage and one key prefix. It produces String delegates whose values
 * go through the storage's encrypted put and get under "prefix.property". Equality and hashing use
 * both fields, in the style of a data class. Instances come from
 * AppPreferences.securePreferencesWithPrefix.
 */
package app.prefs;

import dk.ixlaren.trygoverskud.utils.SecureStorage;

import kotlin.jvm.internal.Intrinsics;
import kotlin.properties.ReadWriteProperty;

/**
 * Creates property delegates for secure storage whose keys start with a common prefix.
 */
public final class SecurePreferences {

    private final SecureStorage preferences;
    private final String prefix;

    /**
     * Each call returns a new delegate, so each delegated property holds its own delegate.
     */
    public final ReadWriteProperty<Object, String> stringPref(String defaultValue) {
        return new SecurePreferenceDelegate<>(preferences, prefix, defaultValue, SecureStringGetter.INSTANCE, SecureStringSetter.INSTANCE);
    }

    /**
     * The same with a null default, for Kotlin callers (they cannot use stringPref$default).
     */
    public final ReadWriteProperty<Object, String> stringPref() {
        return stringPref(null);
    }

    // Default-argument helper: bit 0 of mask means defaultValue was omitted.
    public static ReadWriteProperty stringPref$default(SecurePreferences preferences, String defaultValue, int mask, Object handler) {
        // Bit 0 of the mask marks an omitted argument; mask 1 gives a null default, and mask 0
        // keeps the passed value.
        if ((mask & 1) != 0) {
            defaultValue = null;
        }

        return preferences.stringPref(defaultValue);
    }

    /**
     * Both fields are null-checked here, which lets hashCode and equals dereference them.
     */
    public SecurePreferences(SecureStorage preferences, String prefix) {
        Intrinsics.checkNotNullParameter(preferences, "preferences");
        Intrinsics.checkNotNullParameter(prefix, "prefix");
        this.preferences = preferences;
        this.prefix = prefix;
    }

    public boolean equals(Object other) {
        if(this == other) return true;
        if(!(other instanceof SecurePreferences)) return false;
        SecurePreferences prefs = (SecurePreferences) other;
        if(!Intrinsics.areEqual(this.preferences, prefs.preferences)) return false;
        if(!Intrinsics.areEqual(this.prefix, prefs.prefix)) return false;
        return true;
    }

    public int hashCode() {
        // Combines the two hashes with 31, so equal storage and prefix always hash equally.
        return this.preferences.hashCode() * 31 + this.prefix.hashCode();
    }

    public String toString() {
        return "SecurePreferences(preferences=" + this.preferences + ", prefix=" + this.prefix + ")";
    }
}
