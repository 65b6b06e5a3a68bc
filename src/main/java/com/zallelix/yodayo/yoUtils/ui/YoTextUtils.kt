/*
 * Turns raw chat text into styled text by substituting the user's name, then pairing asterisks
 * left to right into italic, coloured spans.
 */
package com.zallelix.yodayo.yoUtils.ui

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.graphics.Typeface

/**
 * Chat text: {{user}} becomes the user's name, and *narration* between asterisks is shown in
 * italics in the given colour, without the asterisks.
 */
fun String.formatText(userName: String, color: Int): CharSequence {
    // The case-insensitive match also replaces {{USER}} or {{User}}.
    val text = replace("{{user}}", userName, ignoreCase = true)
    val builder = SpannableStringBuilder()
    var index = 0
    while (index < text.length) {
        val start = text.indexOf('*', index)
        val end = if (start >= 0) text.indexOf('*', start + 1) else -1
        // An unpaired asterisk stays as plain text: "a *b* *c" becomes "a b *c" with only "b"
        // styled.
        if (start < 0 || end < 0) {
            builder.append(text, index, text.length)
            break
        }
        builder.append(text, index, start)
        val spanStart = builder.length
        builder.append(text, start + 1, end)
        builder.setSpan(ForegroundColorSpan(color), spanStart, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        builder.setSpan(StyleSpan(Typeface.ITALIC), spanStart, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // Resuming after the closing asterisk keeps it from being taken as the next opener.
        index = end + 1
    }
    return builder
}
