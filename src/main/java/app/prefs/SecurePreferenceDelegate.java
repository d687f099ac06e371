/*
 * Kotlin property delegate that reads and writes one value in SecureStorage through an injected
 * getter and setter pair. The key is rebuilt on every access as prefix, dot and property name. For
 * example, prefix "user" and property token give "user.token". The setter returns Unit, so there
 * is no editor or apply step: persistence happens entirely inside the setter.
 */
package app.prefs;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KProperty;

import dk.ixlaren.trygoverskud.utils.SecureStorage;

/**
 * Property delegate backed by secure storage; the key is the prefix, a dot and the property name.
 */
final class SecurePreferenceDelegate<T> implements ReadWriteProperty<Object, T> {

    /**
     * Shared with every other delegate made by the same SecurePreferences.
     */
    private final SecureStorage securePreferences;
    private final String prefix;
    /**
     * Returned by the getter when no value is stored; may be null for String delegates.
     */
    private final T defaultValue;
    private final Function3<SecureStorage, String, T, T> getter;
    private final Function3<SecureStorage, String, T, Unit> setter;

    @Override
    public T getValue(Object thisRef, KProperty<?> property) {
        // A null receiver, as for top-level properties, throws here.
        Intrinsics.checkNotNullParameter(thisRef, "thisRef");
        Intrinsics.checkNotNullParameter(property, "property");
        return this.getter.invoke(this.securePreferences, this.prefix + "." + property.getName(), this.defaultValue);
    }

    @Override
    public void setValue(Object thisRef, KProperty<?> property, T value) {
        Intrinsics.checkNotNullParameter(thisRef, "thisRef");
        Intrinsics.checkNotNullParameter(property, "property");
        // The key is built the same way as in getValue, so a value that is written is read back
        // under the same name.
        this.setter.invoke(this.securePreferences, this.prefix + "." + property.getName(), value);
    }

    public SecurePreferenceDelegate(SecureStorage securePreferences, String prefix, T defaultValue,
                                    Function3<? super SecureStorage, ? super String, ? super T, ? extends T> getter,
                                    Function3<? super SecureStorage, ? super String, ? super T, Unit> setter) {
        Intrinsics.checkNotNullParameter(securePreferences, "securePreferences");
        Intrinsics.checkNotNullParameter(prefix, "prefix");
        Intrinsics.checkNotNullParameter(getter, "getter");
        Intrinsics.checkNotNullParameter(setter, "setter");
        this.securePreferences = securePreferences;
        this.prefix = prefix;
        this.defaultValue = defaultValue;
        // Unchecked cast; the wildcards only widen what the function accepts, so storing it as the
        // exact type is consistent.
        this.getter = (Function3<SecureStorage, String, T, T>) getter;
        this.setter = (Function3<SecureStorage, String, T, Unit>) setter;
    }
}
