/*
 * Builds a User-Agent string that combines fixed app tags with the device's Android SDK level.
 */
package app.backend

import android.os.Build

internal object UserAgent : () -> String {
    override fun invoke(): String {
        return "cashbackAPP/152 " +
                "Android/${Build.VERSION.SDK_INT} " +
                "cashbackAPP-prod"
    }
}
