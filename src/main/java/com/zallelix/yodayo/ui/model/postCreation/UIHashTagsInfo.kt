/*
 * Holds a post's hashtags as TagItems, plus two opposite visibility flags: the button shows when
 * there are no tags, the hashtag view when there are some. Every constructor and setter ends in
 * checkContent, directly or through addTags.
 */
package com.zallelix.yodayo.ui.model.postCreation

import android.view.View
import androidx.databinding.ObservableInt
import com.zallelix.yodayo.rest.api.posts.model.YoHashTag
import com.zallelix.yodayo.rest.api.posts.model.YoPostPreview
import com.zallelix.yodayo.ui.customViews.TagItem
import com.zallelix.yodayo.yoUtils.asHashTag

class UIHashTagsInfo {

    /**
     * Changing this list directly skips checkContent and leaves both flags stale.
     */
    val tags = arrayListOf<TagItem>()

    val buttonVisibility = ObservableInt(View.VISIBLE)
    val hashtagViewVisibility = ObservableInt(View.GONE)

    constructor() {
        checkContent()
    }

    /**
     * A tag with a null name gets an empty title and a null identifier, so it is shown but left
     * out of getIdentifiers.
     */
    constructor(items: ArrayList<YoHashTag>) {
        tags.addAll(
            items.map {
                TagItem(
                    title = it.name?.asHashTag() ?: "",
                    identifier = it.name,
                )
            }
        )
        checkContent()
    }

    constructor(post: YoPostPreview) {
        addTags(post.hashtags)
    }

    /**
     * A null list clears all tags.
     */
    fun addTags(items: ArrayList<String>?) {
        tags.clear()
        tags.addAll(
            items?.map {
                TagItem(
                    title = it.asHashTag(),
                    identifier = it,
                )
            } ?: listOf()
        )
        checkContent()
    }

    /**
     * Returns the raw names rather than the display titles, skipping null identifiers.
     */
    fun getIdentifiers(): ArrayList<String> {
        return arrayListOf<String>().apply {
            tags.forEach {
                it.identifier?.let { add(it) }
            }
        }
    }

    private fun checkContent() {
        if (tags.isEmpty()) {
            buttonVisibility.set(View.VISIBLE)
            hashtagViewVisibility.set(View.GONE)
        } else {
            buttonVisibility.set(View.GONE)
            hashtagViewVisibility.set(View.VISIBLE)
        }
    }

    /**
     * Calls checkContent, so both visibility fields follow the new tags.
     */
    fun setupTags(tags: ArrayList<TagItem>) {
        this.tags.clear()
        this.tags.addAll(tags)
        checkContent()
    }
}
