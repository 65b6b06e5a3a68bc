package com.zallelix.yodayo.ui.screens.postCreation.hashtags

/**
 * The hashtags (raw names, without '#') the sheet applies.
 */
interface IHashTagsFragmentResult {
    fun apply(hashTags: ArrayList<String>)
}
