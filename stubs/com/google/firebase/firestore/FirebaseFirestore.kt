// Stand-in for com.google.firebase.firestore (Firestore, not served): documents are kept in memory by path
// ("users/<id>"), so what the app writes can be read back.
package com.google.firebase.firestore

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseApp

class FirebaseFirestore private constructor() {
    /** Stored documents by path, each the object last given to set(). */
    val documents: MutableMap<String, Any> = java.util.concurrent.ConcurrentHashMap()

    fun collection(collectionPath: String): CollectionReference = CollectionReference(this, collectionPath.trim('/'))

    companion object {
        @JvmStatic
        fun getInstance(): FirebaseFirestore =
            FirebaseApp.getInstance().component(FirebaseFirestore::class.java) { FirebaseFirestore() }
    }
}

class CollectionReference internal constructor(private val firestore: FirebaseFirestore, val path: String) {
    fun document(documentPath: String): DocumentReference = DocumentReference(firestore, "$path/${documentPath.trim('/')}")
}

class DocumentReference internal constructor(private val firestore: FirebaseFirestore, val path: String) {
    /** Replaces the whole document. */
    fun set(data: Any): Task<Void> {
        // The object itself is stored, whereas the real client converts it into a map of fields
        // and honours PropertyName.
        firestore.documents[path] = data
        return Tasks.forResult(null)
    }
}
