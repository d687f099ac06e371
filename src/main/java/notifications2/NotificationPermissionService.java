/*
 * Keeps the user's notification consent as a string preference and obtains permission to post
 * notifications. After start, every non-null profile update rewrites the stored consent from the
 * profile's push flags. requestPermission stores the listener and either answers at once or asks
 * the activity for the permission; on Android 13 and later that answer arrives later through
 * onRequestPermissionsResult, which reports to the same stored listener. getPermissionStatus maps
 * the stored string back to a ConsentState.
 */
package notifications2;

import android.Manifest;
import android.app.Activity;
import android.app.NotificationManager;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.lifecycle.LiveData;

import kotlin.Unit;

import dk.ixlaren.trygoverskud.MainApplication;
import dk.ixlaren.trygoverskud.models.model.UserProfileModel;

import app.prefs.AppPreferences;
import app.prefs.PrefixedPreferences;

import logging.Logger;

import notifications.PermissionListener;

import kotlin.jvm.functions.Function1;

import profile.ProfileService;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;

import kotlin.properties.ReadWriteProperty;

import viewmodel.BaseService;

import kotlin.reflect.KProperty;

public final class NotificationPermissionService extends BaseService {
    /**
     * Property metadata handed to the delegate; index 0 describes the status property.
     */
    static final KProperty<Object>[] properties = new KProperty[]{Reflection.mutableProperty1(new MutablePropertyReference1Impl(NotificationPermissionService.class, "notificationPermissionStatus", "getNotificationPermissionStatus()Ljava/lang/String;", 0))};
    /**
     * Set by requestPermission and read when the result arrives; each request replaces it, so only
     * the latest listener is told.
     */
    private PermissionListener permissionCallback;
    /**
     * Identifies this service's permission request; results carrying another code are ignored.
     */
    private final int requestCode;
    private final ProfileService profileService;
    private final PrefixedPreferences preferences;
    /**
     * Delegate behind the status getter and setter, storing the value in the prefixed preferences.
     */
    private final ReadWriteProperty statusDelegate;

    public NotificationPermissionService(AppPreferences preferencesService, ProfileService profileService) {
        Intrinsics.checkNotNullParameter(preferencesService, "preferencesService");
        Intrinsics.checkNotNullParameter(profileService, "profileService");
        this.profileService = profileService;
        PrefixedPreferences prefixedPreferencesWithPrefix = preferencesService.preferencesWithPrefix("NotificationPermissionService");
        this.preferences = prefixedPreferencesWithPrefix;
        this.statusDelegate = PrefixedPreferences.stringPref$default(prefixedPreferencesWithPrefix, null, 1, null);
        this.requestCode = 2224;
    }

    private final String getNotificationPermissionStatus2() {
        return (String) this.statusDelegate.getValue(this, properties[0]);
    }

    private final void setNotificationPermissionStatus(String str) {
        this.statusDelegate.setValue(this, properties[0], str);
    }

    @Override // viewmodel.BaseService
    public void start() {
        LiveData profileLiveData = this.profileService.getProfileLiveData();
        final class StatusUpdater extends Lambda implements Function1 {
            StatusUpdater() {
                super(1);
            }

            public final void update(UserProfileModel userProfileModel) {
                // A null profile leaves the stored status unchanged.
                if (userProfileModel == null) {
                    return;
                }
                // ACCEPTED needs all three push flags; for example notifications and transactions
                // on but card expiration off stores NOT_SET.
                if (userProfileModel.getPushNotifications() && userProfileModel.getPushPaymentCardExpiration() && userProfileModel.getPushTransactions()) {
                    NotificationPermissionService.this.updateStatus(ConsentState.ACCEPTED);
                } else {
                    NotificationPermissionService.this.updateStatus(ConsentState.NOT_SET);
                }
            }

            @Override
            public Object invoke(Object obj) {
                update((UserProfileModel) obj);
                return Unit.INSTANCE;
            }
        }
        StatusUpdater function1 = new StatusUpdater();
        // observeForever is not bound to a lifecycle, so the observer stays registered and each
        // start call adds another one.
        profileLiveData.observeForever(new FunctionObserver(function1));
    }

    public final boolean isSystemNotificationEnabled() {
        // Reads whether notifications are enabled for the app in system settings.
        return MainApplication.Companion.getInstance().getSystemService(NotificationManager.class).areNotificationsEnabled();
    }

    public final ConsentState getPermissionStatus() {
        return ConsentState.Companion.fromValue(getNotificationPermissionStatus2());
    }

    public final void onRequestPermissionsResult(int i, String[] permissions, int[] grantResults) {
        Intrinsics.checkNotNullParameter(permissions, "permissions");
        Intrinsics.checkNotNullParameter(grantResults, "grantResults");
        // Logs the first grant result, or null for an empty array, followed by the array's default
        // string form.
        Logger.log((grantResults.length > 0 ? grantResults[0] : null) + " " + grantResults);
        // An interrupted request is answered with empty arrays.
        if (i == this.requestCode && grantResults.length > 0) {
            // Only one permission is requested, so the first result decides between onGranted and
            // onDenied.
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                PermissionListener callback = this.permissionCallback;
                if (callback != null) {
                    callback.onGranted();
                    return;
                }
                return;
            }
            PermissionListener callback2 = this.permissionCallback;
            if (callback2 != null) {
                callback2.onDenied();
            }
        }
    }

    public final void requestPermission(Activity activity, PermissionListener permissionCallBack) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(permissionCallBack, "permissionCallBack");
        this.permissionCallback = permissionCallBack;
        // From Android 13 posting notifications needs the POST_NOTIFICATIONS runtime permission;
        // if it is already held the listener hears onGranted at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (androidx.core.content.ContextCompat.checkSelfPermission(activity, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                // The result comes asynchronously, so the activity must pass its permission result
                // to onRequestPermissionsResult for the listener to be called.
                activity.requestPermissions(new String[]{Manifest.permission.POST_NOTIFICATIONS}, this.requestCode);
            } else {
                PermissionListener callback = this.permissionCallback;
                if (callback == null) {
                    return;
                }
                callback.onGranted();
            }
        } else if (!isSystemNotificationEnabled()) {
            PermissionListener callBack = this.permissionCallback;
            if (callBack != null) {
                callBack.onDenied();
            }
        } else {
            PermissionListener callBack2 = this.permissionCallback;
            if (callBack2 == null) {
                return;
            }
            callBack2.onGranted();
        }
    }

    public final void updateStatus(ConsentState notificationPermissionStatus) {
        Intrinsics.checkNotNullParameter(notificationPermissionStatus, "notificationPermissionStatus");
        // Stores the enum's string value; getPermissionStatus turns it back with
        // ConsentState.Companion.fromValue.
        setNotificationPermissionStatus(notificationPermissionStatus.getValue());
    }
}
