/*
 * Violation for reading a fragment's target fragment, built on MessageFragmentViolation with a
 * fixed message.
 */
package app.fragment.violations

import androidx.fragment.app.Fragment

class TargetFragmentViolation(fragment: Fragment) :
    MessageFragmentViolation(
        fragment, "Attempting to get target fragment from fragment " + fragment
    )
