package com.zallelix.yodayo.yoUtils.recyclerView.video

import androidx.media3.exoplayer.ExoPlayer

/**
 * A prepared player and the page position it plays for.
 */
data class ExoPlayerItem(
    val exoPlayer: ExoPlayer,
    val position: Int
)
