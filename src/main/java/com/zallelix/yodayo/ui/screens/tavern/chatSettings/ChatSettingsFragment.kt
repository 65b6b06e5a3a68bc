/*
 * Shows a chat's settings in a bottom sheet and lets the user edit and save them, using the chat
 * UUID passed in the arguments. When the view is created, loading is launched through the view
 * model. Each list emitted on uiSettingsFlow replaces the adapter's rows. The action button sends
 * the adapter's current rows to applyChatSettings. A save emission closes the sheet, and an error
 * emission re-enables the form. The adapter calls back into showItemSelectionDialog when a
 * selector row is tapped.
 */
package com.zallelix.yodayo.ui.screens.tavern.chatSettings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zallelix.yodayo.databinding.FragmentChatSettingsBinding
import com.zallelix.yodayo.rest.api.llm.model.LLMParamPreset
import com.zallelix.yodayo.rest.api.llm.model.LLMPreset
import com.zallelix.yodayo.ui.dialogs.itemSelectableDialog.ISelectableDialogListener
import com.zallelix.yodayo.ui.dialogs.itemSelectableDialog.SelectableDialog
import com.zallelix.yodayo.ui.model.imageGeneration.settings.ISelectableItem
import com.zallelix.yodayo.ui.model.imageGeneration.settings.UIImageGenerationSettingsType
import com.zallelix.yodayo.ui.model.imageGeneration.settings.UISettingsSelector
import com.zallelix.yodayo.ui.screens.generation.settings.ISettingEventListener
import com.zallelix.yodayo.ui.screens.tavern.chatSettings.llmModels.LLMModelDialog
import com.zallelix.yodayo.yoUtils.collectSharedFlow
import com.zallelix.yodayo.yoUtils.fullScreen
import com.zallelix.yodayo.yoUtils.launchOnStart
import com.zallelix.yodayo.yoUtils.showRestError

class ChatSettingsFragment : BottomSheetDialogFragment(), ISettingEventListener {
    private var _binding: FragmentChatSettingsBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, because _binding is null at those
     * times.
     */
    private val binding get() = _binding!!
    /**
     * Stays null when no UUID argument was given, and null is then passed to the view model as it
     * is.
     */
    private var chatUUID: String? = null
    lateinit var mAdapter: ChatSettingsAdapter
    private val viewModel: ChatSettingsViewModel by viewModels()
    override fun onStart() {
        super.onStart()
        // Runs in onStart because requireView would throw before the view exists. The dialog may
        // be null, and then nothing is changed.
        dialog?.fullScreen(requireContext(), requireView())
    }

    companion object {
        const val KEY_CHAT_UUID = "KEY_CHAT_UUID"

        @JvmStatic
        fun newInstance(chatUUId: String?) =
            ChatSettingsFragment().apply {
                // Keeping the UUID in arguments lets a recreated fragment read it again in
                // onCreate.
                arguments = Bundle().apply {
                    putString(KEY_CHAT_UUID, chatUUId)
                }
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            chatUUID = it.getString(KEY_CHAT_UUID)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references once the view is destroyed, so later binding access fails
        // instead of touching dead views.
        _binding = null
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = FragmentChatSettingsBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.close.setOnClickListener {
            dismiss()
        }

        launchOnStart { viewModel.getChatSettings(chatUUID) }

        // Starts empty and gets filled only when uiSettingsFlow emits.
        mAdapter = ChatSettingsAdapter(ArrayList(), this)

        binding.settingsRV.apply {
            adapter = mAdapter
            layoutManager = LinearLayoutManager(requireContext())
        }

        collectSharedFlow(viewModel.uiSaveFlow) {
            dismiss()
        }
        collectSharedFlow(viewModel.uiSettingsFlow) { processSettings(it) }
        collectSharedFlow(viewModel.uiErrorFlow) {
            binding.progress.visibility = View.GONE
            binding.actionBtn.isEnabled = true
            showRestError(it)
        }

        binding.actionBtn.setOnClickListener {
            // Disabled to block duplicate submits. It is re-enabled by a settings or error
            // emission, and a successful save dismisses the sheet instead.
            binding.actionBtn.isEnabled = false
            // Sends the rows as edited in the adapter, not the list that was first loaded.
            viewModel.applyChatSettings(chatUUID, mAdapter.items)
        }
    }

    private fun processSettings(items: ArrayList<Any>) {
        binding.progress.visibility = View.GONE
        binding.actionBtn.isEnabled = true
        mAdapter.refresh(items)
    }

    override fun showItemSelectionDialog(position: Int, mItem: UISettingsSelector) {
        // LLM model selectors use their own dialog and skip the generic list.
        if (mItem.type == UIImageGenerationSettingsType.LLM_MODEL) {
            showLLMModelSelectionDialog(mItem)
            return
        }

        val list = mItem.selectableValues
        val listener = object : ISelectableDialogListener {
            override fun select(item: ISelectableItem) {
                mItem.selectItem(item)
                // A preset also rewrites other rows through the adapter. Any other item only
                // changes the tapped selector.
                when (item) {
                    is LLMPreset -> mAdapter.applyPreset(item)
                    is LLMParamPreset -> mAdapter.applyPresetParams(item)
                }
                // A full refresh is used because applying a preset may change any row.
                mAdapter.notifyDataSetChanged()
            }
        }
        SelectableDialog.buildDialog(requireContext(), listener, list)
    }

    override fun updatePrice() {
    }

    private fun showLLMModelSelectionDialog(selector: UISettingsSelector) {
        // Skips the dialog when the view is gone or the fragment is detached, since requireContext
        // would throw.
        if (_binding == null || !isAdded) return
        // The chosen model goes straight to the view model with the chat UUID instead of being
        // stored in the adapter rows.
        LLMModelDialog.show(
            requireContext(),
            selector,
        ) { viewModel.applyLLMModel(chatUUID, it) }
    }
}
