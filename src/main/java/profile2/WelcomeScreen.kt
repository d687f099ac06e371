/*
 * Starts OnboardingWelcomeActivity with NEW_TASK and CLEAR_TASK, which drops every activity of the
 * old task, then finishes the calling activity; logOut in ProfileFragment calls it.
 */
package profile2

import android.app.Activity
import android.content.Intent
import dk.ixlaren.trygoverskud.onboarding.OnboardingWelcomeActivity

/**
 * After a log-out or a deleted profile: the welcome screen on a new task, so Back cannot return to
 * the logged-in screens.
 */
fun showWelcomeScreen(activity: Activity) {
    activity.startActivity(
        Intent(activity, OnboardingWelcomeActivity::class.java)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
    )
    activity.finish()
}
