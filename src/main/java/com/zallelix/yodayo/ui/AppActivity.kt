/*
 * Hosts the main signed-in screens. It wires the bottom navigation bar to the navigation
 * controller, adds a black overlay view for dimming, and loads saved preferences into the shared
 * cookie interceptor and UserLocalManager. Between onStart and onStop it is registered on the
 * default EventBus and handles sign-out, dimming, tab selection, haptics, notification badge,
 * keyboard mode and app update events. An update is queued through DownloadManager, and a receiver
 * registered in onCreate waits for a completed download and opens the package installer. Token
 * changes reported by the interceptor are saved to shared preferences by a listener that is added
 * in onCreate and onResume and removed in onDestroy.
 */
package com.zallelix.yodayo.ui

import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.graphics.Rect
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.PersistableBundle
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.NavDeepLinkBuilder
import androidx.navigation.NavDestination
import androidx.navigation.findNavController
import androidx.navigation.ui.NavigationUI
import androidx.navigation.ui.setupWithNavController
import androidx.work.WorkManager
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.zallelix.yodayo.MainActivity
import com.zallelix.yodayo.R
import com.zallelix.yodayo.databinding.ActivityAppBinding
import com.zallelix.yodayo.rest.api.notifications.YoNotificationRepository
import com.zallelix.yodayo.rest.retrofit.IAccessTokenChangeListener
import com.zallelix.yodayo.rest.retrofit.RetrofitFactory
import com.zallelix.yodayo.services.events.DimBackgroundEvent
import com.zallelix.yodayo.services.events.KeyboardTypeSwitchEvent
import com.zallelix.yodayo.services.events.MenuNavigationEvent
import com.zallelix.yodayo.services.events.NotificationCountEvent
import com.zallelix.yodayo.services.events.SignOutEvent
import com.zallelix.yodayo.services.events.haptic.HapticEvent
import com.zallelix.yodayo.services.events.haptic.HapticType
import com.zallelix.yodayo.services.preferences.SharedPreferencesManager
import com.zallelix.yodayo.storages.imageGenerationManager.ImageGenerationManager
import com.zallelix.yodayo.storages.userManager.UserLocalManager
import com.zallelix.yodayo.ui.dialogs.baseDialog.DialogBuilder
import com.zallelix.yodayo.ui.dialogs.baseDialog.IDialogListener
import com.zallelix.yodayo.ui.model.app.AppUpdateSummary
import com.zallelix.yodayo.ui.screens.postCreation.PostCreationFragment
import com.zallelix.yodayo.ui.screens.postCreation.PostCreationType
import com.zallelix.yodayo.yoUtils.getPx
import com.zallelix.yodayo.yoUtils.hapticConfirm
import com.zallelix.yodayo.yoUtils.hapticError
import com.zallelix.yodayo.yoUtils.hapticLongPress
import com.zallelix.yodayo.yoUtils.hapticTick
import com.zallelix.yodayo.yoUtils.showRestError
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import timber.log.Timber

class AppActivity : AppCompatActivity() {

    companion object {
        /**
         * Tag used for every Timber log in this class, mostly the token listener lifecycle.
         */
        const val TAG = "AUTH_TEST_TOKENS"
    }

    /**
     * Set in onCreate and cleared in onDestroy, so binding throws through the !! if read outside
     * that window.
     */
    private var _binding: ActivityAppBinding? = null
    private val binding get() = _binding!!

    lateinit var navView: BottomNavigationView
    /**
     * Starts fully transparent; dimBackground and clearDim animate its alpha, and its elevation
     * lifts it above sibling views with lower elevation.
     */
    lateinit var overlayView: View

    private lateinit var sharedPreferencesManager: SharedPreferencesManager

    /**
     * The tab the user last picked in the bottom bar; the destination listener re-checks this
     * item, so the bar keeps showing that tab even on destinations outside the menu.
     */
    private var selectedMenuId: Int = R.id.postsFeedFragment
    /**
     * Id of the current destination, read by dispatchTouchEvent to leave the keyboard alone on the
     * chat screen.
     */
    private var lastDestination: Int = R.id.postsFeedFragment

    override fun onSaveInstanceState(outState: Bundle, outPersistentState: PersistableBundle) {
        super.onSaveInstanceState(outState, outPersistentState)
        // saveState can return null, and then nothing is stored; onCreate reads the bundle back
        // under the same "navControllerState" key.
        val navState = findNavController(R.id.nav_host_fragment_activity_app).saveState()
        if (navState != null) {
            outState.putBundle("navControllerState", navState)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered before the layout is built and paired with unregisterReceiver in onDestroy.
        registerDownloadCompleteReceiver()

        _binding = ActivityAppBinding.inflate(layoutInflater)
        setContentView(binding.root)
        navView = binding.bottomNavigationView
        // A null tint list lets the menu icons keep their own drawable colors.
        navView.itemIconTintList = null

        // Настройка навигации
        val navController = findNavController(R.id.nav_host_fragment_activity_app)

        navController.setGraph(R.navigation.root_navigation_graph)

        if (savedInstanceState != null) {
            savedInstanceState.getBundle("navControllerState")?.let { savedNavState ->
                navController.restoreState(savedNavState)
            }
        }

        // setupWithNavController installs its own item-selected listener, and the one set further
        // down replaces it, so the custom listener must stay after this call.
        navView.setupWithNavController(navController)

        navController.addOnDestinationChangedListener(object : NavController.OnDestinationChangedListener {
            override fun onDestinationChanged(
                controller: NavController,
                destination: NavDestination,
                arguments: Bundle?
            ) {
                // Runs after every navigation, including back presses, and overrides the automatic
                // check state with the tab the user chose.
                navView.menu.findItem(selectedMenuId).isChecked = true
                lastDestination = destination.id

                // Character details and chat use ADJUST_RESIZE on Android 10 (API 29) and
                // ADJUST_NOTHING on other versions; every other screen uses ADJUST_PAN.
                // lockKeyboardEvent applies the same three modes.
                if (lastDestination == R.id.characterDetailsFragment || lastDestination == R.id.characterChatFragment) {
                    if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) {
                        window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                    } else {
                        window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
                    }
                } else {
                    window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
                }
            }
        })

        // Records the tab before navigating and returns the navigation result, so the item only
        // becomes selected when navigation succeeded.
        navView.setOnItemSelectedListener { item ->
            selectedMenuId = item.itemId
            NavigationUI.onNavDestinationSelected(item, navController)
        }

        // Tapping the current tab again pops back to that tab's start destination, which shares
        // the menu item's id; inclusive = false keeps that destination on the stack.
        navView.setOnItemReselectedListener { item ->
            navController.popBackStack(item.itemId, inclusive = false)
        }

        overlayView = View(this).apply {
            setBackgroundColor(android.graphics.Color.BLACK)
            alpha = 0f
            elevation = getPx(8).toFloat()
        }

        (binding.root as ViewGroup).addView(overlayView)

        // preferences
        val prefs: SharedPreferences = getSharedPreferences("YO_DAYO_ANDROID", Context.MODE_PRIVATE)
        // Preferences from the private file are passed to the interceptor here and again on every
        // onResume.
        sharedPreferencesManager = SharedPreferencesManager(prefs)
        Timber.tag(TAG).d("AppActivity: addTokenChangeListener")
        val preferences = sharedPreferencesManager.getSavedPreferences()
        RetrofitFactory.cookieInterceptor.addUserPreferences(preferences)
        // add token change listener
        RetrofitFactory.cookieInterceptor.addTokenChangeListener(accessTokenChangeListener)

        // add application settings and user settings
        UserLocalManager.setAppUsersSettings(sharedPreferencesManager.getAppsUserSettings())

        // Restores the signed-in user's data into UserLocalManager from the same saved preferences
        // the interceptor received.
        UserLocalManager.setUserDataFromPreferences(preferences)
    }

    private fun showCreationDialog() {
        val dialog = PostCreationFragment.newInstance(PostCreationType.DEFAULT)
        dialog.show(supportFragmentManager, "PostCreationFragment")
    }


    /**
     * Called by the cookie interceptor whenever it receives new credentials, and writes each value
     * to shared preferences; the refresh token is also pushed into UserLocalManager so in-memory
     * user data matches storage.
     */
    private val accessTokenChangeListener = object : IAccessTokenChangeListener {
        override fun onAccessTokenChanged(token: String) {
            sharedPreferencesManager.saveAccessToken(token)

            Timber.tag(TAG).d("AppActivity: onAccessTokenChanged")
        }
        override fun onSessionUUIDChanged(sessionUUID: String) {
            sharedPreferencesManager.saveSessionUUID(sessionUUID)

            Timber.tag(TAG).d("AppActivity: onSessionUUIDChanged")
        }

        override fun onRefreshTokenUpdate(refreshToken: String) {
            sharedPreferencesManager.saveRefreshToken(refreshToken)
            UserLocalManager.updateRefreshToken(refreshToken)
            Timber.tag(TAG).d("AppActivity: onRefreshTokenUpdate")
        }
    }


    /**
     * Without an error the user is signed out at once. With an error a REST error dialog is shown,
     * and sign-out happens only on its negative button; dismissing the dialog does nothing, so the
     * session stays.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun signOutEventListener(event: SignOutEvent) {
        event.error?.let {
            showRestError(this, it, object : IDialogListener {
                override fun onNegativeButtonClick() {
                    super.onNegativeButtonClick()
                    signOut()
                }

                override fun onDialogDismissed() {}
            })
        } ?: signOut()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun dimBackgroundEvent(event: DimBackgroundEvent) {
        if (event.dim) {
            dimBackground()
        } else {
            clearDim()
        }
    }

    /**
     * Setting selectedItemId fires the item-selected listener, so selectedMenuId is updated and
     * navigation happens just as for a tap.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun menuNavigationEvent(event: MenuNavigationEvent) {
        navView.selectedItemId = event.destination
    }

    /**
     * Haptics play on the root view; any other HapticType is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun applyHapticEvent(event: HapticEvent) {
        when (event.type) {
            HapticType.CONFIRM -> binding.root.hapticConfirm()
            HapticType.ERROR -> binding.root.hapticError()
            HapticType.TICK -> binding.root.hapticTick()
            HapticType.LONG_TAP -> binding.root.hapticLongPress()
            else -> {}
        }
    }

    /**
     * A count of 0 removes the badge; any other count reuses or creates it, e.g. count 5 shows a
     * badge reading 5 in the badge colors.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateNotificationCount(event: NotificationCountEvent) {
        if (event.count == 0) {
            navView.removeBadge(R.id.notificationsFragment)
        } else {
            navView.getOrCreateBadge(R.id.notificationsFragment).apply {
                number = event.count
                backgroundColor = ContextCompat.getColor(this@AppActivity, R.color.notification_badge_color)
                badgeTextColor = ContextCompat.getColor(this@AppActivity, R.color.text_primary)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun lockKeyboardEvent(event: KeyboardTypeSwitchEvent) {
        if (event.lockKeyboard) {
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) {
                window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
            } else {
                window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
            }
        } else if (!event.lockKeyboard) {
            window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        }
    }

    /**
     * The dialog appears only when an update is flagged and a non-empty URL exists; its primary
     * button starts the download.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun appUpdateEvent(event: AppUpdateSummary) {
        if (event.updateAvailable && !event.fileURL.isNullOrEmpty()) {
            DialogBuilder.showAppUpdateDialog(this, event, object : IDialogListener {
                override fun onPrimaryButtonClick() {
                    super.onPrimaryButtonClick()
                    beginAppUpdate(event)
                }

                override fun onDialogDismissed() {}
            })
        }
    }

    /**
     * Any exception from parsing or enqueueing the URL is printed and swallowed, so a bad URL
     * leaves the screen unchanged.
     */
    private fun beginAppUpdate(updateInfo: AppUpdateSummary) {
        updateInfo.fileURL?.let {
            try {
                downloadAndInstallUpdate(it)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun downloadAndInstallUpdate(updateUrl: String) {
        val downloadManager = getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        val uri = Uri.parse(updateUrl)

        // The APK is saved as yodayo.apk in the public Downloads folder, and the system
        // notification stays visible after completion.
        val request = DownloadManager.Request(uri)
            .setTitle("Yodayo")
            .setDescription("New app version")
            .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
            .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "yodayo.apk")

        // The download runs in the system service; installation happens later in
        // downloadCompleteReceiver, not here.
        val id = downloadManager.enqueue(request)

        if (id != 0L) {
            Toast.makeText(applicationContext, "Download started", Toast.LENGTH_SHORT).show()
        } else {
            Toast.makeText(applicationContext, "no download started", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Opens the downloaded APK with the package installer. The read-permission flag lets the
     * installer open the content Uri from DownloadManager, and a failure such as no handling
     * activity is only printed.
     */
    private fun installApk(apkUri: Uri) {
        try {
            val intent = Intent(Intent.ACTION_VIEW).apply {
                setDataAndType(apkUri, "application/vnd.android.package-archive")
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }
            startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun registerDownloadCompleteReceiver() {
        val filter = IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE)

        // The not-exported flag is required for runtime receivers on newer Android, and
        // ContextCompat applies it across versions.
        ContextCompat.registerReceiver(
            this,
            downloadCompleteReceiver,
            filter,
            ContextCompat.RECEIVER_NOT_EXPORTED
        )
    }

    /**
     * Handles any completed download broadcast. It looks up the id's row, reads its status, and on
     * success passes the file's content Uri to installApk; any other status shows an error toast.
     * A missing id extra (default -1) is ignored.
     */
    private val downloadCompleteReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent?.action == DownloadManager.ACTION_DOWNLOAD_COMPLETE) {
                val downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1)
                if (downloadId != -1L) {
                    val downloadManager = getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
                    val query = DownloadManager.Query().apply { setFilterById(downloadId) }
                    val cursor = downloadManager.query(query)

                    if (cursor.moveToFirst()) {
                        val statusColumnIndex = cursor.getColumnIndex(DownloadManager.COLUMN_STATUS)
                        // A negative index means the status column is absent, and the method
                        // returns before reading it.
                        if (statusColumnIndex < 0) return

                        val status = cursor.getInt(statusColumnIndex)

                        if (status == DownloadManager.STATUS_SUCCESSFUL) {
                            downloadManager.getUriForDownloadedFile(downloadId)?.let { installApk(it) }
                        } else {
                            Toast.makeText(context, "Download error", Toast.LENGTH_SHORT).show()
                        }
                    }
                    cursor.close()
                }
            }
        }
    }

    /**
     * Two layers of dimming: the overlay fades to 70% black over 250 ms, and the window's
     * behind-dim flag is set with amount 0.5. attributes is reassigned so the window picks up the
     * changed dimAmount.
     */
    private fun dimBackground() {
        val alpha = 0.7f

        overlayView.animate()
            .alpha(alpha)
            .setDuration(250)
            .start()

        window.apply {
            val layoutParams = attributes
            layoutParams.dimAmount = 0.5f
            addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            attributes = layoutParams
        }
    }

    /**
     * Reverses dimBackground: fades the overlay back to transparent over 250 ms and drops the
     * window dim flag.
     */
    private fun clearDim() {
        overlayView.animate()
            .alpha(0f)
            .setDuration(250)
            .start()

        window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
    }

    /**
     * Clears credentials and user state in preferences, the interceptor, UserLocalManager and
     * ImageGenerationManager, then cancels all WorkManager work so no background job runs with the
     * old session. Finally it opens the sign-in destination of the auth graph in MainActivity
     * through a pending intent; this activity is not finished here.
     */
    private fun signOut() {
        sharedPreferencesManager.logout()
        RetrofitFactory.cookieInterceptor.logout()
        UserLocalManager.logout()
        ImageGenerationManager.logout()

        val workManager = WorkManager.getInstance(applicationContext)
        workManager.cancelAllWork()

        NavDeepLinkBuilder(this)
            .setGraph(R.navigation.auth_navigation_graph)
            .setDestination(R.id.signInFragment)
            .setComponentName(MainActivity::class.java)
            .createPendingIntent()
            .send()
    }

    /**
     * On a touch down outside the focused EditText, clears its focus and hides the keyboard. The
     * visible rect is in screen coordinates, which matches the raw event coordinates. The chat
     * screen is skipped, and the event is always passed on to super.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (ev.action == MotionEvent.ACTION_DOWN) {
            if (lastDestination == R.id.characterChatFragment) return super.dispatchTouchEvent(ev)

            val focusedView = currentFocus

            if (focusedView is EditText) {
                val rect = Rect()
                focusedView.getGlobalVisibleRect(rect)
                if (!rect.contains(ev.rawX.toInt(), ev.rawY.toInt())) {
                    focusedView.clearFocus()
                    val inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    inputMethodManager.hideSoftInputFromWindow(focusedView.windowToken, 0)
                }
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun onStart() {
        super.onStart()

        // EventBus subscription lasts from onStart to onStop, so the @Subscribe handlers only run
        // while the activity is visible.
        val eventBus = EventBus.getDefault()
        eventBus.register(this)
        // Fetches the unseen notification count each time the activity becomes visible, in a
        // coroutine tied to this activity's lifecycle.
        lifecycleScope.launch { YoNotificationRepository().getUnseenCount() }
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onStop() {
        val eventBus = EventBus.getDefault()
        // Unregistered before super.onStop, matching the registration in onStart.
        eventBus.unregister(this)

        super.onStop()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases everything onCreate attached: the token listener, the download receiver and the
        // view binding.
        RetrofitFactory.cookieInterceptor.removeTokenChangeListener(accessTokenChangeListener)
        unregisterReceiver(downloadCompleteReceiver)
        _binding = null
    }

    override fun onResume() {
        super.onResume()
        Timber.tag(TAG).d("AppActivity: onResume")
        // Re-sends the saved preferences and re-adds the token listener on every resume, so the
        // interceptor has current values after the app returns from the background.
        RetrofitFactory
            .cookieInterceptor
            .addUserPreferences(sharedPreferencesManager.getSavedPreferences())
        RetrofitFactory.cookieInterceptor.addTokenChangeListener(accessTokenChangeListener)
    }

}
