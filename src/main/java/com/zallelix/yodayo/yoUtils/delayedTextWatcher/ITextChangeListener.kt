package com.zallelix.yodayo.yoUtils.delayedTextWatcher

interface ITextChangeListener {
    fun onTextChanged(text: String)

    /** Called when the field's clear button empties it. */
    fun onClearClick() {}
}
