package review;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.ContextCompat;

import analytics.AnalyticsTracker;

import app.prefs.AppPreferences;
import app.prefs.PrefixedPreferences;

import dk.ixlaren.trygoverskud.MainApplication;
import dk.ixlaren.trygoverskud.services.applifecycle.AppLifeCycleService;
import dk.ixlaren.trygoverskud.utils.EpochMillisKt;

import java.time.Instant;
import java.time.LocalDate;
import java.util.concurrent.TimeUnit;

import logging.Logger;

import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;

import kotlin.properties.ReadWriteProperty;

import viewmodel.BaseService;

import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

import kotlin.reflect.KProperty;

/**
 * App review logic
 *
 * @property analyticsService analytics service used for recording errors of the review flow
 */
public final class AppReviewService extends BaseService {
    /**
     * Reflection metadata for the appReviewShown property. The delegate's getter and setter
     * receive entry 0, so this array and that delegate must stay in step.
     */
    static final KProperty<?>[] delegatedProperties = {Reflection.mutableProperty1(new MutablePropertyReference1Impl(AppReviewService.class, "appReviewShown", "getAppReviewShown()J", 0))};

    private final AnalyticsTracker analyticsService;
    private final AppLifeCycleService appLifeCycleService;
    private final AppPreferences preferencesService;
    private final PrefixedPreferences preferences;

    private final ReadWriteProperty appReviewShown;

    /**
     * @param analyticsService analytics service used for recording errors of the review flow
     * @param appLifeCycleService application life cycle service used to determine if a review should
     *                            be shown
     * @param preferencesService preferences service used to store preferences
     */
    public AppReviewService(AnalyticsTracker analyticsService, AppLifeCycleService appLifeCycleService, AppPreferences preferencesService) {
        super();
        this.analyticsService = analyticsService;
        this.appLifeCycleService = appLifeCycleService;
        this.preferencesService = preferencesService;
        // The "AppReviewService" prefix keeps this service's keys apart from other users of the
        // same preferences store.
        preferences = preferencesService.preferencesWithPrefix("AppReviewService");
        // Stored as a long that defaults to 0, and 0 is read as "review never requested".
        appReviewShown = PrefixedPreferences.longPref$default(preferences, 0L, 1, null);
    }

    /**
     * Checks if app should show review flow
     *
     * @return true if app should show review flow
     */
    private boolean getShouldShowReview() {
        // A value of 0 means the first launch date has not been recorded yet.
        var firstLaunch = appLifeCycleService.getFirstLaunch();

        // Always skip if firstLaunch hasn't been set
        if (firstLaunch == 0L) {
            return false;
        }

        // Never show review if firstLaunch is less than 14 days ago
        if (firstLaunch + TimeUnit.MILLISECONDS.convert(14L, TimeUnit.DAYS) > Instant.now().toEpochMilli()) {
            return false;
        }

        // If review has never been shown
        var appReviewShown = getAppReviewShown();
        if (appReviewShown == 0) {
            // Show review at least 14 days after installation
            return true;
        }

        // If review has been shown, check if it has been more than 6 months

        return EpochMillisKt.toLocalDate(appReviewShown).plusMonths(6L).isBefore(LocalDate.now());
    }

    /**
     * Gets the last epoch (millis) where displaying in-app review flow was requested
     */
    private long getAppReviewShown() {
        // Reads through the property delegate, which returns a boxed number.
        return ((Number) appReviewShown.getValue(this, delegatedProperties[0])).longValue();
    }

    /**
     * Sets the last epoch (millis) where displaying in-app review flow was requested
     */
    private void setAppReviewShown(long value) {
        appReviewShown.setValue(this, delegatedProperties[0], value);
    }

    /**
     * Opens the Play store page of this app. If no activity handles the market link, opens the web
     * version of the store instead.
     *
     */
    public void openPlayStore() {
        Uri uri = Uri.parse("market://details?id=" + MainApplication.Companion.getInstance().getPackageName());
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        // Both branches keep the store out of the back stack and let it open as a separate task.
        goToMarket.addFlags(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
                ? Intent.FLAG_ACTIVITY_NO_HISTORY |
                Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                Intent.FLAG_ACTIVITY_MULTIPLE_TASK :
                Intent.FLAG_ACTIVITY_NO_HISTORY |
                        Intent.FLAG_ACTIVITY_CLEAR_TASK |
                        Intent.FLAG_ACTIVITY_MULTIPLE_TASK);


        var activity = MainApplication.Companion.getInstance().getCurrentActivity();
        // With no current activity there is nothing to start the store from, so no store page
        // opens.
        if (activity == null) {
            return;
        }


        try {
            ContextCompat.startActivity(activity, goToMarket, null);
        } catch (ActivityNotFoundException e) {

            // Get intent to open Play store using web browser instead of Play store
            var webAddress = Uri.parse("http://play.google.com/store/apps/details?id=" + MainApplication.Companion.getInstance().getPackageName());
            Intent goToMarketWeb = new Intent(Intent.ACTION_VIEW, webAddress);
            // If no browser is installed either, this call can throw ActivityNotFoundException,
            // and it is not caught here.
            ContextCompat.startActivity(activity, goToMarketWeb, null);
        }
    }

    /**
     * Default-argument bridge. When bit 0 of i is set, force falls back to false.
     */
    public static /* synthetic */ void requestReview$default(AppReviewService appReviewService, boolean z, int i, Object obj) {
        if ((i & 1) != 0) {
            z = false;
        }
        appReviewService.requestReview(z);
    }

    /**
     * Requests displaying in-app review flow
     *
     */
    public void requestReview(boolean force) {
        // With force set, the first-launch and six-month checks are skipped.
        if (!force && !getShouldShowReview()) {
            return;
        }

        // The timestamp is saved before the flow is requested. A failed or unanswered request
        // still counts as shown and starts the six-month wait.
        setAppReviewShown(Instant.now().toEpochMilli());

        // Init review manager
        var manager = ReviewManagerFactory.create(MainApplication.Companion.getInstance());

        var request = manager.requestReviewFlow();
        request.addOnCompleteListener(it -> onReviewInfoReady(manager, this, it));
    }

    /**
     * Runs when the review info request completes. On failure, the exception (if any) is sent to
     * analytics and nothing is shown.
     */
    private static void onReviewInfoReady(ReviewManager $manager, AppReviewService this$0, Task<ReviewInfo> it) {
        if (it.isSuccessful()) {
            ReviewInfo reviewInfo = it.getResult();

            var activity = MainApplication.Companion.getInstance().getCurrentActivity();
            // If no activity is in front when the info arrives, the flow is dropped, but the shown
            // timestamp stays set.
            if (activity == null) {
                return;
            }

            var flow = $manager.launchReviewFlow(activity, reviewInfo);
            flow.addOnCompleteListener(review -> onReviewFlowFinished(review));
        } else {
            var exception = it.getException();
            if (exception != null) {
                AnalyticsTracker.recordError$default(this$0.analyticsService, exception, null, 2, null);
            }
        }
    }

    /**
     * Only a log entry. The result gives no hint whether the user actually left a review.
     */
    private static void onReviewFlowFinished(Task<Void> it) {
        Logger.info("Review flow finished");
    }
}
