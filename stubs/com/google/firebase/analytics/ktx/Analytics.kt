// Stand-in for com.google.firebase.analytics.ktx (Analytics KTX, not served): Firebase.analytics and ParametersBuilder.
@file:JvmName("AnalyticsKt")

package com.google.firebase.analytics.ktx

import android.os.Bundle
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.ktx.Firebase

val Firebase.analytics: FirebaseAnalytics
    get() = FirebaseAnalytics.getInstance(FirebaseApp.getInstance().applicationContext)

class ParametersBuilder {
    val bundle = Bundle()

    // Only String values here; Firebase also accepts Long, Double and Bundle.
    fun param(key: String, value: String) {
        bundle.putString(key, value)
    }
}
