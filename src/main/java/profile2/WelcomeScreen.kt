package profile2

import android.app.Activity
import android.content.Intent

/**
 * After a log-out or a deleted profile: the welcome screen on a new task, so Back cannot return to
 * the logged-in screens. The welcome screen is named by its class name, so this file builds before the
 * onboarding screens do.
 */
fun showWelcomeScreen(activity: Activity) {
    activity.startActivity(
        Intent().setClassName(activity, WELCOME_SCREEN)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
    )
    activity.finish()
}

private const val WELCOME_SCREEN = "dk.ixlaren.trygoverskud.onboarding.OnboardingWelcomeActivity"
