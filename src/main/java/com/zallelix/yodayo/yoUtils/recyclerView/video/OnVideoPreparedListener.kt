/*
 * Callback handed an ExoPlayerItem, a player with its page position.
 */
package com.zallelix.yodayo.yoUtils.recyclerView.video

interface OnVideoPreparedListener {
    fun onVideoPrepared(exoPlayerItem: ExoPlayerItem)
}
