/*
 * These are the values of AppLifeCycleService.lifecycleState; BackendLayerTest sets ACTIVE to
 * start the home data loading.
 */
package subscription

/**
 * Whether the app's process is in the foreground (ACTIVE) or the background (INACTIVE).
 */
enum class AppLifeCycleState {
    ACTIVE,
    INACTIVE
}
