/*
 * Holds the last generation record and the last post chosen for editing in one process-wide
 * object, readable from any screen.
 */
package com.zallelix.yodayo.ui.screens.postCreation

import com.zallelix.yodayo.rest.api.posts.model.YoPostPreview

object PostCreationStorage {
    var lastTextToImage: PostCreationFromImageGen? = null
    var lastPostForEdit: YoPostPreview? = null

    /**
     * Passing null clears the stored record; lastPostForEdit stays as it was.
     */
    fun setDataFromGeneration(
        lastTextToImage: PostCreationFromImageGen?,
    ) {
        this.lastTextToImage = lastTextToImage
    }

    fun setupDataFromPost(
        post: YoPostPreview
    ) {
        lastPostForEdit = post
    }
}
