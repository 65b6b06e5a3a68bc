/*
 * Carries a failure to the UI as a message, an optional status code and a details string. Both
 * code-taking constructors set authError when the code is 401, and details is the text that the
 * string-matching helpers search.
 */
package com.zallelix.yodayo.ui.model

import com.zallelix.yodayo.rest.api.BaseErrorBody

class UIError {

    var authError: Boolean = false
    var errorCode: Int? = 0
    val message: Any
    var details: String? = null

    constructor(message: Any, details: Any?) {
        this.message = message
        // A null details argument becomes the text "null" here, not a null field.
        this.details = details.toString()
    }

    constructor(errorCode: Int, message: Any, details: Any) {
        this.errorCode = errorCode
        this.authError = if (errorCode == 401) true else false
        this.message = message
        this.details = "code: $errorCode ${details.toString()}"
    }

    constructor(errorCode: Int, message: Int, restError: BaseErrorBody?) {
        this.errorCode = errorCode
        this.authError = if (errorCode == 401) true else false
        this.message = message
        if (restError != null && restError.error != null) {
            this.details = "code: $errorCode ${restError.error}"
        }
    }

    fun notFound(): Boolean {
        return errorCode != null && errorCode == 404
    }

}
