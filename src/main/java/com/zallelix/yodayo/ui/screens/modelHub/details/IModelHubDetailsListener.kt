package com.zallelix.yodayo.ui.screens.modelHub.details

import com.zallelix.yodayo.ui.customViews.TagItem

/**
 * Taps on the model card of the hub's details; positions are those of the adapter's items.
 */
interface IModelHubDetailsListener {
    fun onVersionClicked(position: Int, tag: TagItem)

    fun onLikeClicked(position: Int)

    fun onLikeStatsClicked(position: Int)

    fun onTryItClicked(position: Int)
}
