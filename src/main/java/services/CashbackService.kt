/*
 * Copies a content Uri into a file under the cache's claims folder, named after the provider's
 * display name, and guesses the file's MIME type by its extension.
 */
package services

import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import android.webkit.MimeTypeMap
import java.io.File
import java.net.URLConnection

/**
 * Turns a picked document or photo into a file for the cashback claim, and tells its MIME type.
 */
class CashbackService {

    /** Copies the Uri's content into the cache folder under its display name. */
    fun fileFromUri(context: Context, uri: Uri): File {
        // Keeps only the part after the last slash and replaces a blank, "." or ".." name with
        // attachment, so the file stays inside the claims folder; for example, a/b/receipt.pdf
        // becomes receipt.pdf.
        val name = (displayName(context, uri) ?: uri.lastPathSegment)?.substringAfterLast('/')
            ?.takeUnless { it.isBlank() || it == "." || it == ".." } ?: "attachment"
        // mkdirs creates the folder on first use; a later file with the same name overwrites the
        // earlier one.
        val file = File(File(context.cacheDir, "claims").apply { mkdirs() }, name)
        context.contentResolver.openInputStream(uri).use { input ->
            requireNotNull(input) { "Cannot read $uri" }
            file.outputStream().use { input.copyTo(it) }
        }
        return file
    }

    /** By the file's extension; null when it is unknown. */
    fun getMimeType(file: File): String? {
        val extension = file.extension.lowercase()
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)
            ?: URLConnection.guessContentTypeFromName(file.name)
    }

    private fun displayName(context: Context, uri: Uri): String? =
        runCatching {
            // runCatching turns any query failure into null, and a cursor with no rows also gives
            // null; column 0 is DISPLAY_NAME, the only projected column.
            context.contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use {
                if (it.moveToFirst()) it.getString(0) else null
            }
        }.getOrNull()
}
