package dk.ixlaren.trygoverskud

import android.app.Activity
import android.app.Application
import android.os.Bundle
import analytics.AnalyticsTracker
import app.prefs.AppPreferences
import com.google.firebase.FirebaseApp
import debug.DebugSettings
import dk.ixlaren.trygoverskud.services.applifecycle.AppLifeCycleService
import dk.ixlaren.trygoverskud.services.applifecycle.startProcessLifecycle
import dk.ixlaren.trygoverskud.services.deeplink.DeepLinkService
import notifications.RemoteNotificationsService
import review.AppReviewService
import session.AuthSession
import viewmodel.BaseService
import viewmodel.ServiceLocator

/**
 * The application: builds the app's services in dependency order, registers them in the
 * ServiceLocator, then starts them. It also keeps the activity in the foreground.
 */
class MainApplication : Application() {
    var currentActivity: Activity? = null
        private set

    override fun onCreate() {
        super.onCreate()
        instance = this
        registerActivityLifecycleCallbacks(object : ActivityLifecycleCallbacks {
            override fun onActivityResumed(activity: Activity) { currentActivity = activity }
            override fun onActivityPaused(activity: Activity) { if (currentActivity === activity) currentActivity = null }
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
        })
        val services = ServiceLocator.instance.services
        services.clear()
        startProcessLifecycle(this)
        FirebaseApp.initializeApp(this)
        val appPreferences = AppPreferences()
        val authSession = AuthSession(this)
        val analyticsTracker = AnalyticsTracker(authSession)
        val appLifeCycleService = AppLifeCycleService(appPreferences)
        val deepLinkService = DeepLinkService(analyticsTracker)
        val debugSettings = DebugSettings(appPreferences)
        val remoteNotificationsService = RemoteNotificationsService()
        val appReviewService = AppReviewService(analyticsTracker, appLifeCycleService, appPreferences)
        val all = listOf<Any>(
            appPreferences, authSession, analyticsTracker, appLifeCycleService, deepLinkService, debugSettings,
            remoteNotificationsService, appReviewService
        )
        all.forEach { services[it.javaClass] = it }
        all.filterIsInstance<BaseService>().forEach { it.start() }
    }

    companion object {
        lateinit var instance: MainApplication
            private set
    }
}
