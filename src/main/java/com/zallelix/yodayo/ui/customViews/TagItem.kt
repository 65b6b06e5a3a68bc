package com.zallelix.yodayo.ui.customViews

import androidx.annotation.DrawableRes
import com.zallelix.yodayo.ui.model.user.SocialNetworkType

/**
 * One chip of a TagsView. identifier is what the owner looks the tag up by (a hashtag, a uuid, or
 * for social tags the link); extra carries the object the tag was made from.
 */
class TagItem(
    val title: String,
    val identifier: String? = null,
    var selected: Boolean = false,
    rawItem: Any? = null,
    @DrawableRes val icon: Int? = null,
    val socialNetworkType: SocialNetworkType? = null,
) {
    val extra: Any? = rawItem
}
