/*
 * Puts the process-wide lifecycle owner into a known start state, then starts it for the given
 * application. Both steps reach the library's non-public members through reflection.
 */
package dk.ixlaren.trygoverskud.services.applifecycle

import android.app.Application
import android.content.Context
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner

/**
 * Starts ProcessLifecycleOwner for this application, the work App Startup's manifest provider does in a
 * Gradle build (this build merges no library manifests, so that provider never runs). The owner starts
 * fresh: no activity started yet. On a device that is the state it is already in; the Robolectric host
 * keeps one owner across the applications of many tests, so its counts and registry are reset here.
 */
fun startProcessLifecycle(application: Application) {
    // The same owner instance is returned for the whole process, so the reset below changes state
    // that every later caller sees.
    val owner = ProcessLifecycleOwner.get()
    // Fields are matched by name. A listed name the library does not have is simply never matched,
    // and unlisted fields are left as they are.
    ProcessLifecycleOwner::class.java.declaredFields.forEach { field ->
        field.isAccessible = true
        when (field.name) {
            "startedCounter", "resumedCounter" -> field.setInt(owner, 0)
            "pauseSent", "stopSent" -> field.setBoolean(owner, true)
            "registry" -> field.set(owner, LifecycleRegistry(owner))
        }
    }
    // The reset runs before init, so init starts from zero counters and an empty registry.
    ProcessLifecycleOwner.Companion::class.java
        .getMethod("init\$lifecycle_process_release", Context::class.java)
        .invoke(ProcessLifecycleOwner.Companion, application)
}
