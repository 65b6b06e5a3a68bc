/*
 * Turns a list of post media into pager pages: a photo page loads its image with Picasso, and a
 * video page plays an HLS stream in its own ExoPlayer. The adapter picks the page kind from each
 * item's runtime class. onCreateViewHolder and onBindViewHolder both depend on that same mapping
 * from class to page kind. Both holders report loading and taps back through IPostDetailsListener.
 * Video holders also pass each new player to OnVideoPreparedListener, so code outside the adapter
 * can control playback.
 */
package com.zallelix.yodayo.ui.screens.postDetails

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.hls.DefaultHlsDataSourceFactory
import androidx.media3.exoplayer.hls.HlsMediaSource
import androidx.media3.exoplayer.source.MediaSource
import androidx.recyclerview.widget.RecyclerView
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso
import com.zallelix.yodayo.R
import com.zallelix.yodayo.databinding.ItemImageForViewpagerBinding
import com.zallelix.yodayo.databinding.ItemVideoForViewpagerBinding
import com.zallelix.yodayo.rest.api.posts.model.IYoMedia
import com.zallelix.yodayo.rest.api.posts.model.YoVideoMedia
import com.zallelix.yodayo.rest.api.user.model.YoPhoto
import com.zallelix.yodayo.yoUtils.recyclerView.BaseViewHolder
import com.zallelix.yodayo.yoUtils.recyclerView.video.ExoPlayerItem
import com.zallelix.yodayo.yoUtils.recyclerView.video.OnVideoPreparedListener
import com.zallelix.yodayo.yoUtils.setOnClickListenerWithValidPosition

/**
 * The items list is changed in place by refresh, and context is used to build every ExoPlayer.
 */
class PostImageViewPagerAdapter(
    val items: ArrayList<IYoMedia>,
    val listener: IPostDetailsListener,
    var videoPreparedListener: OnVideoPreparedListener,
    val context: Context
) : RecyclerView.Adapter<BaseViewHolder<*>>() {

    /**
     * Swaps the list contents in place and redraws all pages, since no item-level change is
     * computed.
     */
    fun refresh(_items: ArrayList<IYoMedia>) {
        items.clear()
        items.addAll(_items)
        notifyDataSetChanged()
    }

    companion object {
        const val TYPE_PHOTO = 1
        const val TYPE_VIDEO = 2
    }

    /**
     * Only YoPhoto and YoVideoMedia are handled; any other IYoMedia throws as soon as its page is
     * laid out.
     */
    override fun getItemViewType(position: Int): Int {
        return when (items[position]) {
            is YoPhoto -> TYPE_PHOTO
            is YoVideoMedia -> TYPE_VIDEO
            else -> throw IllegalStateException("Incorrect type of view")
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*> {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            TYPE_PHOTO -> PostImageViewHolder(
                DataBindingUtil.inflate(
                    inflater,
                    R.layout.item_image_for_viewpager,
                    parent,
                    false
                )
            )
            TYPE_VIDEO -> PostVideoViewHolder(
                DataBindingUtil.inflate(
                    inflater,
                    R.layout.item_video_for_viewpager,
                    parent,
                    false
                )
            )
            else -> throw IllegalStateException("Incorrect type of view")
        }
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: BaseViewHolder<*>, position: Int) {
        // The casts match because each holder class was created from getItemViewType for the same
        // item, so a YoPhoto always lands in a PostImageViewHolder.
        when (holder) {
            is PostImageViewHolder -> holder.bind(items[position] as YoPhoto)
            is PostVideoViewHolder -> holder.bind(items[position] as YoVideoMedia)
            else -> throw IllegalStateException("Incorrect type of view holder")
        }
    }

    inner class PostImageViewHolder(val binding: ItemImageForViewpagerBinding) :
        BaseViewHolder<YoPhoto>(binding.root) {

        // Reports the image as loaded whether Picasso succeeds or fails
        private val picassoListener = object : Callback {
            override fun onSuccess() {
                listener.onImageLoaded()
            }

            override fun onError(e: Exception?) {
                listener.onImageLoaded()
            }
        }

        init {
            // The click callback receives a position, which is forwarded so the listener knows
            // which media was tapped.
            binding.icon.setOnClickListenerWithValidPosition(this) { position ->
                listener.onPostMediaClick(position)
            }
        }

        override fun bind(item: YoPhoto) {
            val imageUrl = item.url
            // For a null or empty URL, any pending Picasso load on this recycled view is
            // cancelled, so an image from an earlier bind cannot arrive later. The placeholder is
            // shown instead, and loading is still reported so the listener is not left waiting.
            if (imageUrl.isNullOrEmpty()) {
                Picasso.get().cancelRequest(binding.icon)
                binding.icon.setImageDrawable(
                    ContextCompat.getDrawable(binding.root.context, R.drawable.bg_placeholder_history_horizontal)
                )
                listener.onImageLoaded()
            } else {
                Picasso.get().load(imageUrl).placeholder(R.drawable.bg_placeholder_history_horizontal)
                    .error(R.drawable.bg_placeholder_history_horizontal)
                    .into(binding.icon, picassoListener)
            }
        }
    }

    inner class PostVideoViewHolder(val binding: ItemVideoForViewpagerBinding) :
        BaseViewHolder<YoVideoMedia>(binding.root) {

        /**
         * One HLS source factory per holder, reused to build a media source on every bind.
         */
        val factory =
            HlsMediaSource.Factory(DefaultHlsDataSourceFactory(DefaultHttpDataSource.Factory()))
        lateinit var exoPlayer: ExoPlayer
        private lateinit var mediaSource: MediaSource

        init {
            binding.playerView.setOnClickListenerWithValidPosition(this) { position ->
                exoPlayer.pause()
                exoPlayer.playWhenReady = false
                listener.onPostMediaClick(position)
            }
            binding.playerView.controllerAutoShow = false
            binding.playerView.controllerHideOnTouch = true
        }

        override fun bind(item: YoVideoMedia) {
            listener.onImageLoaded()
            // A recycled holder releases its previous player before creating a new one, so each
            // holder keeps only one live player at a time.
            if (this::exoPlayer.isInitialized) exoPlayer.release()
            exoPlayer = ExoPlayer.Builder(context).build()
            binding.playerView.player = exoPlayer
            exoPlayer.seekTo(0)
            // REPEAT_MODE_ONE loops the single video without end.
            exoPlayer.repeatMode = Player.REPEAT_MODE_ONE
            // hls_url must be set; a null value throws here.
            val mediaItem = MediaItem.fromUri(item.hls_url!!)
            mediaSource = factory.createMediaSource(mediaItem)
            exoPlayer.setMediaSource(mediaSource)
            exoPlayer.prepare()
            // Only the first page starts playing automatically
            val position = absoluteAdapterPosition
            if (position == 0) {
                exoPlayer.playWhenReady = true
                exoPlayer.play()
            }
            // Every bound video is reported with its position, whether it is playing or not. For
            // example, page 2 passes a prepared but paused player that the listener can start
            // later.
            videoPreparedListener.onVideoPrepared(ExoPlayerItem(exoPlayer, position))
        }
    }
}
