@file:JvmName("DynamicLinksKt")

package app.dynamiclinks

import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.google.firebase.ktx.Firebase

/**
 * Extension on the Firebase entry point so callers can write Firebase.dynamicLinks; it returns
 * the shared default instance.
 */
val Firebase.dynamicLinks: FirebaseDynamicLinks get() = FirebaseDynamicLinks.getInstance()
