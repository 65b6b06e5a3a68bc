/*
 * Holds app-wide values that other code reads: build and update-check flags, version labels, page
 * sizes with their preload positions, impression timing, web page links, input timing and search
 * limits, a cap on media per post, and fixed bot replies.
 */
package com.zallelix.yodayo

object AppConstants {
    const val APK_BUILD = false
    val SHOULD_CHECK_APP_UPDATE = false

    /**
     * Declared var, so other code can overwrite this label at runtime.
     */
    var appInfoJustVersion = "1.12.6 87 APK"

    /**
     * The template expression yields "1.12.6 87 APP ", with a trailing space.
     */
    var appInfo = "1.12.6 87 ${"app".uppercase()} "
    const val DEFAULT_PAGE_SIZE = 20
    const val EXTENDED_PAGE_SIZE = 50
    /**
     * Each preload index is half of its page size: 10 of 20 here, and 25 of 50 below.
     */
    const val DEFAULT_PAGE_PRELOADER_INDEX = 10
    const val EXTENDED_PAGE_PRELOADER_INDEX = 25
    const val EMPTY = ""
    const val SPELL_NSFW_CATEGORY = "NSFW"

    // impressions
    const val IMAGE_EXPIRE_MIN = 10
    const val IMPRESSION_PERCENT = 50
    const val IMPRESSION_INTERVAL = 1500L

    const val PURCHASE_URL = "https://site.example/subscription/"
    const val BEANS_PURCHASE_URL = "https://site.example/subscription/?product=yobeans"
    const val USER_PROFILE_SETTINGS_URL = "https://site.example/profile/"
    const val PRIVACY_POLICY_URL = "https://pages.example/Privacy-Policy"
    const val TERM_OF_SERVICE_URl = "https://pages.example/Terms-of-Service"

    const val DOUBLE_CLICK_TIME_DELTA: Long = 250
    const val CHARACTERS_CATEGORIES_DELAY = 400L
    const val MIN_SEARCH_LENGTH = 2

    const val MAX_MEDIA_COUNT_IN_POST = 20

    const val TAVERN_BOT_NSFW_SPECIAL_MESSAGE = "I'm sorry, I can't continue this conversation."
    const val TAVERN_BOT_AGE_SPECIAL_MESSAGE = "I am AI bot, I don't have am age!"
}
