/*
 * Feeds a ViewPager2 with two kinds of page, chosen by each item's class: photos loaded by Picasso
 * and HLS videos played by ExoPlayer. refresh replaces the whole list. Each video bind builds a
 * fresh player, attaches it to the page's PlayerView and reports it with its adapter position to
 * the listener. The page at position 0 starts playing on bind. Other video pages wait for the
 * owning screen to start them when they are selected.
 */
package com.zallelix.yodayo.ui.screens.postDetails.fullScreenView

import android.annotation.SuppressLint
import android.content.Context
import android.view.ViewGroup
import androidx.annotation.OptIn
import androidx.databinding.DataBindingUtil
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.hls.DefaultHlsDataSourceFactory
import androidx.media3.exoplayer.hls.HlsMediaSource
import androidx.media3.exoplayer.source.MediaSource
import androidx.recyclerview.widget.RecyclerView
import android.view.LayoutInflater

import androidx.core.content.ContextCompat
import com.squareup.picasso.Picasso
import com.zallelix.yodayo.R
import com.zallelix.yodayo.databinding.ItemFullScreenImageBinding
import com.zallelix.yodayo.databinding.ItemVideoForViewpagerBinding
import com.zallelix.yodayo.rest.api.posts.model.IYoMedia
import com.zallelix.yodayo.rest.api.posts.model.YoVideoMedia
import com.zallelix.yodayo.rest.api.user.model.YoPhoto
import com.zallelix.yodayo.yoUtils.recyclerView.BaseViewHolder
import com.zallelix.yodayo.yoUtils.recyclerView.video.ExoPlayerItem
import com.zallelix.yodayo.yoUtils.recyclerView.video.OnVideoPreparedListener

class PostContentFullScreenViewPagerAdapter(
    val items: ArrayList<IYoMedia>,
    var videoPreparedListener: OnVideoPreparedListener,
    val context: Context
) : RecyclerView.Adapter<BaseViewHolder<*>>() {

    companion object {
        const val TYPE_PHOTO = 1
        const val TYPE_VIDEO = 2
    }

    @SuppressLint("NotifyDataSetChanged")
    fun refresh(_items: ArrayList<IYoMedia>) {
        items.clear()
        items.addAll(_items)
        // Every visible page rebinds; for video pages that means new players.
        notifyDataSetChanged()
    }

    override fun getItemViewType(position: Int): Int {
        // Any media that is neither YoPhoto nor YoVideoMedia throws, so the list must hold only
        // those two classes.
        return when (items[position]) {
            is YoPhoto -> TYPE_PHOTO
            is YoVideoMedia -> TYPE_VIDEO
            else -> throw IllegalStateException("Incorrect type of view")
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*> {
        return when (viewType) {
            TYPE_PHOTO -> {
                PostImageViewHolder(
                    binding = DataBindingUtil.inflate(
                        LayoutInflater.from(parent.context),
                        R.layout.item_full_screen_image,
                        parent,
                        false
                    )
                )
            }
            TYPE_VIDEO -> {
                PostVideoViewHolder(
                    binding = DataBindingUtil.inflate(
                        LayoutInflater.from(parent.context),
                        R.layout.item_video_for_viewpager,
                        parent,
                        false
                    )
                )
            }
            else -> throw IllegalStateException("Incorrect type of view")
        }
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: BaseViewHolder<*>, position: Int) {
        // The casts hold because the holder type was picked from the same item's class in
        // getItemViewType.
        when (holder) {
            is PostImageViewHolder -> holder.bind(items[position] as YoPhoto)
            is PostVideoViewHolder -> holder.bind(items[position] as YoVideoMedia)
            else -> throw IllegalStateException("Incorrect type of view holder")
        }
    }

    inner class PostImageViewHolder(val binding: ItemFullScreenImageBinding) :
        BaseViewHolder<YoPhoto>(binding.root) {

        override fun bind(item: YoPhoto) {
            val url = item.url
            // A null or empty url falls back to the placeholder. cancelRequest stops an earlier
            // load into a reused view, so that load cannot overwrite the placeholder later.
            if (!url.isNullOrEmpty()) {
                Picasso.get()
                    .load(url)
                    .placeholder(R.drawable.bg_placeholder_history_horizontal)
                    .error(R.drawable.bg_placeholder_history_horizontal)
                    .into(binding.photoView)
            } else {
                Picasso.get().cancelRequest(binding.photoView)
                binding.photoView.setImageDrawable(
                    ContextCompat.getDrawable(
                        binding.root.context,
                        R.drawable.bg_placeholder_history_horizontal
                    )
                )
            }
        }
    }

    inner class PostVideoViewHolder(val binding: ItemVideoForViewpagerBinding) :
        BaseViewHolder<YoVideoMedia>(binding.root) {

        /**
         * Holds the player from the latest bind; the next bind releases it.
         */
        private var exoPlayer: ExoPlayer? = null
        private var mediaSource: MediaSource? = null

        init {
            // Controls stay hidden until the user touches the view, and a touch hides them again.
            binding.playerView.setControllerAutoShow(false)
            binding.playerView.setControllerHideOnTouch(true)
        }

        /**
         * Each holder builds its own HLS source factory over a default HTTP data source.
         */
        val factory: HlsMediaSource.Factory =
            HlsMediaSource.Factory(DefaultHlsDataSourceFactory(DefaultHttpDataSource.Factory()))

        @OptIn(UnstableApi::class)
        @SuppressLint("UnsafeOptInUsageError")
        override fun bind(item: YoVideoMedia) {
            // Every bind releases the holder's earlier player, builds a new one and reports it.
            exoPlayer?.release()
            val player = ExoPlayer.Builder(context).build()
            exoPlayer = player
            // Clearing first detaches the view from any earlier player before the new one is
            // attached.
            binding.playerView.player = null
            binding.playerView.player = player
            player.seekTo(0)
            // The single media item loops forever.
            player.repeatMode = Player.REPEAT_MODE_ONE
            // hls_url must be non-null; the !! throws a NullPointerException otherwise.
            mediaSource = factory.createMediaSource(MediaItem.fromUri(item.hls_url!!))
            exoPlayer?.setMediaSource(mediaSource!!)
            exoPlayer?.prepare()
            // Reads -1 (RecyclerView.NO_POSITION) if the holder's position is not known, and that
            // value is then reported as the position.
            val adapterPosition = absoluteAdapterPosition
            // Only page 0 autoplays here; other pages are started by the page-selection callback,
            // which can find their players only after this report.
            if (adapterPosition == 0) {
                player.playWhenReady = true
                player.play()
            }
            // Reported after prepare, so the receiver gets a player that already has its source
            // set.
            videoPreparedListener.onVideoPrepared(ExoPlayerItem(player, adapterPosition))
        }
    }
}
