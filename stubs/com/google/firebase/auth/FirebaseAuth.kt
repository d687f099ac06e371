// Stand-in for com.google.firebase.auth (Firebase Auth, not served): anonymous sign-in only; the user id is made
// once and kept in the app's preferences, like a persisted Firebase session.
package com.google.firebase.auth

import android.content.Context
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseApp
import java.util.UUID

class FirebaseAuth private constructor(context: Context) {
    private val preferences = context.getSharedPreferences("firebase-auth", Context.MODE_PRIVATE)

    val currentUser: FirebaseUser?
        get() = preferences.getString("uid", null)?.let(::FirebaseUser)

    /**
     * Never fails and needs no network, unlike Firebase; a stored uid is reused, otherwise a new
     * one is saved.
     */
    fun signInAnonymously(): Task<AuthResult> {
        val user = currentUser ?: FirebaseUser(UUID.randomUUID().toString().replace("-", "")).also {
            preferences.edit().putString("uid", it.uid).apply()
        }
        return Tasks.forResult(AuthResult(user))
    }

    companion object {
        @JvmStatic
        fun getInstance(): FirebaseAuth = FirebaseApp.getInstance().component(FirebaseAuth::class.java) {
            FirebaseAuth(it.applicationContext)
        }
    }
}

class FirebaseUser internal constructor(val uid: String)

class AuthResult internal constructor(val user: FirebaseUser?)
