/*
 * Groups stateless helpers for Material dialogs and date pickers, text formatting and masking,
 * analytics forwarding, location lookup, LiveData null filtering and opening URLs in other apps.
 * The dialog helpers all build on MaterialAlertDialogBuilder with the same theme, and
 * showConfirmDialog wraps the callback-based showCustomDialog so that a coroutine can wait for a
 * Boolean answer. openUrl reads the current activity from MainApplication and builds either a
 * chooser or a direct intent, choosing by OS level, before starting it.
 */
@file:JvmName("AppUtilsKt")

package dk.ixlaren.trygoverskud.utils

import analytics.AnalyticsEvent
import analytics.AnalyticsScreen
import analytics.AnalyticsTracker
import android.Manifest
import android.content.ComponentName
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.verify.domain.DomainVerificationManager
import android.content.pm.verify.domain.DomainVerificationUserState
import android.content.res.Resources
import android.graphics.Color
import android.location.Location
import android.net.Uri
import android.os.Build
import android.telephony.PhoneNumberUtils
import android.text.TextUtils
import android.util.Patterns
import android.util.TypedValue
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.annotation.ColorInt
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import dk.ixlaren.trygoverskud.MainApplication
import dk.ixlaren.trygoverskud.R
import java.security.MessageDigest
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlin.math.roundToInt
import viewmodel.getService

/*
 * Shows a material date picker
 */
fun AppCompatActivity.showDatePicker(
    dateInMilis: Long?,
    positiveListener: MaterialPickerOnPositiveButtonClickListener<Long?>,
    negativeListener: View.OnClickListener? = null,
    headerText: String? = null
) {
    // For today if date is not provided
    val date = if (dateInMilis == null || dateInMilis == 0L) {
        // Both null and 0 fall back to today's date, so a stored zero timestamp never selects the
        // epoch.
        MaterialDatePicker.todayInUtcMilliseconds()
    } else {
        dateInMilis
    }
    val builder: MaterialDatePicker.Builder<Long> = MaterialDatePicker.Builder.datePicker()
    if (headerText != null) {
        builder.setTitleText(headerText)
    }
    val picker =
        builder
            .setSelection(date)
            // Calendar theme style resource
            .setTheme(R.style.DatePickerTheme)
            .build()

    // The listener receives the selection as UTC milliseconds, the same unit that setSelection
    // takes.
    picker.addOnPositiveButtonClickListener(positiveListener)
    if (negativeListener != null) {
        picker.addOnNegativeButtonClickListener(negativeListener)
    }
    // The "datePicker" tag is fixed, so each picker shown by this helper uses the same fragment
    // tag.
    picker.show(
        supportFragmentManager,
        "datePicker"
    )
}

/**
 * Tapping an item sends its index to the listener; Cancel has no listener and only dismisses the
 * dialog.
 */
fun AppCompatActivity.showListDialog(title: String, items: Array<String>, listener: DialogInterface.OnClickListener) {
    // Alert dialog theme style resource
    MaterialAlertDialogBuilder(this, R.style.AlertDialogTheme)
        .setItems(items, listener)
        .setNegativeButton(R.string.cancel, null)
        .setTitle(title)
        .show()
}

/**
 * Takes any Context; the AppCompatActivity overload below has the same body, and Kotlin picks that
 * overload for activity receivers.
 */
fun Context.showMessageDialog(title: String, message: String) {
    MaterialAlertDialogBuilder(this, R.style.AlertDialogTheme)
        .setTitle(title)
        .setMessage(message)
        .setPositiveButton(
            getString(
                android.R.string.ok
            ),
            null
        )
        .show()
}

fun AppCompatActivity.showMessageDialog(title: String, message: String) {
    MaterialAlertDialogBuilder(this, R.style.AlertDialogTheme)
        .setTitle(title)
        .setMessage(message)
        .setPositiveButton(
            getString(
                android.R.string.ok
            ),
            null
        )
        .show()
}

/**
 * formatNumber returns null when it cannot format for the DK region, so the raw text is used; a
 * null input gives "".
 */
fun formatPhoneNumber(rawNumber: String?): String =
    PhoneNumberUtils.formatNumber(rawNumber ?: "", "DK") ?: rawNumber ?: ""

/**
 * Each digest byte becomes two lowercase hex digits, so the result is always 64 characters; the
 * string is encoded as UTF-8.
 */
fun String.sha256Hex(): String = MessageDigest
    .getInstance("SHA-256")
    .digest(toByteArray())
    .fold("") { str, it -> str + "%02x".format(it) }

/**
 * Looks up the AnalyticsTracker through getService on every call rather than caching it.
 */
fun logEvent(event: AnalyticsEvent, parameters: Map<String, String> = mapOf()) {
    getService<AnalyticsTracker>().logEvent(event, parameters)
}

fun trackScreen(screen: AnalyticsScreen, parameters: Map<String, String> = mapOf()) {
    getService<AnalyticsTracker>().screenView(screen, parameters)
}

/**
 * Requires a non-empty string that fully matches the platform email pattern and also contains "@".
 */
val String.isValidEmail: Boolean
    get() = !TextUtils.isEmpty(this)
        && android.util.Patterns.EMAIL_ADDRESS.matcher(this).matches()
        && this.contains("@")

/**
 * An id that is not in the menu makes findItem return null, and the call does nothing.
 */
fun com.google.android.material.bottomnavigation.BottomNavigationView.checkMenuItem(menuItemId: Int) {
    this.menu.findItem(menuItemId)?.isChecked = true
}

/**
 * Returns white or black (appropriate colors for text contrast) based on the color provided in the parameter.
 */
fun contrastingTextColor(@ColorInt color: Int): Int {
    val red = Color.red(color)
    val green = Color.green(color)
    val blue = Color.blue(color)
    // Weighted brightness on a 0–255 scale: yellow (255,255,0) gives 76.2+149.7=225.9, and blue
    // (0,0,255) gives 29.1.
    val yiq = red * 0.299 + (green * 0.587 + blue * 0.114)
    // Above 186 the background counts as light and gets black text, so yellow gets black and blue
    // gets white.
    return if (yiq > 186) Color.BLACK else Color.WHITE // Check if color is dark or light
}

/**
 * Below 100 the value is rounded to whole metres, so 42.4 gives "42 m"; from 100 up it is
 * kilometres with one decimal, so 1234 gives "1.2 km".
 */
fun formatDistance(meters: Float): String = buildString {
    if (meters < 100) {
        append(meters.roundToInt())
        append(" m")
    } else {
        // String.format uses the default locale, so the decimal separator can be a comma.
        append("%.1f".format(meters / 1000))
        append(" km")
    }
}

fun Number.toDistance() = Distance(this.toFloat())

/**
 * Returns null when fine location permission is missing; otherwise it returns the fused provider's
 * Task, whose result can itself be null when no location is cached.
 */
fun lastKnownLocation(c: Context): com.google.android.gms.tasks.Task<Location?>? {
    if (ContextCompat.checkSelfPermission(
            c,
            Manifest.permission.ACCESS_FINE_LOCATION
        ) != PackageManager.PERMISSION_GRANTED
    ) {
        return null
    }
    return com.google.android.gms.location.LocationServices
        .getFusedLocationProviderClient(c)
        .lastLocation
}

/**
 * Shows at most the last 8 characters: length 10 gives "**" plus the last 8, and length 6 gives
 * "**" plus the last 4.
 */
val String.maskedSecret: String
    get() {
        return if (length > 4) {
            // Strings of 5 to 8 characters keep only 4 visible, so at least one character is
            // always masked.
            val nofVisible = if (length > 8) 8 else 4
            val maskedSize = length - nofVisible
            val mask = "*".repeat(maskedSize)
            // Strings of 4 or fewer characters are replaced entirely, so their length is not
            // revealed.
            mask + substring(maskedSize)
        } else {
            "****"
        }
    }

/**
 * Uses system display metrics, not a context's, so at density 2.0 the value 16 gives 32 px.
 */
fun Number.dpToPx(): Float {
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        this.toFloat(), Resources.getSystem().displayMetrics
    )
}

/**
 * Uses this view's window token, so the view must be attached for the keyboard to close.
 */
fun View.hideKeyboard() {
    val imm: InputMethodManager =
        context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.hideSoftInputFromWindow(windowToken, 0)
}

/**
 * Copies only non-null values from this LiveData into the returned ObservableValue; null emissions
 * are skipped and trigger no update.
 */
fun <T> LiveData<T?>.nonNullLiveData(): ObservableValue<T> {
    val map = ObservableValue<T>()
    val observer = fun(it: T?) {
        if (it != null) map.value = it
    }
    map.addSource(
        this,
        Observer(observer)
    )
    return map
}

/**
 * Although body is typed (T?), it is fed only through nonNullLiveData, so it receives non-null
 * values.
 */
fun <T, L : LiveData<T?>> LifecycleOwner.observeNonNull(
    liveData: L,
    body: (T?) -> Unit
) = liveData.nonNullLiveData().observe(this, Observer(body))

/**
 * Opens the URL in another app; onError gets an exception when no app qualifies or when
 * startActivity throws.
 */
fun openUrl(url: String, onError: ((e: java.lang.Exception) -> Unit)?) {
    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url)).apply {
        addCategory(Intent.CATEGORY_BROWSABLE)
    }
    var intentResult:  Intent? = null

    // Without a current activity the function returns without calling onError.
    val hostActivity = MainApplication.instance.currentActivity ?: return
    val pm: PackageManager = hostActivity.packageManager

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        val activities = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // MATCH_ALL asks for every matching activity, not only the defaults, so the app's own
            // handlers show up and can be excluded.
            pm.queryIntentActivities(intent, PackageManager.ResolveInfoFlags.of(PackageManager.MATCH_ALL.toLong()))
        } else {
            pm.queryIntentActivities(intent, PackageManager.MATCH_ALL)
        }
        // Any activity whose package name contains the host package name becomes a component the
        // chooser must hide.
        val excludedActivities = activities.filter { it.activityInfo.packageName.contains(hostActivity.packageName) }.map{ComponentName(it.activityInfo.packageName, it.activityInfo.name)}

        // Goes on only if at least one matching activity belongs to another package.
        if (activities.size - excludedActivities.size != 0) {
            val intents = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                // On Android 12 and later, reads which web hosts the user has selected this app to
                // open by default.
                val name: DomainVerificationUserState? = hostActivity.getSystemService(DomainVerificationManager::class.java)
                    ?.getDomainVerificationUserState(hostActivity.packageName)
                val verifiedApps = (name?.hostToStateMap)?.filter { it.value == DomainVerificationUserState.DOMAIN_STATE_SELECTED }
                val hosts = verifiedApps?.keys ?: emptySet<String>()
                // When that host is selected for this app, one intent is built for each matching
                // package other than the app's own package id.
                if (hosts.contains("members.portal.example")) {
                    activities.filter {it.activityInfo.packageName != "dk.ixlaren.trygoverskud"}.map {app ->
                        Intent(Intent.ACTION_VIEW, Uri.parse(url)).apply {
                            setPackage(app.activityInfo.packageName)
                        }
                    }
                } else {
                    listOf(intent)
                }
            } else {
                listOf(intent)
            }
            // The chooser wraps the first intent, and EXTRA_EXCLUDE_COMPONENTS keeps the app's own
            // activities off the list.
            if (intents.isNotEmpty()) {
                intentResult = Intent.createChooser(
                    intents[0],
                    null
                ).putExtra(Intent.EXTRA_EXCLUDE_COMPONENTS, excludedActivities.toTypedArray())
            } else {
                onError?.invoke(Exception("No apps to open intent"))
                return
            }
        } else {
            onError?.invoke(Exception("No apps to open intent"))
            return
        }
    } else {
        // Before Android 7.0, no flags are passed and the app's own package is removed by exact
        // name match.
        val activities = pm.queryIntentActivities(intent, 0)
        val intents = activities.filter { it.activityInfo.packageName != "dk.ixlaren.trygoverskud"}.map {app ->
            Intent(Intent.ACTION_VIEW, Uri.parse(url)).apply {
                `package` = app.activityInfo.packageName
            }
        }
        if (intents.isNotEmpty()) {
            // A single remaining app is launched directly; with more, a chooser lists all of them
            // through EXTRA_INITIAL_INTENTS.
            if (intents.size == 1) {
                intentResult = intents[0]
            } else {
                intentResult = Intent.createChooser(
                    intents[0],
                    null
                ).putExtra(Intent.EXTRA_INITIAL_INTENTS, intents.toTypedArray())
            }
        } else {
            onError?.invoke(Exception("No apps to open intent"))
            return
        }
    }

    // A failing startActivity, such as when no activity can resolve the intent, is passed to
    // onError instead of crashing.
    try {
        hostActivity.startActivity(intentResult)
    } catch (e: Exception) {
        onError?.invoke(e)
    }
}

/**
 * The transaction goes on the back stack under fragTag, so Back restores the previous fragment
 * with the same fade animations.
 */
fun AppCompatActivity.replaceFragment(containerId: Int, fragment: Fragment, fragTag: String) {
    val fragmentManager = this.supportFragmentManager

    val fragmentTransaction = fragmentManager.beginTransaction()
    fragmentTransaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out)
    // commit() schedules the transaction rather than running it at once.
    fragmentTransaction
        .replace(containerId, fragment, fragTag).addToBackStack(fragTag).commit()
}

/**
 * Suspends until the dialog answers: true from the positive button, false from the negative button
 * or from any dismissal.
 */
suspend fun Context.showConfirmDialog(
    title: String,
    message: String,
    positiveButton: String? = null,
    negativeButton: String? = null,
    dismissible: Boolean = true,
    view: View? = null,
    onCreated: ((AlertDialog) -> Unit)? = null
): Boolean = suspendCoroutine { continuation ->
    var returned = false
    // The returned flag lets only the first callback resume, since a click is followed by a
    // dismiss and resuming a continuation twice throws.
    showCustomDialog(
        title,
        message,
        positiveButton,
        { if (!returned) { continuation.resume(true); returned = true } },
        negativeButton,
        if (dismissible) {
            { if (!returned) { continuation.resume(false); returned = true } }
        } else {
            // A null negativeAction means showCustomDialog adds no negative button, but Back or an
            // outside tap still resumes with false through the dismiss action.
            null
        },
        { if (!returned) { continuation.resume(false); returned = true } },
        view,
        onCreated
    )
}

/**
 * Either listener may be null, in which case that button only dismisses the dialog.
 */
fun Context.showTwoButtonDialog(
    title: String,
    message: String,
    positiveButton: String,
    negativeButton: String,
    positiveListener: DialogInterface.OnClickListener?,
    negativeListener: DialogInterface.OnClickListener?
) {
    MaterialAlertDialogBuilder(this, R.style.AlertDialogTheme)
        .setTitle(title)
        .setMessage(message)
        .setPositiveButton(positiveButton, positiveListener)
        .setNegativeButton(negativeButton, negativeListener)
        .show()
}

/**
 * Adds a button only when its action is non-null, with the label falling back to the platform OK
 * or Cancel string.
 */
fun Context.showCustomDialog(
    title: String?,
    message: String?,
    positiveButton: String?,
    positiveAction: (() -> Unit)?,
    negativeButton: String?,
    negativeAction: (() -> Unit)?,
    dismissAction: (() -> Unit)?,
    view: View?,
    onCreated: ((AlertDialog) -> Unit)?
) {
    val builder = MaterialAlertDialogBuilder(this, R.style.AlertDialogTheme)
        .setTitle(title)
        .setMessage(message)
    if (positiveAction != null) {
        builder.setPositiveButton(positiveButton ?: getString(android.R.string.ok)) { _, _ -> positiveAction() }
    }
    if (negativeAction != null) {
        builder.setNegativeButton(negativeButton ?: getString(android.R.string.cancel)) { _, _ -> negativeAction() }
    }
    if (dismissAction != null) {
        builder.setOnDismissListener { dismissAction() }
    }
    if (view != null) {
        builder.setView(view)
    }
    // create() comes before show() so that onCreated can configure the dialog, for example by
    // attaching listeners, before it appears.
    val alertDialog = builder.create()
    if (onCreated != null) {
        onCreated(alertDialog)
    }
    alertDialog.show()
}

fun AppCompatActivity.showDialog(
    title: String,
    message: String,
    positiveButton: String,
    negativeButton: String,
    positiveListener: DialogInterface.OnClickListener
) {
    // The negative button has no listener, so it only dismisses the dialog.
    MaterialAlertDialogBuilder(this, R.style.AlertDialogTheme)
        .setTitle(title)
        .setMessage(message)
        .setPositiveButton(positiveButton, positiveListener)
        .setNegativeButton(negativeButton, null)
        .show()
}

/**
 * Same as showDialog except that the negative button also reports its click to negativeListener.
 */
fun AppCompatActivity.showDialogWithNegative(
    title: String,
    message: String,
    positiveButton: String,
    negativeButton: String,
    positiveListener: DialogInterface.OnClickListener,
    negativeListener: DialogInterface.OnClickListener
) {
    MaterialAlertDialogBuilder(this, R.style.AlertDialogTheme)
        .setTitle(title)
        .setMessage(message)
        .setPositiveButton(positiveButton, positiveListener)
        .setNegativeButton(negativeButton, negativeListener)
        .show()
}
