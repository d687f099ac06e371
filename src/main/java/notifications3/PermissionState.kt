/*
 * Plain enum with no values or logic attached.
 */
package notifications3

/** The OS notification permission as the notification settings screen sees it. */
enum class PermissionState {
    GRANTED,
    DENIED,
    NOT_DETERMINED,
}
