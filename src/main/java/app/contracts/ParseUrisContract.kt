/*
 * Launches the system document picker for a MIME type and turns the returned Intent into a list of
 * URIs. The single data URI and every clip-data item URI go into an insertion-ordered set, so
 * duplicates collapse before copying to a list.
 */
package app.contracts

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.result.contract.ActivityResultContract

open class ParseUrisContract : ActivityResultContract<String, List<Uri?>>() {
    companion object {
        fun Intent.parseUris(): List<Uri?> {
            val result = mutableSetOf<Uri?>()

            data?.let {
                result.add(it)
            }

            var intentClipData = clipData
            // With neither a data URI nor clip data the result is empty; with only a data URI it
            // falls through and returns that one URI.
            if (intentClipData == null && result.isEmpty()) {
                return emptyList()
            } else if (intentClipData != null) {
                for (i in 0 until intentClipData.itemCount) {
                    intentClipData.getItemAt(i).uri?.let {
                        result.add(it)
                    }
                }
            }

            return ArrayList(result)
        }
    }

    override fun createIntent(context: Context, input: String): Intent {
        return Intent(Intent.ACTION_OPEN_DOCUMENT).apply {
            type = input
            addCategory(Intent.CATEGORY_OPENABLE)
        }
    }

    override fun parseResult(resultCode: Int, intent: Intent?): List<Uri?> {
        return (intent ?: return emptyList()).parseUris()
    }
}
