/*
 * Holds a user's profile fields and turns its social handles into TagItem entries. Each entry
 * pairs the display text with a link, an icon and a SocialNetworkType.
 */
package com.zallelix.yodayo.rest.api.user.model

import com.zallelix.yodayo.R
import com.zallelix.yodayo.ui.customViews.TagItem
import com.zallelix.yodayo.ui.model.user.SocialNetworkType

/**
 * The public profile of a user; user_persona is the text the tavern sends to the characters.
 */
data class YoUserProfile(
    var name: String?,
    var bio: String?,
    var instagram: String?,
    var twitter: String?,
    var discord: String?,
    var twitch: String?,
    var pixiv: String?,
    var profile_photo: YoPhoto?,
    var background_photo: YoPhoto?,
    val link: String?,
    val user_persona: String?,
    val user_persona_enabled: Boolean?
)

// Social network links of the profile; blank entries are skipped
val YoUserProfile.tags : ArrayList<TagItem>
    get() {
        /**
         * The list is rebuilt on every read of tags, so changes to the var handles show up on the
         * next access.
         */
        val list = ArrayList<TagItem>()
        (instagram ?: "").let {
            // null is first mapped to "", so null, "" and "   " all fail this check. Only the trim
            // test is needed, since an empty string also trims to empty.
            if (it.isEmpty() || it.trim().isEmpty())
                return@let

            list.add(TagItem(it, "https://www.instagram.com/${it}", icon = R.drawable.ic_instagram_24dp, socialNetworkType = SocialNetworkType.INSTAGRAM))
        }
        (twitter ?: "").let {
            if (it.isEmpty() || it.trim().isEmpty())
                return@let

            list.add(TagItem(it, "https://www.twitter.com/${it}", icon = R.drawable.ic_twitter_24dp, socialNetworkType = SocialNetworkType.TWITTER))
        }
        (discord ?: "").let {
            if (it.isEmpty() || it.trim().isEmpty())
                return@let

            // Discord gets no URL built for it: the raw value serves as both label and link.
            list.add(TagItem(it, it, icon = R.drawable.ic_discord_24dp, socialNetworkType = SocialNetworkType.DISCORD))
        }
        (twitch ?: "").let {
            if (it.isEmpty() || it.trim().isEmpty())
                return@let

            list.add(TagItem(it, "https://www.twitch.tv/${twitch}", icon = R.drawable.ic_twitch_24dp, socialNetworkType = SocialNetworkType.TWITCH))
        }
        (pixiv ?: "").let {
            if (it.isEmpty() || it.trim().isEmpty())
                return@let

            list.add(TagItem(it, "https://www.pixiv.net/users/${it}", icon = R.drawable.ic_pixiv_24dp, socialNetworkType = SocialNetworkType.PIXIV))
        }
        /**
         * Entries follow a fixed order: instagram, twitter, discord, twitch, pixiv. If every
         * handle is blank, the list is empty.
         */
        return list
    }
