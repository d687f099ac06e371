/*
 * Requests runtime permissions using the AndroidX permission action and extras, with its own
 * shortcut and parsing. getSynchronousResult skips the dialog when every permission is already
 * granted. Otherwise the system dialog runs and parseResult maps each returned permission name to
 * whether its grant result equals PERMISSION_GRANTED.
 */
package app.contracts

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat

class RequestMultiplePermissions : ActivityResultContract<Array<out String>, Map<String, @JvmSuppressWildcards Boolean>>() {
    companion object {
        fun buildIntent(input: Array<out String?>): Intent {
            return Intent(ActivityResultContracts.RequestMultiplePermissions.ACTION_REQUEST_PERMISSIONS).putExtra(
                ActivityResultContracts.RequestMultiplePermissions.EXTRA_PERMISSIONS, input);
        }
    }

    override fun createIntent(context: Context, input: Array<out String>): Intent {
        return buildIntent(input)
    }

    /**
     * An empty input answers at once with an empty map. The loop stops at the first permission not
     * granted, and returning null tells the launcher to start the Intent.
     */
    override fun getSynchronousResult(context: Context, input: Array<out String>): SynchronousResult<Map<String, Boolean>>? {
        if (input.isEmpty()) {
            return SynchronousResult(mapOf())
        } else {
            var allGranted = true;
            for (permission in input) {
                if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    allGranted = false;
                    break
                }
            }

            if (allGranted) {
                return SynchronousResult(input.associate { it to true })
            }
        }

        return null;
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Map<String, @JvmSuppressWildcards Boolean> {
        // A non-OK result code or a missing Intent yields an empty map, not one with false
        // entries.
        if (resultCode != Activity.RESULT_OK) {
            return mapOf()
        } else if (intent == null) {
            return mapOf()
        }

        val permissions = intent.getStringArrayExtra(ActivityResultContracts.RequestMultiplePermissions.EXTRA_PERMISSIONS)
        val grantResults = intent.getIntArrayExtra(ActivityResultContracts.RequestMultiplePermissions.EXTRA_PERMISSION_GRANT_RESULTS)

        if ((grantResults != null) && (permissions != null)) {
            // zip pairs names with grant results by index and stops at the shorter array, so three
            // names and two results give a map of two entries.
            val granted = grantResults.map { item -> return@map item == PackageManager.PERMISSION_GRANTED }
            return permissions.filterNotNull().zip(granted).toMap()
        }

        return mapOf()
    }
}
