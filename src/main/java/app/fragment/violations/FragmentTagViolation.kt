/*
 * Violation exception for adding a fragment via the <fragment> tag, naming the fragment and its
 * container.
 */
package app.fragment.violations

import android.view.ViewGroup
import androidx.fragment.app.Fragment

class FragmentTagViolation(
    fragment: Fragment,
    private val parentContainer: ViewGroup?
) :
    FragmentViolation(
        fragment,
        "Attempting to use <fragment> tag to add fragment $fragment to container $parentContainer"
    )
