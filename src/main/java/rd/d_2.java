package rd;

import gd.u0_2;
import gd.z0_2;

public final class d_2 extends f_2 {
    private final u0_2 V;
    private final z0_2 U;
    private final z0_2 T;

    public d_2(gd.e_2 ownerDescriptor, z0_2 getterMethod, z0_2 setterMethod, u0_2 overriddenProperty) {
        // The property is mutable only when a setter method exists, and its name is taken from the
        // overridden property.
        super(ownerDescriptor, hd.g_2.l.b(), getterMethod.r(), getterMethod.h(), setterMethod != null, overriddenProperty.getName(), getterMethod.j(), null, gd.b_2.a_2.DECLARATION, false, null);
        this.V = overriddenProperty;
        this.T = getterMethod;
        this.U = setterMethod;
    }
}
