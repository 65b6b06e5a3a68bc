/*
 * A comment has replies only when its reply count is above zero.
 */
package com.zallelix.yodayo.ui.model.posts

val UIComment.hasReplies: Boolean
    get() = replyCountValue > 0
