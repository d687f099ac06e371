/*
 * A hand-driven LifecycleOwner: LiveData observers bound to it are active only while it is
 * RESUMED. It never reaches DESTROYED, so it never removes them itself.
 */
package app.payout

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry

/**
 * Lifecycle of the payout dialog: observers run between start() (dialog shown) and stop()
 * (dialog hidden).
 */
class PayoutHelper : LifecycleOwner {
    private val registry = LifecycleRegistry(this).apply { currentState = Lifecycle.State.CREATED }

    override val lifecycle: Lifecycle
        get() = registry

    fun start() {
        registry.currentState = Lifecycle.State.RESUMED
    }

    fun stop() {
        registry.currentState = Lifecycle.State.CREATED
    }
}
