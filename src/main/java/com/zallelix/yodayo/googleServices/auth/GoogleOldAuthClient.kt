/*
 * Sets up the older Google Sign-In client, requesting an ID token and email, and exposes the
 * intent that opens its sign-in screen.
 */
package com.zallelix.yodayo.googleServices.auth

import android.content.Context
import android.content.Intent
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions

class GoogleOldAuthClient(context: Context) {
    var signInOptions: GoogleSignInOptions = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
        .requestIdToken("YOUR_SERVER_CLIENT_ID")
        .requestEmail().build()
    /**
     * Built once from signInOptions at construction; reassigning signInOptions later does not
     * change this client.
     */
    val mGoogleSignInClient: GoogleSignInClient = GoogleSignIn.getClient(context, signInOptions)
    val signInIntent: Intent
        get() = mGoogleSignInClient.signInIntent
}
