// Stand-in for the app's Firebase repository (Firebase Auth anonymous sign-in + Firebase Remote Config, not served).
// Remote config values are read from remote_config.json in the app's files dir when it exists, else from the
// bundled asset remote_config.json; refresh() signs in and reads them again. Keys: "api_data_upload_enabled"
// (boolean), "service_announcement" (a JSON object or its text; absent = no announcement), "url_query" (text).
package session

import android.content.Context
import com.google.firebase.auth.FirebaseAuth
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.Logger
import org.json.JSONObject

class AuthSession(private val context: Context) {
    @Volatile
    private var values: JSONObject = load()

    fun isAuthenticated(): Boolean = FirebaseAuth.getInstance().currentUser != null

    fun isApiDataUploadEnabled(): Boolean = values.optBoolean("api_data_upload_enabled", false)

    /** The announcement JSON, or "" when there is none. */
    fun getServiceAnnouncementJson(): String = values.opt("service_announcement")?.toString() ?: ""

    /** Query text appended to location website links. */
    val query: String
        get() = values.optString("url_query", "")

    suspend fun refresh() = withContext(Dispatchers.IO) {
        FirebaseAuth.getInstance().signInAnonymously()
        values = load()
    }

    private fun load(): JSONObject = try {
        val file = File(context.filesDir, FILE_NAME)
        val text = if (file.isFile) file.readText() else context.assets.open(FILE_NAME).use { it.reader().readText() }
        JSONObject(text)
    } catch (e: Exception) {
        Logger.warn("No remote config read: $e")
        JSONObject()
    }

    companion object {
        const val FILE_NAME = "remote_config.json"
    }
}
