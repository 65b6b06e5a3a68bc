package com.zallelix.yodayo.ui.screens.postDetails.fullScreenView

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.zallelix.yodayo.databinding.ActivityMediaContentBinding

/**
 * Hosts the full-screen media sheet (PostContentFullScreenFragment) over a black screen, with the
 * position and view type it was started with; closing the sheet closes the activity.
 */
class MediaContentActivity : AppCompatActivity() {

    private lateinit var binding: ActivityMediaContentBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMediaContentBinding.inflate(layoutInflater)
        setContentView(binding.root)

        supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentDestroyed(fm: FragmentManager, f: Fragment) {
                if (f is PostContentFullScreenFragment && !isChangingConfigurations) finish()
            }
        }, false)

        // After a re-creation the fragment manager restores the sheet itself.
        if (savedInstanceState == null) {
            val position = intent.getIntExtra(PostContentFullScreenFragment.KEY_POSITION, 0)
            val viewType = PostContentViewType.valueOf(
                intent.getStringExtra(PostContentFullScreenFragment.KEY_VIEW_TYPE) ?: PostContentViewType.POST_GALLERY.name
            )
            PostContentFullScreenFragment.newInstance(position, viewType)
                .show(supportFragmentManager, PostContentFullScreenFragment::class.java.simpleName)
        }
    }
}
