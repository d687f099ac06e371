/*
 * Violation exception for reusing a fragment; its message names the fragment and its previous ID.
 */
package app.fragment.violations

import androidx.fragment.app.Fragment

class FragmentReuseViolation(
    fragment: Fragment,
    private val previousFragmentId: String
) :
    FragmentViolation(
        fragment,
        "Attempting to reuse fragment $fragment with previous ID $previousFragmentId"
    )
