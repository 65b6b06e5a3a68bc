/*
 * Warning kinds, each holding the string resource shown as its alert.
 */
package com.zallelix.yodayo.ui.model.chat

import com.zallelix.yodayo.R

enum class UIChatWarningMessageType(val description: Int) {
    AGE(R.string.tavern_age_message_alert),
    NSFW(R.string.tavern_nsfw_message_alert)
}
