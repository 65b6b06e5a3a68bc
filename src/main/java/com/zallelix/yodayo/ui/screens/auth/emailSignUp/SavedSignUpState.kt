/*
 * Carries the sign-up form's name, email, password and agreement flag for refilling the form.
 */
package com.zallelix.yodayo.ui.screens.auth.emailSignUp

import android.text.Editable

data class SavedSignUpState(
    val name: Editable,
    val email: Editable,
    val password: Editable,
    val agree: Boolean
)
