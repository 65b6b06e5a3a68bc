package com.zallelix.yodayo.ui.screens.postCreation

/**
 * Actions of the post creation form: the empty media slot asks for the gallery, the hashtag row
 * for the hashtag sheet (with the tags chosen so far).
 */
interface IPostCreationListener {
    fun pickMediaFromGallery()

    fun addHashTags(mHashTags: ArrayList<String>)
}
