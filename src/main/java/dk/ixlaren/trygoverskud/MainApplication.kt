/*
 * Runs once when the process starts. It makes itself reachable through instance, keeps track of
 * the resumed activity, and then wires every app-wide service by hand. Each constructor receives
 * only objects built above it. The services are then gathered into one list, stored in the
 * ServiceLocator map keyed by their runtime class, and only after that started if they are
 * BaseServices. Activities call getService for these objects later, which is why
 * Application.onCreate, running before any activity, is where the registry is filled.
 */
package dk.ixlaren.trygoverskud

import android.app.Activity
import android.app.Application
import android.os.Bundle
import analytics.AnalyticsTracker
import app.backend.BackendService
import app.datafetch.DataFetchService
import app.errors.AuthenticationService
import app.location.CategoryRepository
import app.location.LocationRepositoryService
import app.location.LocationService
import app.messaging.TokenStore
import app.prefs.AppPreferences
import app.wallet.WalletService
import campaigns2.CampaignsService
import da.GeocoderService
import json.JsonParserService
import json.cache.JsonFileCache
import location.mapper.LocationMapper
import paymentcards.PaymentCardsService
import profile.ProfileService
import search.LocationSearchService
import com.google.firebase.FirebaseApp
import debug.DebugSettings
import dk.ixlaren.trygoverskud.services.applifecycle.AppLifeCycleService
import dk.ixlaren.trygoverskud.services.applifecycle.startProcessLifecycle
import dk.ixlaren.trygoverskud.services.deeplink.DeepLinkService
import notifications.RemoteNotificationsService
import notifications2.NotificationPermissionService
import services.CashbackService
import review.AppReviewService
import services.serviceannouncement.ServiceAnnouncementService
import session.AuthSession
import viewmodel.BaseService
import viewmodel.ServiceLocator

/**
 * The application: builds the app's services in dependency order, registers them in the
 * ServiceLocator, then starts them. It also keeps the activity in the foreground.
 */
class MainApplication : Application() {
    /**
     * Holds the resumed activity, or null between a pause and the next resume; only the callbacks
     * below write it.
     */
    var currentActivity: Activity? = null
        private set

    override fun onCreate() {
        super.onCreate()
        // Set first, so that code running later in this onCreate can already read
        // MainApplication.instance.
        instance = this
        registerActivityLifecycleCallbacks(object : ActivityLifecycleCallbacks {
            override fun onActivityResumed(activity: Activity) { currentActivity = activity }
            // The guard clears the field only when the paused activity is the one remembered, so a
            // late pause from another activity does not erase the one now resumed.
            override fun onActivityPaused(activity: Activity) { if (currentActivity === activity) currentActivity = null }
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
        })
        val services = ServiceLocator.instance.services
        // Starts from an empty registry, so every entry afterwards is an object built in this
        // onCreate.
        services.clear()
        startProcessLifecycle(this)
        // Firebase is initialised before any service is constructed, so the constructors below can
        // already use it.
        FirebaseApp.initializeApp(this)
        // The construction order follows the dependencies: each val is passed only to constructors
        // below it. Moving a line above one of its arguments fails to compile.
        val appPreferences = AppPreferences()
        val authSession = AuthSession(this)
        val analyticsTracker = AnalyticsTracker(authSession)
        val appLifeCycleService = AppLifeCycleService(appPreferences)
        val deepLinkService = DeepLinkService(analyticsTracker)
        val debugSettings = DebugSettings(appPreferences)
        val remoteNotificationsService = RemoteNotificationsService()
        val appReviewService = AppReviewService(analyticsTracker, appLifeCycleService, appPreferences)
        val serviceAnnouncementService = ServiceAnnouncementService(authSession, appPreferences, appLifeCycleService)
        val backendService = BackendService(analyticsTracker)
        val authenticationService = AuthenticationService(appLifeCycleService, backendService, appPreferences)
        val profileService = ProfileService(analyticsTracker, authenticationService, backendService, appPreferences)
        val paymentCardsService = PaymentCardsService(analyticsTracker, authenticationService, backendService, appPreferences)
        val walletService = WalletService(analyticsTracker, authenticationService, backendService)
        val locationMapper = LocationMapper()
        val categoryRepository = CategoryRepository(locationMapper)
        val campaignsService = CampaignsService(analyticsTracker, backendService, locationMapper, deepLinkService)
        val geocoderService = GeocoderService(this)
        val locationService = LocationService(geocoderService, profileService, backendService, locationMapper)
        val locationSearchService = LocationSearchService(analyticsTracker, backendService, locationMapper)
        val locationRepositoryService = LocationRepositoryService(locationMapper)
        val jsonFileCache = JsonFileCache()
        val jsonParserService = JsonParserService(backendService)
        val dataFetchService = DataFetchService(analyticsTracker, backendService, locationRepositoryService, locationService,
            categoryRepository, appLifeCycleService, jsonFileCache, jsonParserService, campaignsService, remoteNotificationsService)
        val onboardingStorage = app.onboarding.OnboardingViewModel(deepLinkService, appPreferences)
        val tokenStore = TokenStore(profileService, appPreferences, deepLinkService)
        val notificationPermissionService = NotificationPermissionService(appPreferences, profileService)
        val cashbackService = CashbackService()
        // The order of this list sets the order of the start() calls below; construction order is
        // fixed by the lines above.
        val all = listOf<Any>(
            appPreferences, authSession, analyticsTracker, appLifeCycleService, deepLinkService, debugSettings,
            remoteNotificationsService, appReviewService, serviceAnnouncementService, backendService,
            authenticationService, profileService, paymentCardsService, walletService, locationMapper,
            categoryRepository, campaignsService, geocoderService, locationService, locationSearchService,
            locationRepositoryService, jsonFileCache, jsonParserService, dataFetchService, onboardingStorage,
            tokenStore, notificationPermissionService, cashbackService
        )
        // Keyed by the concrete runtime class, so two objects of the same class would leave only
        // the later one registered.
        all.forEach { services[it.javaClass] = it }
        // Every object is registered before any start() runs, so a service's start() can find any
        // other service in the locator.
        all.filterIsInstance<BaseService>().forEach { it.start() }
    }

    companion object {
        /**
         * Reading this before onCreate has run throws UninitializedPropertyAccessException.
         */
        lateinit var instance: MainApplication
            private set
    }
}
