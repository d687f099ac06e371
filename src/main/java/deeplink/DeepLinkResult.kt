/*
 * Handlers given to DeepLinkService.registerHandler return one of these; MainActivity's tab
 * handlers return CONTINUE and its travel handler returns DONE.
 */
package deeplink

/**
 * What a deep link handler did with a link: STOP (handled, stop here), DONE (handled; its query
 * parameters go to analytics) or CONTINUE (not handled here; the link stays pending).
 */
enum class DeepLinkResult {
    STOP,
    DONE,
    CONTINUE
}
