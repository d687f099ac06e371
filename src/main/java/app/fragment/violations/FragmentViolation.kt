/*
 * Base unchecked exception for fragment violations, keeping the offending fragment alongside the
 * message.
 */
package app.fragment.violations

import androidx.fragment.app.Fragment

abstract class FragmentViolation(
    val fragment: Fragment,
    violationMessage: String
) : RuntimeException(violationMessage)
