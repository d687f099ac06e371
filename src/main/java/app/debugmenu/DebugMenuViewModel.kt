/*
 * Backs a debug screen that shows the device ID, FCM token, debug flag and profile ID, copies them
 * to the clipboard, toggles the flag, resets the token and asks for an app review. The log upload
 * zips every regular file under the app's files/logs directory into a cache file. It then uploads
 * the zip to Firebase Storage under logfiles and deletes the local copy. uploadingState is true
 * while an upload runs. messageState carries the user-facing result of each copy or upload.
 */
package app.debugmenu

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.backend.BackendService
import com.google.firebase.ktx.Firebase
import com.google.firebase.storage.UploadTask
import com.google.firebase.storage.ktx.storage
import debug.DebugSettings
import dk.ixlaren.trygoverskud.MainApplication
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger
import app.messaging.TokenStore
import profile.ProfileService
import review.AppReviewService
import viewmodel.getService

class DebugMenuViewModel : ViewModel() {

    private val deviceService: BackendService = getService()
    private val debugSettings: DebugSettings = getService()
    private val tokenStore: TokenStore = getService()
    private val profileStore: ProfileService = getService()
    private val appReviewService: AppReviewService = getService()

    /**
     * Minute precision with no colons or seconds, so two uploads by the same user in the same
     * minute get the same file name.
     */
    private val logTimestampFormat = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HHmm")

    val deviceId = deviceService.getDeviceId()
    /**
     * The "not-set" fallback is read once at construction, so a later token change shows only in a
     * new ViewModel.
     */
    val fcmToken = tokenStore.fcmToken ?: "not-set"
    val debugFlagState = debugSettings.debugFlag()
    val uploadingState = MutableLiveData(false)
    val messageState = MutableLiveData<String?>(null)
    val profileIdState = profileStore.userIdLiveData

    private fun copyToClipboard(label: String, text: String) {
        val clipboard: ClipboardManager = MainApplication.instance.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText(label, text)
        clipboard.setPrimaryClip(clip)
        // Each copy reports through messageState using its label, for example "Device ID copied to
        // clipboard".
        messageState.value = "$label copied to clipboard"
    }

    fun requestReview() {
        appReviewService.requestReview(true)
    }

    fun copyDeviceId() {
        copyToClipboard("Device ID", deviceId)
    }

    fun copyFcmToken() {
        copyToClipboard("FCM token", fcmToken)
    }

    fun copyProfileId() {
        // With no profile ID loaded yet, nothing is copied and no message is set.
        profileIdState.value?.also {
            copyToClipboard("Profile ID", it)
        }
    }

    fun setDebugFlag(flag: Boolean) {
        debugSettings.setDebugFlag(flag)
    }

    fun resetFcmToken() {
        tokenStore.resetToken()
    }

    fun uploadLogs() {
        // Runs in viewModelScope, so an upload still in progress is cancelled when the ViewModel
        // is cleared.
        viewModelScope.launch {
            uploadLogsInternal()
        }
    }

    private suspend fun uploadLogsInternal() {
        // The profile ID is read once, and that value names the uploaded file.
        val uid = profileIdState.value
        if (uid == null) {
            Logger.error("Internal error: No user ID")
            messageState.value = "No profile ID, cannot upload logs"
            return
        }
        // Set before any IO starts; the finally block resets it on success, failure or
        // cancellation.
        uploadingState.value = true
        try {
            val cacheDir = MainApplication.instance.cacheDir
            val logsDir = File(MainApplication.instance.filesDir, "logs")
            // For uid "abc" this yields "abc_" + timestamp + "_logs.zip", used for both the cache
            // file and the storage object.
            val targetFileName = "${uid}_${logTimestampFormat.format(LocalDateTime.now())}_logs.zip"
            // The zipping and the wait for the upload run on the IO dispatcher. The LiveData
            // updates after this block run back in the launching context.
            withContext(Dispatchers.IO) {
                val targetFile = File(cacheDir, targetFileName)
                targetFile.createNewFile()
                ZipOutputStream(BufferedOutputStream(FileOutputStream(targetFile))).use { out ->
                    logsDir.walk()
                        .forEach { file ->
                            if (file.isFile) {
                                // Each entry uses only the bare file name, so files that walk()
                                // finds in subdirectories are flattened into the zip root.
                                out.putNextEntry(ZipEntry(file.name))
                                file.inputStream().use { it.copyTo(out) }
                            }
                        }
                }
                // Stored at logfiles/<targetFileName> in the default Firebase Storage bucket.
                val ref = Firebase.storage.getReference("logfiles").child(targetFileName)
                // Suspend until the upload task reports success or failure
                suspendCoroutine<UploadTask.TaskSnapshot> { cont ->
                    ref.putStream(targetFile.inputStream())
                        .addOnSuccessListener { cont.resume(it) }
                        .addOnFailureListener { cont.resumeWithException(it) }
                }.also {
                    // The size is logged only when the snapshot carries metadata.
                    it.metadata?.also { s ->
                        Logger.info("Upload done, size: ${s.sizeBytes}")
                    }
                }
                // Reached only after the upload succeeds; if it fails, the exception skips this
                // step and the zip stays in the cache directory.
                try {
                    targetFile.delete()
                } catch (e: Exception) {
                    Unit
                }
            }
            // Set only when zipping, uploading and cleanup all finished without throwing.
            messageState.value = "Logs uploaded"
        } catch (e: Exception) {
            Logger.error(e, "Failed to upload logs")
            // Both zip IO errors and upload failures end up here, and their message is shown to
            // the user.
            messageState.value = "Failed to upload logs, error: ${e.message}"
        } finally {
            uploadingState.value = false
        }
    }
}
