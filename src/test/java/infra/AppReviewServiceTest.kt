/*
 * Checks when AppReviewService launches the review flow, based on the first-launch time it reads
 * from the preferences file. The test's ReviewManager records the name of each activity a flow was
 * launched on in a static list. The list is therefore cleared first, and a resumed activity is set
 * up to host the flow.
 */
package infra

import android.app.Activity
import android.content.Context
import android.os.Looper
import com.google.android.play.core.review.ReviewManager
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import review.AppReviewService
import viewmodel.getService

@RunWith(RobolectricTestRunner::class)
class AppReviewServiceTest {
    @Test
    fun aReviewIsAskedForTwoWeeksAfterTheFirstLaunchAndThenNotAgainForSixMonths() {
        ReviewManager.launchedFlows.clear()
        val review = getService<AppReviewService>()
        Robolectric.buildActivity(Activity::class.java).setup()

        review.requestReview(false)
        shadowOf(Looper.getMainLooper()).idle()
        // Just after the first launch the two weeks have not passed, so nothing is launched.
        assertEquals(0, ReviewManager.launchedFlows.size)

        val fifteenDaysAgo = System.currentTimeMillis() - TimeUnit.DAYS.toMillis(15)
        // The first launch is moved back 15 days by writing the key AppLifeCycleService uses, and
        // commit() writes it at once.
        RuntimeEnvironment.getApplication().getSharedPreferences("preferences", Context.MODE_PRIVATE)
            .edit().putLong("AppLifeCycleService.firstLaunch", fifteenDaysAgo).commit()
        review.requestReview(false)
        shadowOf(Looper.getMainLooper()).idle()
        // The second request comes right after a launched flow, inside the six-month gap, so the
        // list keeps one entry.
        review.requestReview(false)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(Activity::class.java.name), ReviewManager.launchedFlows)
    }
}
