package app.prefs;

import android.content.SharedPreferences;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KProperty;

/**
 * Generic property delegate for SharedPreferences.
 *
 * The preference key is the prefix, a dot and the name of the delegated property.
 */
final class PreferenceDelegate<T> implements ReadWriteProperty<Object, T> {

    private final SharedPreferences preferences;
    private final String prefix;
    private final T defaultValue;
    private final Function3<SharedPreferences, String, T, T> getter;
    private final Function3<SharedPreferences.Editor, String, T, SharedPreferences.Editor> setter;

    public PreferenceDelegate(final SharedPreferences sharedPreferences, final String prefix,
                              final T defaultValue,
                              final Function3<? super SharedPreferences,? super String, ? super T,? extends T> getter,
                              final Function3<? super SharedPreferences.Editor,? super String, ? super T,? extends SharedPreferences.Editor> setter) {
        // The default value alone is not checked, so a null default is allowed for the String
        // delegates.
        Intrinsics.checkNotNullParameter(sharedPreferences, "sharedPreferences");
        Intrinsics.checkNotNullParameter(prefix, "prefix");
        Intrinsics.checkNotNullParameter(getter, "getter");
        Intrinsics.checkNotNullParameter(setter, "setter");
        this.preferences = sharedPreferences;
        this.prefix = prefix;
        this.defaultValue = defaultValue;
        // The casts only narrow the wildcard types; the getter must return a T and the setter must
        // return the editor it was given, so setValue can call apply on it.
        this.getter = (Function3<SharedPreferences,String,T,T>)getter;
        this.setter = (Function3<SharedPreferences.Editor,String,T,SharedPreferences.Editor>)setter;
    }

    /**
     * Retrieve the given preference.
     *
     * @param thisRef Ignored. Signature only there due to generic KT property delegation semantics.
     * @param property Needed to produce a preference key for getting/storing a preference.
     * @return The value of the stored preference, or a default one, if the preference value has
     * not been set yet.
     */
    @Override
    public T getValue(final Object thisRef, final KProperty<?> property) {
        // thisRef must not be null, so these delegates only work on members of an object, never on
        // top-level properties.
        Intrinsics.checkNotNullParameter(thisRef, "thisRef");
        Intrinsics.checkNotNullParameter(property, "property");
        // The key is built on every read, so a prefix "user" and a property "token" read the key
        // "user.token"; renaming the property changes the key and loses the stored value.
        return getter.invoke(preferences, prefix + "." + property.getName(), defaultValue);
    }

    /**
     * Sets the given preference to a new value.
     *
     * @param thisRef Ignored. Signature only there due to generic KT property delegation semantics.
     * @param property Needed to produce a preference key for getting/storing a preference.
     * @param value    The value to be set.
     */
    @Override
    public void setValue(final Object thisRef, final KProperty<?> property, final T value) {
        Intrinsics.checkNotNullParameter(thisRef, "thisRef");
        Intrinsics.checkNotNullParameter(property, "property");
        // apply writes asynchronously and reports no failure; a read right after it still returns
        // the new value from memory.
        setter.invoke(preferences.edit(), prefix + "." + property.getName(), value).apply();
    }
}
