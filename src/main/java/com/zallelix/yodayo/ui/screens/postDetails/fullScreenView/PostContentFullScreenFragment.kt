/*
 * Shows a post's media full screen as pages in a ViewPager2 inside a bottom-sheet dialog. onCreate
 * reads the start page and view type from the arguments set by newInstance, and onViewCreated
 * loads the matching list from PostContentLocalStorage into the adapter. The adapter reports each
 * video page's player through OnVideoPreparedListener. The fragment keeps those players in
 * exoPlayerItems, keyed by page position. Page selection, pause and resume look up the current
 * page's player to pause or play it, and onDestroy releases every collected player.
 */
package com.zallelix.yodayo.ui.screens.postDetails.fullScreenView

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zallelix.yodayo.R
import com.zallelix.yodayo.databinding.FragmentPostContentFullScreenBinding
import com.zallelix.yodayo.yoUtils.fullScreen
import com.zallelix.yodayo.yoUtils.recyclerView.video.ExoPlayerItem
import com.zallelix.yodayo.yoUtils.recyclerView.video.OnVideoPreparedListener

class PostContentFullScreenFragment : BottomSheetDialogFragment() {

    private var _binding: FragmentPostContentFullScreenBinding? = null
    /**
     * Valid only between onCreateView and onDestroy; reading it outside that window throws a
     * NullPointerException from the !! operator.
     */
    private val binding get() = _binding!!

    /**
     * Assigned in onViewCreated and unset before that.
     */
    lateinit var mAdapter: PostContentFullScreenViewPagerAdapter

    /**
     * Index of the page shown first; 0 when the argument is missing.
     */
    private var position = 0
    /**
     * Chooses which list PostContentLocalStorage.getMedia returns.
     */
    private var contentType = PostContentViewType.POST_GALLERY

    /**
     * Filled by the adapter each time a video page binds; a rebound page's entry replaces the one
     * for its position.
     */
    private val exoPlayerItems: ArrayList<ExoPlayerItem> = arrayListOf()

    override fun getTheme(): Int = R.style.ContentFullScreenBottomSheetTheme

    override fun onDestroy() {
        super.onDestroy()
        // Every collected player is stopped, cleared and released before the binding is dropped.
        if (exoPlayerItems.isNotEmpty()) {
            exoPlayerItems.forEach {
                with(it.exoPlayer) {
                    stop()
                    clearMediaItems()
                    release()
                }
            }
        }
        _binding  = null
    }

    override fun onPause() {
        super.onPause()
        // Only the player recorded for the current page is paused; a photo page or an unreported
        // video gives -1 and nothing changes.
        val index = exoPlayerItems.indexOfFirst { it.position == binding.contentViewPager.currentItem }
        if (index != -1) {
            exoPlayerItems[index].exoPlayer.apply {
                pause()
                playWhenReady = false
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Mirrors onPause, restarting only the current page's player if one was recorded.
        val index = exoPlayerItems.indexOfFirst { it.position == binding.contentViewPager.currentItem }
        if (index != -1) {
            exoPlayerItems[index].exoPlayer.apply {
                playWhenReady = true
                play()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Runs in onStart, after the dialog and the fragment view both exist, since it needs both.
        fullScreen(dialog, requireContext(), requireView())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            position = it.getInt(KEY_POSITION, 0)
            // valueOf throws IllegalArgumentException if the stored string is not a constant name;
            // newInstance always stores viewType.name, so the round trip matches.
            contentType = PostContentViewType.valueOf(it.getString(KEY_VIEW_TYPE, "POST_GALLERY"))
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The view is inflated without a parent container and returned as the fragment root.
        _binding = FragmentPostContentFullScreenBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.close.setOnClickListener { dismiss() }

        // Starts with an empty list; refresh fills it after the page callback is registered.
        mAdapter = PostContentFullScreenViewPagerAdapter(
            ArrayList(),
            object : OnVideoPreparedListener {
                override fun onVideoPrepared(exoPlayerItem: ExoPlayerItem) {
                    // A rebound page's new player replaces its released one.
                    exoPlayerItems.removeAll { it.position == exoPlayerItem.position }
                    exoPlayerItems.add(exoPlayerItem)
                }
            },
            requireContext())

        binding.contentViewPager.adapter = mAdapter

        binding.contentViewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // VIDEO CASE
                // 1) Pause previous video
                val prev = exoPlayerItems.indexOfFirst { it.exoPlayer.isPlaying }
                if (prev != -1) {
                    exoPlayerItems[prev].exoPlayer.apply {
                        pause()
                        playWhenReady = false
                    }
                }
                // 2) Start this video
                val index = exoPlayerItems.indexOfFirst { it.position == position }
                if (index != -1) {
                    exoPlayerItems[index].exoPlayer.apply {
                        playWhenReady = true
                        play()
                    }
                }
            }
        })

        // Replaces the adapter contents, which binds pages and so creates and reports their
        // players.
        mAdapter.refresh(PostContentLocalStorage.getMedia(contentType))

        // Jumps straight to the requested page without a smooth-scroll animation; it runs after
        // refresh so the pages already exist.
        binding.contentViewPager.setCurrentItem(position, false)
    }

    companion object {
        const val KEY_POSITION = "KEY_CONTENT_POSITION"
        const val KEY_VIEW_TYPE = "KEY_VIEW_TYPE"

        @JvmStatic
        fun newInstance(position: Int, viewType: PostContentViewType) = PostContentFullScreenFragment().apply {
            arguments = Bundle().apply {
                putInt(KEY_POSITION, position)
                putString(KEY_VIEW_TYPE, viewType.name)
            }
        }
    }
}
