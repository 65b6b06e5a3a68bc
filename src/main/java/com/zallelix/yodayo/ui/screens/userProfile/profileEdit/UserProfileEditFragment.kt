/*
 * Shows a full-screen bottom sheet for editing a user profile. It loads the profile for the UUID
 * passed in its arguments and shows it as a list through UserProfileEditAdapter. The view model
 * reports back through three shared flows: an error or a new state both hide the saving spinner,
 * and a saved event refreshes a parent menu fragment before the sheet closes. Avatar and
 * background edits share one image picker, so mediaTypeFor must be set before each launch.
 */
package com.zallelix.yodayo.ui.screens.userProfile.profileEdit

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zallelix.yodayo.databinding.FragmentUserProfileEditBinding
import com.zallelix.yodayo.ui.dialogs.baseDialog.DialogBuilder
import com.zallelix.yodayo.ui.dialogs.baseDialog.IDialogListener
import com.zallelix.yodayo.ui.model.postCreation.ImportedMediaType
import com.zallelix.yodayo.ui.screens.userProfile.profileMenu.UserProfileMenuFragment
import com.zallelix.yodayo.yoUtils.collectSharedFlow
import com.zallelix.yodayo.yoUtils.fullScreen
import com.zallelix.yodayo.yoUtils.launchOnStart
import com.zallelix.yodayo.yoUtils.mimeType
import com.zallelix.yodayo.yoUtils.readBytesFromUriAsync
import com.zallelix.yodayo.yoUtils.showRestError
import kotlinx.coroutines.launch
import timber.log.Timber

class UserProfileEditFragment : BottomSheetDialogFragment(), IUserProfileEditListener {
    private var _binding: FragmentUserProfileEditBinding? = null
    /**
     * Throws if read before onCreateView assigns _binding.
     */
    private val binding get() = _binding!!
    private val viewModel: UserProfileEditViewModel by viewModels<UserProfileEditViewModel>()

    lateinit var mAdapter: UserProfileEditAdapter
    private var uuid: String? = null

    /**
     * Set by the avatar and background callbacks just before the picker opens. The picker result
     * reads it to choose which slot the image fills.
     */
    var mediaTypeFor = ImportedMediaType.USER_AVATAR

    /**
     * Registered as a field initializer because result launchers must be registered before the
     * fragment is created. The result runs in the view lifecycle scope, and a null uri means the
     * user picked nothing.
     */
    val pickMedia: ActivityResultLauncher<PickVisualMediaRequest> = registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri: Uri? ->

        viewLifecycleOwner.lifecycleScope.launch {
            if (uri == null) {
                Timber.d("No media selected")
                return@launch
            }

            // The bytes are read without blocking, then handed to the adapter together with the
            // uri and its MIME type.
            val data = readBytesFromUriAsync(uri, requireContext())
            mAdapter.applyImportedMedia(uri, data, mimeType(uri, requireContext()), mediaTypeFor)
        }
    }

    override fun onStart() {
        super.onStart()
        fullScreen(dialog, requireContext(), this@UserProfileEditFragment.requireView())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // uuid stays null when no argument was given and is passed to getProfile unchanged.
            uuid = it.getString(KEY_USER_UUID, null)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentUserProfileEditBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.close.setOnClickListener { dismiss() }

        mAdapter = UserProfileEditAdapter(ArrayList(), this)

        binding.userProfileRV.apply {
            adapter = mAdapter
            layoutManager = LinearLayoutManager(requireContext())
        }

        binding.saveBtn.setOnClickListener {
            // Saves the adapter's current items, then shows the spinner. Either an error or a new
            // state hides the spinner again.
            viewModel.save(mAdapter.items)
            restoreButtonState(true)
        }

        launchOnStart {
            viewModel.getProfile(uuid)
        }

        collectSharedFlow(viewModel.uiErrorFlow) {
            restoreButtonState(false)
            showRestError(it)
        }

        collectSharedFlow(viewModel.uiStateFlow) {
            restoreButtonState(false)
            processUIState(it)
        }

        collectSharedFlow(viewModel.uiSavedFlow) {
            processDismiss()
        }
    }

    /**
     * INVISIBLE keeps the save button's space in the layout while loading. GONE removes the
     * progress view once loading ends.
     */
    private fun restoreButtonState(loading: Boolean) {
        if (loading) {
            binding.progress.visibility = View.VISIBLE
            binding.saveBtn.visibility = View.INVISIBLE
        } else {
            binding.progress.visibility = View.GONE
            binding.saveBtn.visibility = View.VISIBLE
        }
    }

    private fun processDismiss() {
        // Only a parent UserProfileMenuFragment is told to reload its data. Any other host just
        // sees the sheet close.
        if (parentFragment is UserProfileMenuFragment)
            (parentFragment as UserProfileMenuFragment).refreshUserData()

        dismiss()
    }

    private fun processUIState(items: ArrayList<Any>) {
        mAdapter.refresh(items)
    }

    override fun onBackgroundEditClick() {
        mediaTypeFor = ImportedMediaType.USER_BACKGROUND

        pickMedia.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
    }

    override fun onAvatarEditClick() {
        mediaTypeFor = ImportedMediaType.USER_AVATAR

        pickMedia.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
    }

    override fun deactivateAccount() {
        // Deactivation runs only from the dialog's destructive button. Dismissing the dialog does
        // nothing.
        DialogBuilder.showDeactivateConfirmationDialog(requireContext(), object : IDialogListener {
            override fun onDialogDismissed() {
            }

            override fun onDestructiveButtonClick() {
                viewModel.deactivateAccount()
            }

        })
    }

    companion object {
        const val KEY_USER_UUID = "KEY_USER_UUID"

        @JvmStatic
        fun newInstance(uuid: String?) = UserProfileEditFragment().apply {
            arguments = Bundle().apply {
                putString(KEY_USER_UUID, uuid)
            }
        }
    }
}
