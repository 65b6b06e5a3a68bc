/*
 * Sealed result type: Success holds a possibly null value, Error holds a UIError.
 */
package com.zallelix.yodayo.rest.api

import com.zallelix.yodayo.ui.model.UIError

sealed class ResultWrapper<out T> {
    data class Success<T>(val value: T? = null) : ResultWrapper<T>()

    data class Error(val error: UIError) : ResultWrapper<Nothing>()
}
