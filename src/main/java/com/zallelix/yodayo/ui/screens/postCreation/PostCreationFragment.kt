/*
 * Shows a full-screen bottom sheet where the user builds a post in a list, picks images, adds
 * hashtags and submits it either as a new post or as an edit. The creation type is read from the
 * arguments in onCreate. It sets the button label, the adapter's edit flag and which view model
 * call runs. onViewCreated wires the picker, the adapter and three flows: state refreshes the
 * list, success refreshes a parent details screen and dismisses, and error restores the controls.
 * A visible progress bar also serves as the busy flag that blocks picking and hashtag editing.
 */
package com.zallelix.yodayo.ui.screens.postCreation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.INVISIBLE
import android.view.View.VISIBLE
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.result.contract.ActivityResultContracts.PickMultipleVisualMedia
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zallelix.yodayo.R
import com.zallelix.yodayo.databinding.FragmentPostCreationBinding
import com.zallelix.yodayo.ui.model.UIError
import com.zallelix.yodayo.ui.screens.postCreation.hashtags.HashTagsFragment
import com.zallelix.yodayo.ui.screens.postCreation.hashtags.IHashTagsFragmentResult
import com.zallelix.yodayo.ui.screens.postDetails.PostDetailsFragment
import com.zallelix.yodayo.yoUtils.collectSharedFlow
import com.zallelix.yodayo.yoUtils.fullScreen
import com.zallelix.yodayo.yoUtils.launchOnStart
import com.zallelix.yodayo.yoUtils.mimeType
import com.zallelix.yodayo.yoUtils.readBytesFromUriAsync
import com.zallelix.yodayo.yoUtils.showAsToast
import com.zallelix.yodayo.yoUtils.showRestError
import kotlinx.coroutines.launch

class PostCreationFragment : BottomSheetDialogFragment(), IPostCreationListener {

    companion object {
        /**
         * Argument key under which newInstance stores the enum name that onCreate reads back.
         */
        const val CREATION_TYPE = "KEY_POST_UUID"

        @JvmStatic
        fun newInstance(type: PostCreationType) = PostCreationFragment().apply {
            arguments = Bundle().apply {
                putString(CREATION_TYPE, type.name)
            }
        }
    }

    private var _binding: FragmentPostCreationBinding? = null
    /**
     * Throws if used before onCreateView or after onDestroyView, so every flow callback must run
     * while the view exists.
     */
    private val binding get() = _binding!!

    lateinit var mAdapter: PostCreationAdapter
    private lateinit var pickMedia: ActivityResultLauncher<PickVisualMediaRequest>
    private val viewModel: PostCreationViewModel by viewModels()

    /**
     * Stays DEFAULT when the fragment was created without arguments.
     */
    private var creationType = PostCreationType.DEFAULT

    override fun onStart() {
        super.onStart()

        dialog.fullScreen(requireContext(), requireView())
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding?.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // A missing key falls back to "DEFAULT", but a stored string that is not an enum name
            // makes valueOf throw.
            creationType = PostCreationType.valueOf(it.getString(CREATION_TYPE, "DEFAULT"))
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentPostCreationBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        // Registered before the fragment reaches STARTED, as the result API requires; the launcher
        // lets the user pick at most 20 items.
        pickMedia = registerForActivityResult(
            PickMultipleVisualMedia(
                maxItems = 20
            )
        ) { uris ->
            viewLifecycleOwner.lifecycleScope.launch {
                // A cancelled picker delivers an empty list. Otherwise each URI is read in turn
                // and handed to the adapter with its mime type, in a scope that ends with the
                // view.
                if (uris.isNotEmpty()) {
                    uris.forEach { uri ->
                        mAdapter.applyImportedMedia(
                            uri = uri,
                            byteArray = uri.readBytesFromUriAsync(
                                requireContext()
                            ),
                            mimeType = uri.mimeType(requireContext())
                        )
                    }
                }
            }
        }

        // Starts in the busy state until the first state or error arrives, which also keeps the
        // picker and hashtag sheet closed meanwhile.
        binding.progress.visibility = VISIBLE
        binding.createBtn.visibility = INVISIBLE

        when (creationType) {
            PostCreationType.EDIT -> binding.createBtn.setText(R.string.Edit)
            else -> binding.createBtn.setText(R.string.Create_post)
        }

        binding.close.setOnClickListener { dismiss() }
        mAdapter = PostCreationAdapter(
            edit = creationType == PostCreationType.EDIT,
            items = arrayListOf(),
            this
        )
        binding.postCreationRV.adapter = mAdapter
        binding.postCreationRV.layoutManager = LinearLayoutManager(requireContext())

        binding.createBtn.setOnClickListener {
            createPost()
        }


        // Asks the view model to load the initial items for this creation type; the results come
        // back through uiStateFlow.
        launchOnStart { viewModel.loadState(creationType) }

        collectSharedFlow(viewModel.uiStateFlow) { mItems ->
            mAdapter.refresh(mItems)
            binding.progress.visibility = GONE
            binding.createBtn.visibility = VISIBLE
        }

        collectSharedFlow(viewModel.uiPostCreatedFlow) {
            processSuccessPostCreation()
        }

        collectSharedFlow(viewModel.uiErrorFlow) { error ->
            processError(error)
            binding.progress.visibility = GONE
            binding.createBtn.visibility = VISIBLE
        }
    }

    private fun processSuccessPostCreation() {
        binding.createBtn.visibility = VISIBLE
        binding.progress.visibility = GONE
        val parent = parentFragment
        // The parent is refreshed only when this sheet is shown as a child of PostDetailsFragment.
        if (parent is PostDetailsFragment) {
            parent.refreshPost()
        }

        dismiss()
    }

    private fun processError(error: UIError) {
        binding.createBtn.visibility = VISIBLE
        binding.progress.visibility = GONE
        // Unlocks uploads so the user can change media and submit again after a failure.
        mAdapter.lockFileUpload(false)
        showRestError(error)
    }


    private fun createPost() {

        // Submission needs imageCount above one; with 0 or 1 a toast is shown and nothing is sent.
        if (mAdapter.imageCount() <= 1) {
            requireContext().getString(R.string.Please_select_media_first).showAsToast(
                requireContext()
            )

            return
        }

        binding.createBtn.visibility = INVISIBLE
        binding.progress.visibility = VISIBLE
        // Locked before the request is sent; only the error path unlocks it, because success
        // dismisses the sheet.
        mAdapter.lockFileUpload(true)

        when (creationType) {
            // Edits send only the current items, while creation also passes the type.
            PostCreationType.EDIT -> viewModel.editPost(mAdapter.getCurrentItems())
            else -> viewModel.createPost(creationType, mAdapter.getCurrentItems())
        }
    }

    override fun pickMediaFromGallery() {
        if (isActionInProgress()) return
        // Requests images only, using the multi-select contract registered above.
        pickMedia.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
    }

    /**
     * Busy while loading or submitting, since the progress bar is visible only in those phases.
     */
    private fun isActionInProgress() = binding.progress.visibility == VISIBLE

    override fun addHashTags(mHashTags: ArrayList<String>) {
        if (isActionInProgress()) return
        // The chosen tags are written back into the adapter through the result listener; the sheet
        // is shown on the child manager so it belongs to this sheet.
        val sheetFragment = HashTagsFragment.newInstance(mHashTags)
        sheetFragment.setResultListener(object : IHashTagsFragmentResult {
            override fun apply(hashTags: ArrayList<String>) {
                mAdapter.applyHashTags(hashTags)
            }
        })
        sheetFragment.show(childFragmentManager, "HashTagsFragment")
    }
}
