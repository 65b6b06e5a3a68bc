/*
 * Callback that hands a clicked item of type T to its receiver.
 */
package com.zallelix.yodayo.yoUtils

interface ISomeItemClickListener<T> {
    fun onClick(item: T)
}
