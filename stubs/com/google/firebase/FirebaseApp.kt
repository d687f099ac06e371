// Stand-in for com.google.firebase.FirebaseApp (Firebase core, not served here): the default app holds the
// application context and one instance of each Firebase stand-in, so a new app (a new process, a new test)
// starts with empty stores.
package com.google.firebase

import android.content.Context

class FirebaseApp private constructor(val applicationContext: Context) {
    private val components = HashMap<Class<*>, Any>()

    @Suppress("UNCHECKED_CAST")
    @Synchronized
    fun <T : Any> component(type: Class<T>, create: (FirebaseApp) -> T): T =
        components.getOrPut(type) { create(this) } as T

    companion object {
        @Volatile
        private var default: FirebaseApp? = null

        /**
         * Reads no FirebaseOptions and replaces any earlier default app; Firebase loads options
         * from resources.
         */
        @JvmStatic
        fun initializeApp(context: Context): FirebaseApp =
            FirebaseApp(context.applicationContext).also { default = it }

        @JvmStatic
        fun getInstance(): FirebaseApp = default
            ?: throw IllegalStateException("Default FirebaseApp is not initialized in this process. Call FirebaseApp.initializeApp(Context) first.")
    }
}
