/*
 * Holds fixed integer resource identifiers, exposed as constants, for the fragment package.
 */
package androidx.fragment;

public final class R$id {
    public static final int fragment_container_view_tag = 2131231045;
    public static final int special_effects_controller_view_tag = 2131231385;
    public static final int visible_removing_fragment_view_tag = 2131231504;
    
    /**
     * Private constructor prevents instantiating this constants-only class.
     */
    private R$id() {
    }
}
