/*
 * A Kotlin reflection callable descriptor for Java members that can be rebuilt through enhance;
 * the userData pair carries one key together with its value.
 */
package rd;

import kotlin.Pair;

import java.util.List;

import kotlin.reflect.jvm.internal.impl.types.KotlinType;

public interface JavaCallableMemberDescriptor extends kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor {
    /**
     * Returns a copy of this with the given return, parameter and receiver types and user data.
     */
    JavaCallableMemberDescriptor enhance(KotlinType returnType, List<KotlinType> valueParameters, KotlinType receiverType, Pair<kotlin.reflect.jvm.internal.impl.descriptors.CallableDescriptor.UserDataKey<?>, ?> userData);
}
