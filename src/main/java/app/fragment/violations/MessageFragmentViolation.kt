/*
 * Abstract violation subtype that only forwards its fragment and message to FragmentViolation.
 */
package app.fragment.violations

import androidx.fragment.app.Fragment

abstract class MessageFragmentViolation(
    fragment: Fragment,
    message: String
) : FragmentViolation(fragment, message)
