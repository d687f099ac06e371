// Stand-in for Play In-App Review (com.google.android.play.core.review, not served): the review flow cannot be
// shown off the Play Store, so the manager records each launched flow and completes it at once.
package com.google.android.play.core.review

import android.app.Activity
import android.content.Context
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class ReviewInfo internal constructor()

class ReviewManager internal constructor() {
    fun requestReviewFlow(): Task<ReviewInfo> = Tasks.forResult(ReviewInfo())

    /**
     * Records the activity and succeeds at once; this stub never shows a review dialog, while Play
     * may.
     */
    fun launchReviewFlow(activity: Activity, reviewInfo: ReviewInfo): Task<Void> {
        launchedFlows.add(activity.javaClass.name)
        return Tasks.forResult(null)
    }

    companion object {
        /** Activity class names each launched flow was shown over, in order. */
        @JvmField
        val launchedFlows: MutableList<String> = java.util.Collections.synchronizedList(mutableListOf())
    }
}

object ReviewManagerFactory {
    @JvmStatic
    fun create(context: Context): ReviewManager = ReviewManager()
}
