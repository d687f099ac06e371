/*
 * Permission outcome callbacks with empty defaults, so implementers override only the cases they
 * handle.
 */
package notifications

public interface PermissionListener {
    public fun onGranted() {}

    public fun onDenied() {}
}
