/*
 * Declares a receiver with an event callback and a suspending step.
 */
package app.events

interface Listener {
  fun onEvent(event: Any)

  suspend fun process(owner: Any)
}
