/*
 * Starts card.io asking for the card number and expiry, which is scanned from the card. CVV and
 * cardholder name are not required, manual entry is suppressed and the card.io logo is hidden.
 */
package dk.ixlaren.trygoverskud.onboarding

import android.app.Activity
import android.content.Intent
import io.card.payment.CardIOActivity

/**
 * Starts card.io's scanner; the scanned card comes back to the caller's onActivityResult under
 * the given request code.
 */
object OnboardingNavigation {
    fun launchScanner(activity: Activity, requestCode: Int) {
        val intent = Intent(activity, CardIOActivity::class.java)
            .putExtra(CardIOActivity.EXTRA_REQUIRE_EXPIRY, true)
            .putExtra(CardIOActivity.EXTRA_SCAN_EXPIRY, true)
            .putExtra(CardIOActivity.EXTRA_REQUIRE_CVV, false)
            .putExtra(CardIOActivity.EXTRA_REQUIRE_CARDHOLDER_NAME, false)
            .putExtra(CardIOActivity.EXTRA_SUPPRESS_MANUAL_ENTRY, true)
            .putExtra(CardIOActivity.EXTRA_HIDE_CARDIO_LOGO, true)
        // Uses the activity's own startActivityForResult, so the caller's onActivityResult has to
        // check requestCode.
        activity.startActivityForResult(intent, requestCode)
    }
}
