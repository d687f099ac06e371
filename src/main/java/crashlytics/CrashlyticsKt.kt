@file:JvmName("CrashlyticsKt")

package crashlytics

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.ktx.Firebase

/**
 * Returns the default [FirebaseCrashlytics] instance.
 */
public val Firebase.crashlytics: FirebaseCrashlytics
    get() = FirebaseCrashlytics.getInstance()
