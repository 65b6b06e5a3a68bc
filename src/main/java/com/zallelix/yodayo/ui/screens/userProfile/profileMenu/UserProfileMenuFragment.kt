/*
 * Bottom sheet that builds the profile menu list and acts on its rows as the adapter's listener.
 * buildMenu inserts a settings group and a links group before the log-out footer of the list from
 * UserLocalManager, and refreshUserData rebuilds the list the same way. Taps open the edit sheet,
 * a dialog or the browser. The haptic switch is stored at once, while a changed NSFW switch is
 * reset to the stored value and leads to a confirmation dialog. Log-out asks for confirmation,
 * then leaves the request to the view model.
 */
package com.zallelix.yodayo.ui.screens.userProfile.profileMenu

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zallelix.yodayo.AppConstants
import com.zallelix.yodayo.R
import com.zallelix.yodayo.databinding.FragmentUserProfileMenuBinding
import com.zallelix.yodayo.services.preferences.SharedAppUserSettings
import com.zallelix.yodayo.services.preferences.SharedPreferencesManager
import com.zallelix.yodayo.storages.userManager.UserLocalManager
import com.zallelix.yodayo.ui.dialogs.baseDialog.DialogBuilder
import com.zallelix.yodayo.ui.dialogs.baseDialog.IDialogListener
import com.zallelix.yodayo.ui.model.UIDivider
import com.zallelix.yodayo.ui.model.menu.UIMenu
import com.zallelix.yodayo.ui.model.menu.UIMenuType
import com.zallelix.yodayo.ui.model.user.UILogout
import com.zallelix.yodayo.ui.screens.userProfile.UserProfileFragment
import com.zallelix.yodayo.ui.screens.userProfile.profileEdit.UserProfileEditFragment
import com.zallelix.yodayo.yoUtils.asUri
import com.zallelix.yodayo.yoUtils.fullScreen
import com.zallelix.yodayo.yoUtils.openInBrowser
import com.zallelix.yodayo.yoUtils.setBackgroundsForMenu

/**
 * The own profile's menu sheet: edit the profile, the NSFW and haptic settings, the links, and
 * log out. NSFW content is fixed off in this app (UserLocalManager); its settings live on the
 * website, so the NSFW rows lead there.
 */
class UserProfileMenuFragment : BottomSheetDialogFragment(), IUserProfileMenuClickListener {

    /**
     * Non-null only between onCreateView and onDestroyView; binding throws outside that span.
     */
    private var _binding: FragmentUserProfileMenuBinding? = null
    private val binding get() = _binding!!
    private val viewModel: UserProfileMenuViewModel by viewModels()

    /**
     * Set in onViewCreated. refreshUserData checks _binding before using it, which also keeps it
     * from being read before the view exists.
     */
    lateinit var mAdapter: UserProfileMenuAdapter

    override fun onStart() {
        super.onStart()
        // Done in onStart, when both the dialog and the view exist.
        fullScreen(dialog, requireContext(), requireView())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentUserProfileMenuBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.close.setOnClickListener { dismiss() }

        mAdapter = UserProfileMenuAdapter(buildMenu(), this)
        binding.profileMenuRV.adapter = mAdapter
        binding.profileMenuRV.layoutManager = LinearLayoutManager(requireContext())
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * The profile header and the log-out footer come from UserLocalManager; the menu groups go
     * between them.
     */
    private fun buildMenu(): ArrayList<Any> {
        val settings = arrayListOf(
            UIMenu(UIMenuType.EDIT_PROFILE),
            UIMenu(UIMenuType.SHOW_NSFW_CONTENT),
            UIMenu(UIMenuType.BLUR_NSFW_CONTENT, UserLocalManager.needToBlurNSFWImage()),
            UIMenu(UIMenuType.SHOW_NSFW_SPELLS, UserLocalManager.includeNSFWSpells()),
            UIMenu(UIMenuType.HAPTIC_FEEDBACK, UserLocalManager.userSettings?.hapticFeedback == true)
        )
        val links = arrayListOf(
            UIMenu(UIMenuType.ABOUT),
            UIMenu(UIMenuType.PRIVACY_POLICY),
            UIMenu(UIMenuType.TERM_OF_SERVICE)
        )
        setBackgroundsForMenu(settings)
        setBackgroundsForMenu(links)

        val items = UserLocalManager.getUserProfileMenu()
        // indexOfFirst returns -1 when no UILogout is present, and addAll at index -1 throws
        // IndexOutOfBoundsException, so the list from UserLocalManager must contain a footer.
        val footerIndex = items.indexOfFirst { it is UILogout }
        // Example: for [header, logout] the result is [header, 5 settings, divider, 3 links,
        // divider, logout].
        items.addAll(footerIndex, settings + UIDivider() + links + UIDivider())
        return items
    }

    /**
     * Called by UserProfileEditFragment after a save: the header is rebuilt from the stored profile
     * and the profile screen below reloads.
     */
    fun refreshUserData() {
        // The adapter is refreshed only while the view exists; the parent profile screen is told
        // either way.
        if (_binding != null) mAdapter.refresh(buildMenu())
        (parentFragment as? UserProfileFragment)?.refreshUserData()
    }

    override fun onMenuClick(menu: UIMenu) {
        // Switch rows never arrive here because the adapter toggles them instead; every other type
        // not listed falls into the empty else.
        when (menu.type) {
            // Shown with childFragmentManager, so this sheet is the edit sheet's parent fragment.
            UIMenuType.EDIT_PROFILE ->
                UserProfileEditFragment.newInstance(UserLocalManager.uuid)
                    .show(childFragmentManager, UserProfileEditFragment::class.simpleName)
            UIMenuType.SHOW_NSFW_CONTENT -> showNSFWSettingsDialog()
            UIMenuType.ABOUT ->
                DialogBuilder.showSimpleMessageDialog(
                    requireContext(),
                    R.string.About,
                    "${getString(R.string.app_name)} ${AppConstants.appInfo}"
                )
            UIMenuType.PRIVACY_POLICY -> AppConstants.PRIVACY_POLICY_URL.asUri()?.openInBrowser(requireContext())
            UIMenuType.TERM_OF_SERVICE -> AppConstants.TERM_OF_SERVICE_URl.asUri()?.openInBrowser(requireContext())
            else -> {}
        }
    }

    override fun onMenuSwitchChange(value: Boolean, menu: UIMenu) {
        when (menu.type) {
            UIMenuType.HAPTIC_FEEDBACK -> {
                // The new haptic value is set in UserLocalManager for the running app and also
                // saved to shared preferences.
                val settings = SharedAppUserSettings(value)
                UserLocalManager.setAppUsersSettings(settings)
                val prefs = requireContext().getSharedPreferences("YO_DAYO_ANDROID", Context.MODE_PRIVATE)
                SharedPreferencesManager(prefs).saveAppSettings(settings)
            }
            UIMenuType.BLUR_NSFW_CONTENT -> {
                // The adapter has already stored the tapped value in menu.checked. Setting it back
                // to the stored setting undoes the tap, and the dialog offers the website instead.
                menu.checked.set(UserLocalManager.needToBlurNSFWImage())
                showNSFWSettingsDialog()
            }
            UIMenuType.SHOW_NSFW_SPELLS -> {
                menu.checked.set(UserLocalManager.includeNSFWSpells())
                showNSFWSettingsDialog()
            }
            else -> {}
        }
    }

    private fun showNSFWSettingsDialog() {
        // Only the primary button acts, by opening the settings page; dismissing does nothing.
        DialogBuilder.showNSFWConfirmationDialog(requireContext(), object : IDialogListener {
            override fun onPrimaryButtonClick() {
                super.onPrimaryButtonClick()
                AppConstants.USER_PROFILE_SETTINGS_URL.asUri()?.openInBrowser(requireContext())
            }

            override fun onDialogDismissed() {}
        })
    }

    override fun logout() {
        // Nothing is sent until the user confirms in the dialog.
        DialogBuilder.showLogoutDialog(requireContext(), object : IDialogListener {
            override fun onPrimaryButtonClick() {
                super.onPrimaryButtonClick()
                viewModel.logout()
            }

            override fun onDialogDismissed() {}
        })
    }
}
