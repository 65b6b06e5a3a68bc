/*
 * Holds app-wide helpers: dp and px conversion, haptics that follow the user's setting, fragment
 * coroutines and flow collection tied to the view's lifecycle, guarded navigation, dialogs,
 * toasts, sharing and the keyboard, date and number formatting, view animations and click
 * handling, text-field limits, and reading content uris. Most of them keep no state. The click
 * listeners, the network callback and the line filter keep their own small state per view or
 * fragment. Several extensions also have a top-level twin that takes the receiver as its first
 * argument. Where both would compile to the same static JVM method, one of the pair carries
 * @JvmName.
 */
package com.zallelix.yodayo.yoUtils

import android.app.Activity
import android.app.Dialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.BitmapFactory
import android.net.ConnectivityManager
import android.net.Network
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.provider.OpenableColumns
import android.text.InputFilter
import android.view.HapticFeedbackConstants
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.compose.ui.geometry.Size
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.withStarted
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.zallelix.yodayo.AppConstants
import com.zallelix.yodayo.R
import com.zallelix.yodayo.rest.api.ResultWrapper
import com.zallelix.yodayo.storages.userManager.UserLocalManager
import com.zallelix.yodayo.ui.customViews.TagItem
import com.zallelix.yodayo.ui.dialogs.baseDialog.DialogBuilder
import com.zallelix.yodayo.ui.dialogs.baseDialog.IDialogListener
import com.zallelix.yodayo.ui.model.UIError
import com.zallelix.yodayo.ui.model.menu.UIMenu
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.time.Duration
import java.time.Instant
import java.time.OffsetDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.yield

const val MATCH_PARENT = ViewGroup.LayoutParams.MATCH_PARENT

// ---------------------------------------------------------------- sizes

/** dp to px on the screen's density; 8 gives 21 on a 2.625 screen. */
fun getPx(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density).toInt()

/**
 * On the JVM both this and getPx(Int) would be a static getPx(int) in the same class, so this one
 * is renamed.
 */
@JvmName("getPxOf")
fun Int.getPx(): Int = getPx(this)

/**
 * The property's getter compiles to getGetPx(int), so it does not clash and needs no rename.
 */
val Int.getPx: Int
    get() = getPx(this)

val Int.px: Int
    /**
     * This getter would also become getPx(int), so it is renamed as well.
     */
    @JvmName("pxOf") get() = getPx(this)

/** px to dp on the screen's density. */
fun getDp(px: Int): Int = (px / Resources.getSystem().displayMetrics.density).toInt()

// ---------------------------------------------------------------- haptics

// Each one plays only while the user's haptic feedback setting is on.
private fun View.haptic(feedback: Int) {
    // A null settings object counts as switched off, so no feedback is played.
    if (UserLocalManager.userSettings?.hapticFeedback == true) performHapticFeedback(feedback)
}

fun View.hapticConfirm() = haptic(HapticFeedbackConstants.CONFIRM)

fun View.hapticError() = haptic(HapticFeedbackConstants.REJECT)

fun View.hapticTick() = haptic(HapticFeedbackConstants.CLOCK_TICK)

fun View.hapticLongPress() = haptic(HapticFeedbackConstants.LONG_PRESS)

fun Fragment.hapticConfirm(view: View) = view.hapticConfirm()

fun Fragment.hapticError(view: View) = view.hapticError()

// ---------------------------------------------------------------- fragments and flows

/**
 * Runs the block once the view is started; it is cancelled with the view. The yield lets the start
 * reach the flow collectors first, so what the block emits at once is not lost.
 */
fun Fragment.launchOnStart(block: suspend CoroutineScope.() -> Unit) {
    // viewLifecycleOwner must be read while the fragment has a view, so this can only be called
    // between view creation and destruction.
    val owner = viewLifecycleOwner
    owner.lifecycleScope.launch {
        // Suspends until the view's lifecycle is at least STARTED. If it is already started, it
        // goes on at once.
        owner.lifecycle.withStarted { }
        yield()
        block()
    }
}

@JvmName("launchOnStartFor")
fun launchOnStart(fragment: Fragment, block: suspend CoroutineScope.() -> Unit) = fragment.launchOnStart(block)

/** Collects while the view is started. */
fun <T> Fragment.collectSharedFlow(flow: Flow<T>, action: (T) -> Unit) {
    val owner = viewLifecycleOwner
    owner.lifecycleScope.launch {
        // Collection is cancelled on stop and started again on the next start. A cold flow is
        // therefore collected again from its beginning, and a StateFlow delivers its current value
        // again.
        owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            flow.collect { action(it) }
        }
    }
}

/**
 * The extension and this twin would share one JVM signature, so the twin is renamed. The same
 * holds for the other names ending in "For".
 */
@JvmName("collectSharedFlowFor")
fun <T> collectSharedFlow(fragment: Fragment, flow: Flow<T>, action: (T) -> Unit) =
    fragment.collectSharedFlow(flow, action)

/**
 * A StateFlow goes through the same lifecycle-bound collection, so its latest value is delivered
 * again on every restart.
 */
fun <T> Fragment.collectStateFlow(flow: StateFlow<T>, action: (T) -> Unit) = collectSharedFlow(flow, action)

/** Navigates only while the current destination is the given one, so a double tap does not navigate twice. */
fun Fragment.navigateTo(currentChainStartDestinationId: Int, destinationId: Int, args: android.os.Bundle? = null) {
    val navController = NavHostFragment.findNavController(this)
    if (navController.currentDestination?.id == currentChainStartDestinationId) {
        navController.navigate(destinationId, args)
    }
}

@JvmName("navigateToFor")
fun navigateTo(fragment: Fragment, currentChainStartDestinationId: Int, destinationId: Int, args: android.os.Bundle? = null) =
    fragment.navigateTo(currentChainStartDestinationId, destinationId, args)

fun Fragment.navigateBack() {
    NavHostFragment.findNavController(this).navigateUp()
}

@JvmName("navigateBackFor")
fun navigateBack(fragment: Fragment) = fragment.navigateBack()

/** Auth errors are left to AppActivity, which signs out on them. */
fun Fragment.showRestError(error: UIError) {
    // Once the fragment is detached the context is null, and nothing is shown.
    context?.let { DialogBuilder.showRestErrorDialog(it, error) }
}

fun showRestError(activity: Activity, error: UIError, listener: IDialogListener) {
    // Unlike the fragment variant, this one shows the auth dialog itself when the error is an auth
    // error.
    if (error.authError) DialogBuilder.showAuthErrorDialog(activity, error, listener)
    else DialogBuilder.showRestErrorDialog(activity, error, listener)
}

fun Fragment.showSimpleDialog(@StringRes titleStringRes: Int, @StringRes messageStringRes: Int) {
    // requireContext throws when the fragment is not attached, so this must be called while it is
    // attached.
    DialogBuilder.showSimpleMessageDialog(requireContext(), titleStringRes, messageStringRes)
}

fun Fragment.showToast(@StringRes message: Int) {
    Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
}

fun Fragment.shareContent(text: String) {
    val intent = Intent(Intent.ACTION_SEND).apply {
        type = "text/plain"
        putExtra(Intent.EXTRA_TEXT, text)
    }
    // The chooser has no title, and the user picks the target app each time.
    startActivity(Intent.createChooser(intent, null))
}

fun Fragment.hideKeyboard() {
    view?.let { hideKeyboardFromView(it) }
}

fun Fragment.hideKeyboardFromView(view: View) {
    val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    // Flag 0 hides the keyboard however it was opened. This only works while the view is attached
    // to a window.
    imm.hideSoftInputFromWindow(view.windowToken, 0)
}

/** Both callbacks run on the main thread; the callback is unregistered with the view. */
fun Fragment.observeNetworkConnectivity(onAvailable: () -> Unit, onLost: () -> Unit) {
    val connectivityManager = requireContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    val mainHandler = Handler(Looper.getMainLooper())
    val callback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            // The system delivers network callbacks off the main thread, so each one is posted to
            // the main looper before the lambda runs.
            mainHandler.post(onAvailable)
        }

        override fun onLost(network: Network) {
            mainHandler.post(onLost)
        }
    }
    // If a default network exists when the callback is registered, onAvailable is called for it
    // right away.
    connectivityManager.registerDefaultNetworkCallback(callback)
    // The observer is bound to the view's lifecycle, not the fragment's, so the callback lives no
    // longer than the view.
    viewLifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
        override fun onDestroy(owner: LifecycleOwner) {
            connectivityManager.unregisterNetworkCallback(callback)
        }
    })
}

/** Opens a bottom sheet expanded to heightFraction of the screen, without a collapsed state. */
fun Dialog?.fullScreen(context: Context, view: View, heightFraction: Float = 1f) {
    // For example, a 2400 px screen with a heightFraction of 0.8 gives a 1920 px sheet.
    val height = (YoUtils.getScreenHeight(context) * heightFraction).toInt()
    // A view without layout params keeps its own height, and only the sheet behaviour is set.
    view.layoutParams?.let {
        it.height = height
        view.layoutParams = it
    }
    (this as? BottomSheetDialog)?.behavior?.apply {
        skipCollapsed = true
        // Setting the peek height equal to the full height, with collapse skipped, leaves the
        // sheet either expanded or dismissed.
        peekHeight = height
        state = BottomSheetBehavior.STATE_EXPANDED
    }
}

@JvmName("fullScreenFor")
fun fullScreen(dialog: Dialog?, context: Context, view: View, heightFraction: Float = 1f) =
    dialog.fullScreen(context, view, heightFraction)

// ---------------------------------------------------------------- results

/** The error of an Error, or a summary error for a success that brought no body. */
fun ResultWrapper<*>.getBaseError(): UIError = when (this) {
    is ResultWrapper.Error -> error
    is ResultWrapper.Success -> UIError(R.string.error_summary, "empty response")
}

// ---------------------------------------------------------------- strings

fun String.asUri(): Uri? = Uri.parse(this)

fun Uri.openInBrowser(context: Context) {
    // FLAG_ACTIVITY_NEW_TASK lets a non-activity context, such as the application context, start
    // the browser.
    context.startActivity(Intent(Intent.ACTION_VIEW, this).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
}

/**
 * For example, "art" gives "#art", and "#art" is kept as it is.
 */
fun String.asHashTag(): String = if (startsWith("#")) this else "#$this"

fun String.showAsToast(context: Context, duration: Int = Toast.LENGTH_SHORT) {
    Toast.makeText(context, this, duration).show()
}

/**
 * The toast is only created, so the caller must call show() on it.
 */
fun longToast(context: Context, message: String): Toast? = Toast.makeText(context, message, Toast.LENGTH_LONG)

/**
 * The extension and the top-level copyToClipboard would both compile to copyToClipboard(String,
 * String, Context), so the extension is renamed.
 */
@JvmName("copyToClipboardAs")
fun String.copyToClipboard(label: String, context: Context) {
    val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    clipboard.setPrimaryClip(ClipData.newPlainText(label, this))
}

fun copyToClipboard(string: String, clipName: String, context: Context) = string.copyToClipboard(clipName, context)

/**
 * Tries an offset date-time first, which also covers a trailing Z, then an instant, and then a
 * local date-time taken as UTC. Any other text gives null.
 */
private fun parseServerDate(date: String): Instant? =
    runCatching { OffsetDateTime.parse(date).toInstant() }.getOrNull()
        ?: runCatching { Instant.parse(date) }.getOrNull()
        ?: runCatching { java.time.LocalDateTime.parse(date).atZone(ZoneId.of("UTC")).toInstant() }.getOrNull()

/** Time since an ISO-8601 date: "now", "5m", "3h", "2d", then the date itself ("Mar 02, 2024"). */
@JvmName("calculateTimeDifferenceOf")
fun String.calculateTimeDifference(): String = calculateTimeDifference(this) ?: ""

/**
 * Returns null for an unparseable date, which the String extension turns into an empty string.
 */
fun calculateTimeDifference(date: String): String? {
    val instant = parseServerDate(date) ?: return null
    // A date in the future gives a negative count and so reads as "now".
    val seconds = Duration.between(instant, Instant.now()).seconds
    return when {
        seconds < 60 -> "now"
        // Integer division truncates, so 90 s gives "1m" and 7199 s gives "1h".
        seconds < 3600 -> "${seconds / 60}m"
        seconds < 86400 -> "${seconds / 3600}h"
        // From 604800 s (seven days) on, the date itself is shown in the device's time zone, with
        // English month names.
        seconds < 7 * 86400 -> "${seconds / 86400}d"
        else -> DateTimeFormatter.ofPattern("MMM dd, yyyy", Locale.US).withZone(ZoneId.systemDefault()).format(instant)
    }
}

/**
 * Uses the same parsing and pattern as calculateTimeDifference, and gives null when the date
 * cannot be parsed.
 */
fun String.parseDateTo_MMMdd_yyyy(): String? = parseServerDate(this)?.let {
    DateTimeFormatter.ofPattern("MMM dd, yyyy", Locale.US).withZone(ZoneId.systemDefault()).format(it)
}

/** 950 -> "950", 1200 -> "1.2K", 3400000 -> "3.4M". */
fun Int.formatAsStatsString(): String {
    // Locale.US keeps '.' as the decimal separator, and "0.#" keeps at most one decimal, with no
    // trailing ".0".
    val format = DecimalFormat("0.#", DecimalFormatSymbols(Locale.US))
    return when {
        this >= 1_000_000 -> format.format(this / 1_000_000.0) + "M"
        // The default half-even rounding applies, so 1250 gives 1.25, which formats as "1.2K".
        // Values below 1000, negatives included, are printed as they are.
        this >= 1_000 -> format.format(this / 1_000.0) + "K"
        else -> toString()
    }
}

/** 7.5f with '.' -> "7.5"; whole values keep one decimal, 7f -> "7.0". */
fun Float.formatWithSeparator(separator: Char): String {
    val symbols = DecimalFormatSymbols(Locale.US).apply { decimalSeparator = separator }
    // At most three decimals are kept, so 7.12345f gives "7.123".
    return DecimalFormat("0.0##", symbols).format(this)
}

// ---------------------------------------------------------------- views

fun View.setOnClickListenerWithValidPosition(holder: RecyclerView.ViewHolder, action: (Int) -> Unit) {
    setOnClickListener {
        // The position is read at click time. An item that is being removed or rebound has
        // NO_POSITION, and the click is ignored.
        val position = holder.bindingAdapterPosition
        if (position != RecyclerView.NO_POSITION) action(position)
    }
}

fun View.setOnLongClickListenerWithValidPosition(holder: RecyclerView.ViewHolder, action: (Int) -> Unit) {
    setOnLongClickListener {
        val position = holder.bindingAdapterPosition
        if (position != RecyclerView.NO_POSITION) action(position)
        // The long click is always consumed, even when the position is invalid, so no normal click
        // follows it.
        true
    }
}

/** A second tap within DOUBLE_CLICK_TIME_DELTA is a double tap; otherwise the single tap runs after that delay. */
fun View.setSingleAndDoubleClickListener(singleTap: () -> Unit, doubleTap: () -> Unit) {
    // The time of the last tap is held per view in the listener's closure.
    var lastClick = 0L
    val pendingSingle = Runnable { singleTap() }
    setOnClickListener {
        val now = System.currentTimeMillis()
        if (now - lastClick < AppConstants.DOUBLE_CLICK_TIME_DELTA) {
            removeCallbacks(pendingSingle)
            // Resetting the time makes a third quick tap start a new sequence instead of counting
            // as another double tap.
            lastClick = 0L
            doubleTap()
        } else {
            lastClick = now
            // The single tap is delayed and is cancelled if a second tap comes within the delta,
            // so a double tap never runs it too.
            postDelayed(pendingSingle, AppConstants.DOUBLE_CLICK_TIME_DELTA)
        }
    }
}

fun View.showWithAnimation() {
    // Cancelling first stops a running hide, whose end action would otherwise set the view to GONE
    // after it is shown. End actions do not run on cancel.
    animate().cancel()
    alpha = 0f
    visibility = View.VISIBLE
    animate().alpha(1f).setDuration(200).start()
}

fun View.hideWithAnimation() {
    animate().cancel()
    animate().alpha(0f).setDuration(200).withEndAction {
        visibility = View.GONE
        // Alpha is reset so that a later plain visibility change shows the view fully opaque.
        alpha = 1f
    }.start()
}

/** Turns the view half a turn, or back, and keeps it there. */
fun View.rotateAndKeepRotation(rotate: Boolean) {
    // The target is an absolute angle, so repeated calls with the same flag do not add up.
    animate().rotation(if (rotate) 180f else 0f).setDuration(200).start()
}

fun View.setHeight(height: Int) {
    // Assigning the params again requests a new layout with the changed height.
    layoutParams = layoutParams.apply { this.height = height }
}

fun ImageView.setTint(context: Context, colorRes: Int) {
    ImageViewCompat.setImageTintList(this, ColorStateList.valueOf(ContextCompat.getColor(context, colorRes)))
}

/** First visible position of a linear or staggered list. */
fun RecyclerView.position(): Int = when (val manager = layoutManager) {
    is LinearLayoutManager -> manager.findFirstVisibleItemPosition()
    is StaggeredGridLayoutManager -> manager.findFirstVisibleItemPositions(null).minOrNull() ?: 0
    else -> 0
}

fun EditText.setImeAndInputType(nextImeActionType: Int, inputType: Int) {
    this.inputType = inputType
    this.imeOptions = nextImeActionType
}

/** Caps the lines; a line break is refused once the text already has maxLines lines. */
fun EditText.setMaxLinesWithNoEnter(maxLines: Int) {
    this.maxLines = maxLines
    // A recycled field keeps its filters, so an earlier line filter is replaced, not stacked.
    filters = filters.filterNot { it is NoEnterFilter }.toTypedArray() + NoEnterFilter(maxLines)
}

/**
 * Used only through setMaxLinesWithNoEnter, which keeps just one of these on a field.
 */
private class NoEnterFilter(private val maxLines: Int) : InputFilter {
    override fun filter(source: CharSequence, start: Int, end: Int, dest: android.text.Spanned, dstart: Int, dend: Int): CharSequence? {
        val inserted = source.subSequence(start, end)
        // Counts lines in the whole current text. For example, with a maxLines of 3 and two line
        // breaks present, an inserted break is removed, and any breaks in pasted text are stripped
        // too. Returning null accepts the insertion unchanged.
        return if (inserted.contains('\n') && dest.count { it == '\n' } + 1 >= maxLines) inserted.toString().replace("\n", "") else null
    }
}

/** Lets the field grow or shrink to its text. */
fun EditText.adjustSize() {
    layoutParams?.let {
        it.height = ViewGroup.LayoutParams.WRAP_CONTENT
        layoutParams = it
    }
}

fun EditText.setTextAndMoveCursorToEnd(text: String?) {
    setText(text)
    // Selection is taken from the text actually set, so null text gives an empty field with the
    // cursor at 0.
    setSelection(this.text?.length ?: 0)
}

fun EditText.focusAndShowKeyboard() {
    requestFocus()
    // The keyboard request is posted so that it runs after the focus change has been applied. A
    // request made before the view is focused can be ignored.
    post {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
    }
}

/** First, middle and last rows of a menu card get matching corners; a single row is rounded all round. */
fun setBackgroundsForMenu(items: ArrayList<UIMenu>) {
    items.forEachIndexed { index, menu ->
        when {
            // The size check comes first, so a single row is not treated as a first row.
            items.size == 1 -> menu.setSingleBackground()
            index == 0 -> menu.setFirstBackground()
            index == items.lastIndex -> menu.setLastBackground()
            else -> menu.setDefaultBackground()
        }
    }
}

/** Web links open in the browser; a plain name (Discord) is copied. */
fun TagItem.openSocialApp(context: Context) {
    // A tag without an identifier does nothing.
    val link = identifier ?: return
    // Anything starting with "http", https included, counts as a web link.
    if (link.startsWith("http")) link.asUri()?.openInBrowser(context)
    else link.copyToClipboard(title, context)
}

// ---------------------------------------------------------------- uris

@JvmName("mimeTypeOf")
fun Uri.mimeType(context: Context): String? = context.contentResolver.getType(this)

fun mimeType(uri: Uri, context: Context): String? = uri.mimeType(context)

/** Reads the whole content; on the IO dispatcher when asked. Null when it cannot be read. */
@JvmName("readBytesFromUriAsyncOf")
suspend fun Uri.readBytesFromUriAsync(context: Context, onIoThread: Boolean = false): ByteArray? {
    // Reads the whole content into memory. A null stream, or any exception while opening or
    // reading, gives null.
    val read = { runCatching { context.contentResolver.openInputStream(this)?.use { it.readBytes() } }.getOrNull() }
    // By default it runs on the caller's dispatcher, and the top-level twin always does.
    return if (onIoThread) withContext(Dispatchers.IO) { read() } else read()
}

suspend fun readBytesFromUriAsync(uri: Uri, context: Context): ByteArray? = uri.readBytesFromUriAsync(context)

/** Pixel size of the image behind the uri, read from its header only. */
fun Uri.getImageSize(context: Context): Size {
    // Decoding only the bounds reads the header and allocates no bitmap.
    val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
    context.contentResolver.openInputStream(this)?.use { BitmapFactory.decodeStream(it, null, options) }
    // A failed decode leaves both sizes at -1, and the clamp turns that into Size(0, 0).
    return Size(options.outWidth.coerceAtLeast(0).toFloat(), options.outHeight.coerceAtLeast(0).toFloat())
}

/**
 * Gives the same result as getImageSize.
 */
fun Uri.getResolution(context: Context): Size = getImageSize(context)

fun Uri.getFileSizeForUri(context: Context): Long =
    context.contentResolver.query(this, arrayOf(OpenableColumns.SIZE), null, null, null)?.use { cursor ->
        if (cursor.moveToFirst()) cursor.getLong(0) else 0L
    } ?: 0L

/** Whether the image has an alpha channel (a transparent PNG or WebP). */
fun Uri.hasAlpha(context: Context): Boolean {
    // Decoding at one eighth of each side keeps the bitmap small. An image that cannot be decoded
    // gives false.
    val options = BitmapFactory.Options().apply { inSampleSize = 8 }
    val bitmap = context.contentResolver.openInputStream(this)?.use { BitmapFactory.decodeStream(it, null, options) }
    return bitmap?.hasAlpha() == true
}
