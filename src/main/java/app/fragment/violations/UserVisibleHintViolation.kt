/*
 * Violation exception for setting a fragment's user visible hint; the message records the
 * requested Boolean and the fragment.
 */
package app.fragment.violations

import androidx.fragment.app.Fragment

class UserVisibleHintViolation(
    fragment: Fragment,
    private val isVisibleToUser: Boolean
) :
    FragmentViolation(
        fragment,
        "Attempting to set user visible hint to $isVisibleToUser for fragment $fragment"
    )
