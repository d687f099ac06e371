/*
 * Animator listener that, when an animation ends, removes the given view from layout (GONE) and
 * makes the add-card screen's header title INVISIBLE, so it keeps its space.
 */
package dk.ixlaren.trygoverskud.onboarding

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

class HideAnimatorListener(private val view: View, private val activity: OnboardingAddCardActivity): AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        view.visibility = View.GONE
        activity.binding.headerTitle.visibility = View.INVISIBLE
    }
}
