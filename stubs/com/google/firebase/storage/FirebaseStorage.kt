// Stand-in for Firebase Storage (com.google.firebase.storage, not served): objects are kept as files under the
// app's files dir (firebase-storage/<path>), so what is uploaded can be read back.
package com.google.firebase.storage

import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseApp
import java.io.File
import java.io.InputStream

class FirebaseStorage private constructor(internal val root: File) {
    fun getReference(): StorageReference = StorageReference(this, "")

    fun getReference(location: String): StorageReference = getReference().child(location)

    companion object {
        @JvmStatic
        fun getInstance(): FirebaseStorage = FirebaseApp.getInstance().component(FirebaseStorage::class.java) {
            FirebaseStorage(File(it.applicationContext.filesDir, "firebase-storage"))
        }
    }
}

class StorageReference internal constructor(private val storage: FirebaseStorage, val path: String) {
    fun child(pathString: String): StorageReference =
        StorageReference(storage, listOf(path, pathString.trim('/')).filter { it.isNotEmpty() }.joinToString("/"))

    fun putBytes(bytes: ByteArray, metadata: StorageMetadata): UploadTask = upload(metadata.contentType) { it.writeBytes(bytes) }

    fun putStream(stream: InputStream): UploadTask = upload(null) { file -> stream.use { input -> file.outputStream().use { input.copyTo(it) } } }

    /** The stored bytes, or a failed task when nothing is stored at this path or it is larger than maxDownloadSizeBytes. */
    fun getBytes(maxDownloadSizeBytes: Long): Task<ByteArray> {
        val file = File(storage.root, path)
        return when {
            // Errors carry only a message, whereas the real StorageException also has an error
            // code such as ERROR_OBJECT_NOT_FOUND.
            !file.isFile -> Tasks.forException(StorageException("Object does not exist at location: $path"))
            file.length() > maxDownloadSizeBytes -> Tasks.forException(StorageException("Object is larger than $maxDownloadSizeBytes bytes: $path"))
            else -> Tasks.forResult(file.readBytes())
        }
    }

    private fun upload(contentType: String?, write: (File) -> Unit): UploadTask = try {
        val file = File(storage.root, path)
        file.parentFile?.mkdirs()
        write(file)
        // The snapshot's metadata holds only the content type and the file size, whereas the real
        // one also carries server-set fields such as name, generation and hashes.
        UploadTask(Tasks.forResult(UploadTask.TaskSnapshot(StorageMetadata(contentType, file.length()))))
    } catch (e: Exception) {
        UploadTask(Tasks.forException(StorageException("Upload to $path failed: $e")))
    }
}

class StorageException(message: String) : Exception(message)

class StorageMetadata internal constructor(val contentType: String?, val sizeBytes: Long) {
    class Builder {
        private var contentType: String? = null

        fun setContentType(contentType: String?): Builder = apply { this.contentType = contentType }

        fun build(): StorageMetadata = StorageMetadata(contentType, 0)
    }
}

/** Completed when created: the stand-in writes the file at once. Listeners run on the main thread. */
class UploadTask internal constructor(private val task: Task<TaskSnapshot>) {
    fun addOnSuccessListener(listener: OnSuccessListener<in TaskSnapshot>): UploadTask = apply { task.addOnSuccessListener(listener) }

    fun addOnFailureListener(listener: OnFailureListener): UploadTask = apply { task.addOnFailureListener(listener) }

    class TaskSnapshot internal constructor(val metadata: StorageMetadata?)
}
