/*
 * Holds back each test's start until, for three checks in a row, no thread's stack is in
 * DataFetchService outside a geocoder call.
 */
package onboarding

import org.junit.runner.Description
import org.junit.runner.notification.RunListener

/**
 * Run by surefire before each test, ahead of its application's start: waits until no thread still runs an
 * earlier test's data fetch, which would write its cache files into the new application's cache dir while
 * that application's start reads them. A fetch left waiting for the geocoder (Robolectric gives that call no
 * answer for 60 s) is not waited for: by then its test class has stopped the stand-in, so it stores nothing.
 */
class FetchSettledListener : RunListener() {
    override fun testStarted(description: Description) {
        val end = System.currentTimeMillis() + 10_000
        var quietChecks = 0
        // A single busy check resets the count to zero. After 10 s the test starts anyway, without
        // failing.
        while (quietChecks < 3 && System.currentTimeMillis() < end) {
            val fetching = Thread.getAllStackTraces().values.any { stack ->
                stack.any { it.className.startsWith("app.datafetch.DataFetchService") } &&
                    stack.none { it.className.startsWith("android.location.Geocoder") }
            }
            quietChecks = if (fetching) 0 else quietChecks + 1
            Thread.sleep(10)
        }
    }
}
