package com.zallelix.yodayo.ui.screens.auth

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.zallelix.yodayo.R
import com.zallelix.yodayo.databinding.FragmentSplashScreenBinding
import com.zallelix.yodayo.storages.userManager.UserLocalManager
import com.zallelix.yodayo.yoUtils.navigateTo

/**
 * The auth graph's start. MainActivity restores the saved user before this view is created: a restored user goes
 * on to the app, anyone else to the sign-in screen. Both actions pop this screen.
 */
class SplashScreenFragment : Fragment() {
    private var _binding: FragmentSplashScreenBinding? = null

    private val binding get() = _binding!!

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentSplashScreenBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (UserLocalManager.uuid != null) {
            navigateTo(R.id.splashScreenFragment, R.id.action_splashScreenFragment_to_appActivity)
        } else {
            navigateTo(R.id.splashScreenFragment, R.id.action_splashScreenFragment_to_signInFragment)
        }
    }
}
