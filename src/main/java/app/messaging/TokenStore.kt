/*
 * Keeps the Firebase Cloud Messaging token in prefixed preferences, in step with the user's
 * Firestore document and the marketing topic subscription. start() must run first. It watches the
 * user id and profile, and requests the current token, which reaches both through onNewToken.
 * showNotification posts a message as a notification that opens AppLoadingActivity with the
 * message data as extras. handleIntent passes a deepLink extra to DeepLinkService.
 */
package app.messaging

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.os.Build
import android.os.Handler
import android.os.Looper
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import app.prefs.AppPreferences
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.messaging.FirebaseMessaging
import dk.ixlaren.trygoverskud.MainApplication
import dk.ixlaren.trygoverskud.R
import dk.ixlaren.trygoverskud.app_loading.AppLoadingActivity
import dk.ixlaren.trygoverskud.models.dto.user.UserFcmDto
import dk.ixlaren.trygoverskud.services.deeplink.DeepLinkService
import dk.ixlaren.trygoverskud.utils.sha256Hex
import logging.Logger
import profile.ProfileService
import viewmodel.BaseService
import java.util.Locale

class TokenStore(
    private val profileService: ProfileService,
    preferencesService: AppPreferences,
    private val deepLinkService: DeepLinkService,
) : BaseService() {
    private val topic = "marketing"

    private val tokenStore = preferencesService.securePreferencesWithPrefix("FirebaseCloudMessagingHandlerService")
    /**
     * Every read or write of fcmTokenPreference goes through this delegate on the prefixed store,
     * not a plain field.
     */
    private val fcmTokenDelegate = tokenStore.stringPref()
    private var fcmTokenPreference: String? by fcmTokenDelegate

    val fcmToken: String?
        get() = fcmTokenPreference

    /**
     * observeForever registers observers that are never removed. LiveData also delivers any
     * current value on registration, so each callback can run at once.
     */
    override fun start() {
        profileService.userIdLiveData.observeForever {
            saveFcmTokenToFirestore()
        }

        profileService.profileLiveData.observeForever {
            syncTopicSubscription()
        }

        FirebaseMessaging.getInstance().token.addOnCompleteListener { it ->
            onTokenFetched(it)
        }
    }

    fun handleIntent(intent: Intent) {
        intent.extras?.let {
            // An absent or empty deepLink does nothing; otherwise the link is opened on the main
            // thread one second later, never inside this call.
            val deepLink = it.getString("deepLink", "")
            if (deepLink.isNotEmpty()) {
                Handler(Looper.getMainLooper()).postDelayed({
                    openDeepLink(deepLink)
                }, 1000)
            }
        }
    }

    /**
     * The token is stored first because the Firestore save and the topic sync both read
     * fcmTokenPreference, and the sync returns early while it is null.
     */
    fun onNewToken(token: String) {
        fcmTokenPreference = token
        saveFcmTokenToFirestore()
        syncTopicSubscription()
    }

    /** Deletes the FCM token and stores the new one Firebase hands out. */
    fun resetToken() {
        // The new token is fetched once deletion completes, whether or not it succeeded; a failed
        // fetch reaches no listener.
        FirebaseMessaging.getInstance().deleteToken().addOnCompleteListener {
            FirebaseMessaging.getInstance().token.addOnSuccessListener { onNewToken(it) }
        }
    }

    fun sendTestNotification() {
        val pushMessage = PushMessage(
            "BonusKroner",
            "Local notification send from app",
            "NOTIFICATION_CLICK",
            mapOf(),
            "com.google.firebase.firestore"
        )

        showNotification(pushMessage)
    }

    /**
     * A message without a body is dropped, while the title is optional. Every notification uses id
     * 99, so a newer one replaces any earlier one still shown.
     */
    fun showNotification(message: PushMessage) {
        val data = message.data
        val title = message.title
        val body = message.body ?: return
        val action = message.action

        val notificationIntent = Intent(MainApplication.instance, AppLoadingActivity::class.java)
        notificationIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        notificationIntent.action = action

        for (extra in data.keys) {
            notificationIntent.putExtra(extra, data[extra])
        }

        if (message.collapseKey != null) {
            notificationIntent.putExtra("collapse_key", message.collapseKey)
        }

        // Request code 0 with FLAG_UPDATE_CURRENT means a later notification with the same action
        // overwrites the extras of an earlier pending Intent.
        val pendingIntent = PendingIntent.getActivity(
            MainApplication.instance,
            0,
            notificationIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        val channelId = MainApplication.instance.getString(R.string.default_notification_channel_id)
        val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        val notificationBuilder = NotificationCompat.Builder(MainApplication.instance, channelId)
            .setSmallIcon(R.drawable.notification)
            .setColor(ContextCompat.getColor(MainApplication.instance, R.color.notificationIcon))
            .setContentText(body)
            .setAutoCancel(true)
            .setSound(defaultSoundUri)
            .setContentIntent(pendingIntent)

        if (title != null) {
            notificationBuilder.setContentTitle(title)
        }
        val notificationManager = MainApplication.instance.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // Channels exist only from API 26; creating one again with the same id on each call still
        // leaves a single channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                channelId,
                "Messages",
                NotificationManager.IMPORTANCE_DEFAULT
            )
            notificationManager.createNotificationChannel(channel)
        }
        notificationManager.notify(99, notificationBuilder.build())
    }

    /**
     * Writes only when a Firebase Auth user is signed in. It replaces the whole document keyed by
     * that uid, sending the token and a sha256Hex of the app user id, and either may be null.
     */
    private fun saveFcmTokenToFirestore() {
        val firebaseUser = FirebaseAuth.getInstance().currentUser

        if (firebaseUser?.uid == null) {
            Logger.info("Missing Firebase user id")
            return
        }

        val fcmToken = fcmTokenPreference
        val id = profileService.userIdLiveData.value?.let { it.sha256Hex() }
        val language = Locale.getDefault().language
        val user = UserFcmDto(fcmToken, language, id)
        val firebaseFirestore = FirebaseFirestore.getInstance()
        firebaseFirestore
            .collection("/users").document(firebaseUser.uid)
            .set(user)
            .addOnFailureListener { error -> logSaveError(error) }
            .addOnSuccessListener { Logger.info("Token saved") }
    }

    private fun logSaveError(error: Exception) {
        Logger.error("Error writing user document: $error")
    }

    /**
     * Needs both a stored token and a loaded profile. Otherwise it waits for the next onNewToken
     * or profile change to call it again.
     */
    private fun syncTopicSubscription() {
        if (fcmTokenPreference == null) {
            return
        }

        val profile = profileService.profileLiveData.value ?: return
        if (profile.pushNotifications) {
            FirebaseMessaging.getInstance().subscribeToTopic(topic).addOnCompleteListener {
                this.onSubscribeComplete(it)
            }
        } else {
            FirebaseMessaging.getInstance().unsubscribeFromTopic(topic).addOnCompleteListener {
                this.onUnsubscribeComplete(it)
            }
        }
    }

    private fun onSubscribeComplete(task: Task<Void>) {
        if (task.isSuccessful == false) {
            Logger.error("Could not subscribe to '$topic' topic")
            return
        }

        Logger.debug("Subscribed to '$topic' topic")
    }

    private fun onUnsubscribeComplete(task: Task<Void>) {
        if (task.isSuccessful == false) {
            Logger.error("Could not unsubscribe to '$topic' topic")
            return
        }

        Logger.debug("Unsubscribed to '$topic' topic")
    }

    private fun openDeepLink(deepLink: String) {
        deepLinkService.handleDeepLink(deepLink)
    }

    /**
     * A failed fetch is only logged and leaves any stored token unchanged. A success goes through
     * onNewToken like a refreshed token.
     */
    private fun onTokenFetched(task: Task<String>) {
        if (task.isSuccessful == false) {
            Logger.error("Fetching FCM registration token failed: ${task.exception}")
            return
        }

        val token = task.result
        onNewToken(token)
    }
}
