/*
 * Classifies a UIError by searching its details text for fixed marker substrings. Each check is
 * case-sensitive and returns false when details is null.
 */
@file:JvmName("UIErrorKt")

package com.zallelix.yodayo.ui.model

fun UIError.isEmailConfirmationError(): Boolean {
    if (details != null && details!!.contains("EMAIL_VERIFICATION_REQUIRED")) {
        return true
    }

    return false
}

/**
 * Matches a lower-case sentence rather than an upper-case code like the others.
 */
fun UIError.isEmailOrPasswordIncorrectError(): Boolean {
    if (details != null && details!!.contains("email or password is not correct")) {
        return true
    }

    return false
}

fun UIError.isUserAlreadyExistError(): Boolean {
    if (details != null && details!!.contains("USER_ALREADY_EXISTS")) {
        return true
    }

    return false
}

fun UIError.isInvalidPasscodeError(): Boolean {
    if (details != null && details!!.contains("INVALID_PASSCODE")) {
        return true
    }

    return false
}
