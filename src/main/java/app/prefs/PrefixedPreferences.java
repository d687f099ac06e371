package app.prefs;

import android.content.SharedPreferences;

import kotlin.jvm.internal.Intrinsics;
import kotlin.properties.ReadWriteProperty;

/**
 * Creates property delegates for SharedPreferences whose keys start with a common prefix.
 */
public final class PrefixedPreferences {

    private final SharedPreferences preferences;
    private final String prefix;

    /**
     * Create an instance for setting and getting Boolean preferences.
     *
     * @param defaultValue The value to be returned if there is no previously-stored value in the
     *                     shared preferences.
     * @return A preference delegate that must then be used as a property delegate.
     */
    public final ReadWriteProperty<Object, Boolean> booleanPref(final boolean defaultValue) {
        // The boolean is boxed to a Boolean here; the shared singleton getter and setter hold no
        // state, so one pair serves every delegate.
        return new PreferenceDelegate<>(preferences, prefix, defaultValue,
                BooleanGetter.INSTANCE, BooleanSetter.INSTANCE);
    }

    // Default-argument helper: bit 0 of mask means defaultValue was omitted.
    public static ReadWriteProperty booleanPref$default(PrefixedPreferences preferences, boolean defaultValue, int mask, Object handler) {
        // Kotlin callers that omit defaultValue pass a mask with bit 0 set; the value passed in is
        // then ignored and false is used.
        if ((mask & 1) != 0) {
            defaultValue = false;
        }

        return preferences.booleanPref(defaultValue);
    }

    /**
     * Create an instance for setting and getting Long preferences.
     *
     * @param defaultValue The value to be returned if there is no previously-stored value in the
     *                     shared preferences.
     * @return A preference delegate that must then be used as a property delegate.
     */
    public final ReadWriteProperty<Object, Long> longPref(final long defaultValue) {
        return new PreferenceDelegate<>(preferences, prefix, defaultValue,
                LongGetter.INSTANCE, LongSetter.INSTANCE);
    }

    // Default-argument helper: bit 0 of mask means defaultValue was omitted.
    public static ReadWriteProperty longPref$default(PrefixedPreferences preferences, long defaultValue, int mask, Object handler) {
        // With bit 0 set the default is 0L, so an unset long preference reads as zero.
        if ((mask & 1) != 0) {
            defaultValue = 0L;
        }

        return preferences.longPref(defaultValue);
    }

    /**
     * Create an instance for setting and getting Strings preferences.
     *
     * @param defaultValue The value to be returned if there is no previously-stored value in the
     *                     shared preferences.
     * @return A preference delegate that must then be used as a property delegate.
     */
    public final ReadWriteProperty<Object, String> stringPref(final String defaultValue) {
        return new PreferenceDelegate<>(preferences, prefix, defaultValue,
                StringGetter.INSTANCE, StringSetter.INSTANCE);
    }

    /**
     * The same with a null default, for Kotlin callers (they cannot use stringPref$default).
     */
    public final ReadWriteProperty<Object, String> stringPref() {
        return stringPref(null);
    }

    // Default-argument helper: bit 0 of mask means defaultValue was omitted.
    public static ReadWriteProperty stringPref$default(PrefixedPreferences preferences, String defaultValue, int mask, Object handler) {
        // With bit 0 set the default is null, so an unset string preference reads as null rather
        // than an empty string.
        if ((mask & 1) != 0) {
            defaultValue = null;
        }

        return preferences.stringPref(defaultValue);
    }

    /**
     * Delegates made from one instance share its store and prefix; two properties with the same
     * name under the same prefix share one key.
     */
    public PrefixedPreferences(final SharedPreferences preferences, final String prefix) {
        Intrinsics.checkNotNullParameter(preferences, "preferences");
        Intrinsics.checkNotNullParameter(prefix, "prefix");
        this.preferences = preferences;
        this.prefix = prefix;
    }

    /**
     * Equality needs the same store and an equal prefix; two instances over one store with the
     * prefixes "a" and "b" are not equal.
     */
    public boolean equals(Object other) {
        if(this == other) return true;
        if(!(other instanceof PrefixedPreferences)) return false;
        PrefixedPreferences prefs = (PrefixedPreferences) other;
        if(!Intrinsics.areEqual(this.preferences, prefs.preferences)) return false;
        if(!Intrinsics.areEqual(this.prefix, prefs.prefix)) return false;
        return true;
    }

    public int hashCode() {
        // Both fields are non-null from the constructor, so no null guard is needed here.
        return this.preferences.hashCode() * 31 + this.prefix.hashCode();
    }

    public String toString() {
        return "Preferences(preferences=" + this.preferences + ", prefix=" + this.prefix + ")";
    }
}
