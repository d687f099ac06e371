package crashlytics

import com.google.firebase.crashlytics.FirebaseCrashlytics
import firebase.FirebaseAppInstance

/**
 * Returns the default [FirebaseCrashlytics] instance.
 */
public val FirebaseAppInstance.crashlytics: FirebaseCrashlytics
    get() = FirebaseCrashlytics.getInstance()
