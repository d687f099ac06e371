package dk.ixlaren.trygoverskud.onboarding

import androidx.appcompat.app.AppCompatActivity

/**
 * Common base of the onboarding screens.
 */
open class OnboardingBaseActivity : AppCompatActivity()
