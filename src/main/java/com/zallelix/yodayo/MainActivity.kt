/*
 * Single activity that loads saved preferences from a private store on creation and passes them to
 * the shared cookie interceptor and the local user store. It then registers a listener so that
 * token and session changes reported by the network layer are written back to preferences. The
 * listener is added in onCreate and again in each onStart, and it is removed in onDestroy. Touches
 * outside a focused text field clear focus and hide the keyboard.
 */
package com.zallelix.yodayo

import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.view.MotionEvent
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import com.zallelix.yodayo.rest.retrofit.IAccessTokenChangeListener
import com.zallelix.yodayo.rest.retrofit.RetrofitFactory
import com.zallelix.yodayo.services.preferences.SharedPreferencesManager
import com.zallelix.yodayo.storages.userManager.UserLocalManager
import timber.log.Timber

class MainActivity : AppCompatActivity() {
    companion object {
        const val TAG = "AUTH_TEST_TOKENS"
    }

    /**
     * This is set in onCreate and read by the listener callbacks, so it must be assigned before
     * the listener is registered.
     */
    private lateinit var sharedPreferencesManager: SharedPreferencesManager
    override fun onStart() {
        super.onStart()
        // onStart always follows onCreate, so sharedPreferencesManager is already set when this
        // registration runs.
        RetrofitFactory.cookieInterceptor.addTokenChangeListener(accessTokenChangeListener)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        val sharedPreferences = this.getSharedPreferences("YO_DAYO_ANDROID", MODE_PRIVATE)
        sharedPreferencesManager = SharedPreferencesManager(sharedPreferences)

        val savedPreferences = sharedPreferencesManager.getSavedPreferences()
        Timber.tag(TAG).d("MainActivity: getSavedPreferences")

        // Saved preferences reach the interceptor before the listener is added, so loading them
        // cannot reach the listener and write back.
        RetrofitFactory.cookieInterceptor.addUserPreferences(savedPreferences)
        Timber.tag(TAG).d("MainActivity: addTokenChangeListener")

        UserLocalManager.setUserDataFromPreferences(savedPreferences)

        RetrofitFactory.cookieInterceptor.addTokenChangeListener(accessTokenChangeListener)
    }

    /**
     * Built when the activity is constructed, before onCreate; its methods touch
     * sharedPreferencesManager only when they are called.
     */
    private val accessTokenChangeListener =
        object : IAccessTokenChangeListener {
            override fun onAccessTokenChanged(token: String) {
                sharedPreferencesManager.saveAccessToken(token)
                Timber.tag(TAG).d("MainActivity: onAccessTokenChanged")
            }

            override fun onSessionUUIDChanged(sessionUUID: String) {
                sharedPreferencesManager.saveSessionUUID(sessionUUID)
                Timber.tag(TAG).d("MainActivity: onSessionUUIDChanged")
            }

            // Unlike the other two callbacks, this one updates the in-memory user store as well as
            // preferences.
            override fun onRefreshTokenUpdate(refreshToken: String) {
                sharedPreferencesManager.saveRefreshToken(refreshToken)
                UserLocalManager.updateRefreshToken(refreshToken)
                Timber.tag(TAG).d("MainActivity: onRefreshTokenUpdate")
            }

        }

    override fun onPause() {
        super.onPause()
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onDestroy() {
        // Unregisters before super.onDestroy, so the interceptor stops calling into this activity
        // as it is torn down.
        RetrofitFactory.cookieInterceptor.removeTokenChangeListener(accessTokenChangeListener)
        super.onDestroy()
    }
    /**
     * Only ACTION_DOWN is checked, and every event still goes to super, so the touch also reaches
     * the view under it.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (ev.action == MotionEvent.ACTION_DOWN) {
            val v = currentFocus

            if (v is EditText) {
                val outRect = Rect()
                v.getGlobalVisibleRect(outRect)
                // A touch outside the focused field moves focus away and hides the keyboard
                if (!outRect.contains(ev.rawX.toInt(), ev.rawY.toInt())) {
                    // Moving focus to the content root takes it away from the field.
                    findViewById<ViewGroup>(android.R.id.content).requestFocus()
                    val imm: InputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0)
                }
            }
        }
        return super.dispatchTouchEvent(ev)
    }

}
