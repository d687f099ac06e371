/*
 * A Java property descriptor built from a getter method, and optionally a setter, that stand for
 * an overridden Kotlin property; all three descriptors are kept in fields. Modality, visibility
 * and source come from the getter, the annotations are always empty and the kind is always
 * DECLARATION.
 */
package rd;

import kotlin.reflect.jvm.internal.impl.descriptors.PropertyDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.SimpleFunctionDescriptor;
import kotlin.reflect.jvm.internal.impl.load.java.descriptors.JavaPropertyDescriptor;

public final class JavaForKotlinOverridePropertyDescriptor extends JavaPropertyDescriptor {
    private final PropertyDescriptor overriddenProperty;
    private final SimpleFunctionDescriptor setterMethod;
    private final SimpleFunctionDescriptor getterMethod;

    /**
     * getterMethod and overriddenProperty are dereferenced in the super call, so a null for either
     * throws NullPointerException; only setterMethod may be null.
     */
    public JavaForKotlinOverridePropertyDescriptor(kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor ownerDescriptor, SimpleFunctionDescriptor getterMethod, SimpleFunctionDescriptor setterMethod, PropertyDescriptor overriddenProperty) {
        // The property is mutable only when a setter method exists, and its name is taken from the
        // overridden property.
        super(ownerDescriptor, kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations.Companion.getEMPTY(), getterMethod.getModality(), getterMethod.getVisibility(), setterMethod != null, overriddenProperty.getName(), getterMethod.getSource(), null, kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor.Kind.DECLARATION, false, null);
        this.overriddenProperty = overriddenProperty;
        this.getterMethod = getterMethod;
        this.setterMethod = setterMethod;
    }
}
