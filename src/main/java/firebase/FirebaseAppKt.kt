package firebase

import firebase.FirebaseApp

/**
 * Returns the default [FirebaseApp] instance.
 */
public val FirebaseAppInstance.app: FirebaseApp
    get() = FirebaseApp.getInstance()
