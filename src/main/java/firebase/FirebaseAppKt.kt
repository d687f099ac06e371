@file:JvmName("FirebaseAppKt")

package firebase

import com.google.firebase.FirebaseApp
import com.google.firebase.ktx.Firebase

/**
 * Returns the default [FirebaseApp] instance.
 */
public val Firebase.app: FirebaseApp
    get() = FirebaseApp.getInstance()
