/*
 * Holds either a successful value or a UIError for UI consumers.
 */
package com.zallelix.yodayo.ui.model

sealed class UIResultWrapper<out T : Any?> {

    data class Success<out T : Any?>(val value: T) : UIResultWrapper<T>()
    data class Error(val error: UIError) : UIResultWrapper<Nothing>()

}
