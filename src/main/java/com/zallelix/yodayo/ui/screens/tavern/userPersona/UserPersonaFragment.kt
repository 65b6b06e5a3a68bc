/*
 * Presents a full-screen bottom sheet where the user edits a persona text of up to 1024
 * characters, plus a switch for all chats and a switch for the current chat. The chat identifier
 * and the starting chat switch state come from the arguments built by newInstance and are read in
 * onCreate. Once the view exists, the view model is asked for the persona, and results arrive
 * through four shared flows. The loaded persona reveals the form, errors and update replies
 * re-enable the save button, and the chat update is also passed to a parent CharacterChatFragment.
 */
package com.zallelix.yodayo.ui.screens.tavern.userPersona

import android.os.Bundle
import android.text.InputFilter
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.fragment.app.viewModels
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zallelix.yodayo.R
import com.zallelix.yodayo.databinding.FragmentUserPersonaBinding
import com.zallelix.yodayo.rest.api.chat.model.YoChatUserPersonaUpdate
import com.zallelix.yodayo.rest.api.user.model.YoUserPersonaUpdate
import com.zallelix.yodayo.ui.screens.tavern.chat.CharacterChatFragment
import com.zallelix.yodayo.yoUtils.collectSharedFlow
import com.zallelix.yodayo.yoUtils.fullScreen
import com.zallelix.yodayo.yoUtils.hideKeyboardFromView
import com.zallelix.yodayo.yoUtils.launchOnStart
import com.zallelix.yodayo.yoUtils.setImeAndInputType
import com.zallelix.yodayo.yoUtils.showRestError
import com.zallelix.yodayo.yoUtils.showToast

class UserPersonaFragment: BottomSheetDialogFragment() {

    private var _binding: FragmentUserPersonaBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws,
     * because _binding is null there.
     */
    private val binding get() = _binding!!

    private var chatUUID: String? = null
    private var chatPersonaEnabled: Boolean = false

    companion object {
        const val KEY_CHAT_UUID = "KEY_CHAT_UUID"
        const val KEY_CHAT_PERSONA_ENABLED = "KEY_CHAT_PERSONA_ENABLED"

        @JvmStatic
        fun newInstance(chatUUID: String?, chatPersonaEnabled: Boolean): UserPersonaFragment {
            return UserPersonaFragment().apply {
                arguments = Bundle().apply {
                    putString(KEY_CHAT_UUID, chatUUID)
                    putBoolean(KEY_CHAT_PERSONA_ENABLED, chatPersonaEnabled)
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onStart() {
        super.onStart()
        // The dialog and the view both exist by onStart, so the fullScreen helper is applied here
        // rather than when the view is created.
        dialog.fullScreen(requireContext(), requireView())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val args = arguments
        if (args != null) {
            // Without arguments, chatUUID stays null and the chat switch starts off.
            chatUUID = args.getString(KEY_CHAT_UUID, null)
            chatPersonaEnabled = args.getBoolean(KEY_CHAT_PERSONA_ENABLED, false)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentUserPersonaBinding.inflate(layoutInflater)

        return binding.root
    }

    private val viewModel: UserPersonaViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.close.setOnClickListener { dismiss() }
        binding.titleDescription.setText(R.string.Tell_about_yourself)
        binding.promptInputField.hint = requireContext().getString(R.string.Im)
        // The filter stops typing past 1024 characters, and the counter set below shows the same
        // limit. Using += keeps any filters already on the field.
        binding.promptInputField.filters += InputFilter.LengthFilter(1024)
        binding.promptInputField.minLines = 7
        binding.textInputLayout.counterMaxLength = 1024
        binding.textInputLayout.isCounterEnabled = true
        binding.promptInputField.setImeAndInputType(EditorInfo.IME_ACTION_UNSPECIFIED, InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE)

        // The chat switch starts from the argument, not from the loaded persona, because
        // fillUserPersonaData sets only the all-chats switch.
        binding.mSwitch.isChecked = chatPersonaEnabled
        binding.actionBtn.setOnClickListener { saveChanges() }

        // Requests the persona for chatUUID, which may be null. The reply comes back through
        // uiPersonaFlow or uiErrorFlow.
        launchOnStart {
            viewModel.getUserPersona(chatUUID)
        }

        collectSharedFlow(viewModel.uiErrorFlow) {
            // Any error re-enables saving so the user can try again.
            binding.actionBtn.isEnabled = true
            showRestError(it)
        }

        collectSharedFlow(viewModel.uiPersonaFlow) {
            fillUserPersonaData(it)
        }

        collectSharedFlow(viewModel.uiUpdateFlow) {
            userPersonaChanged(it)
        }

        collectSharedFlow(viewModel.uiChatPersonaUpdateFlow) {
            chatUserPersonaChanged(it)
        }
    }

    private fun saveChanges() {
        hideKeyboardFromView(binding.promptInputField)

        val prompt = binding.promptInputField.text
        // The button stays disabled until one of the update flows or the error flow re-enables it,
        // which blocks repeated taps while requests are pending.
        binding.actionBtn.isEnabled = false

        // Null or empty text is sent as an empty string. The two requests go out separately, and
        // whichever reply or error arrives first re-enables the button.
        viewModel.saveUserPersona(YoUserPersonaUpdate(if (prompt.isNullOrEmpty()) "" else prompt.toString(), binding.mSwitchForAll.isChecked))
        viewModel.enableUserPersonaForChat(YoChatUserPersonaUpdate(binding.mSwitch.isChecked))
    }

    private fun fillUserPersonaData(data: YoUserPersonaUpdate) {
        // The form and button stay hidden until persona data arrives; the progress indicator is
        // removed at the same moment.
        binding.container.visibility = View.VISIBLE
        binding.switchContainer.visibility = View.VISIBLE
        binding.switchAllContainer.visibility = View.VISIBLE
        binding.actionBtn.visibility = View.VISIBLE
        binding.actionBtn.isEnabled = true
        binding.progress.visibility = View.GONE

        binding.promptInputField.setText(data.user_persona)
        binding.mSwitchForAll.isChecked = data.user_persona_enabled

    }

   /**
    * Only re-enables the button. The enabled value is not used and no toast is shown; the
    * confirmation comes from the chat update.
    */
   private fun userPersonaChanged(enabled: Boolean) {
        binding.actionBtn.isEnabled = true
    }

    private fun chatUserPersonaChanged(enabled: Boolean) {
        binding.actionBtn.isEnabled = true

        showToast(R.string.User_persona_updated)
        // The chat screen is told about the change only when this sheet was shown as its child
        // fragment; otherwise the update ends at the toast.
        val fragment = parentFragment
        if (fragment is CharacterChatFragment) {
            fragment.applyChatUserPersona(YoChatUserPersonaUpdate(enabled))
        }
    }

}
