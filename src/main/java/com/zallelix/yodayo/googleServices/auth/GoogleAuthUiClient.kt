/*
 * Wraps a One Tap SignInClient: it builds a request for a Google ID token and reads that token
 * back from the sign-in result intent.
 */
package com.zallelix.yodayo.googleServices.auth

import android.content.Context
import android.content.Intent
import com.google.android.gms.auth.api.identity.BeginSignInRequest
import com.google.android.gms.auth.api.identity.SignInClient

class GoogleAuthUiClient(
    private val context: Context,
    val oneTapClient: SignInClient
) {

    fun getGoogleIdToken(intent: Intent): String? {
        // Returns null if the credential carries no ID token.
        return oneTapClient.getSignInCredentialFromIntent(intent).googleIdToken
    }

    /**
     * All accounts on the device are offered, not only previously authorized ones, and auto-select
     * is off, so the user always picks one.
     */
    fun buildSignInRequest(): BeginSignInRequest {
        return BeginSignInRequest.Builder()
            .setGoogleIdTokenRequestOptions(
                BeginSignInRequest.GoogleIdTokenRequestOptions.builder()
                    .setSupported(true)
                    .setFilterByAuthorizedAccounts(false)
                    .setServerClientId("YOUR_SERVER_CLIENT_ID")
                    .build()
            )
            .setAutoSelectEnabled(false)
            .build()
    }
}
