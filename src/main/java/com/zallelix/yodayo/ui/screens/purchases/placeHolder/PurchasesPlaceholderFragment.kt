/*
 * Shows the purchases screen as a bottom sheet stretched over most of the screen, with bean counts
 * and claim and purchase actions. Once the view exists it asks the view model for the current
 * state. Successful results come back on uiStateFlow and are drawn by processState. Failures come
 * back on uiErrorFlow, where they are reported and the loader is hidden. The claim button's result
 * goes through the same state path, so claiming redraws the counts. Both purchase buttons open the
 * same subscription page in a browser.
 */
package com.zallelix.yodayo.ui.screens.purchases.placeHolder

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zallelix.yodayo.R
import com.zallelix.yodayo.databinding.FragmentPurchasesPlaceholderBinding
import com.zallelix.yodayo.yoUtils.asUri
import com.zallelix.yodayo.yoUtils.collectSharedFlow
import com.zallelix.yodayo.yoUtils.fullScreen
import com.zallelix.yodayo.yoUtils.launchOnStart
import com.zallelix.yodayo.yoUtils.openInBrowser
import com.zallelix.yodayo.yoUtils.showRestError

class PurchasesPlaceholderFragment : BottomSheetDialogFragment() {


    private var _binding: FragmentPurchasesPlaceholderBinding? = null
    /**
     * Throws if read while _binding is null, so it is only usable from onCreateView onward.
     */
    private val binding get() = _binding!!
    private val viewModel: PurchasesViewModel by viewModels()
    override fun onStart() {
        super.onStart()
        // requireView is valid here because onStart runs after onCreateView has returned the root
        // view.
        fullScreen(dialog, requireContext(), requireView(), 0.95f)
    }
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentPurchasesPlaceholderBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.close.setOnClickListener {
            dismiss()
        }

        binding.purchaseBtn.setOnClickListener {
            "https://app.example/subscription/".asUri()?.run {
                openInBrowser(requireContext())
            }
        }

        // Only the request starts here; its outcome arrives later through the two collectors
        // below.
        launchOnStart {
            viewModel.getRemaining()
        }

        collectSharedFlow(viewModel.uiErrorFlow) {
            showRestError(it)
            // The loader is hidden on error as well, so a failed load does not leave it spinning.
            binding.loader.visibility = View.GONE
        }

        collectSharedFlow(viewModel.uiStateFlow) {
            processState(it)
        }

        binding.beansInfo.paidContainer.actionBtn.setOnClickListener {
            viewModel.claim()
        }

        binding.beansInfo.freeContainer.actionBtn.setOnClickListener {
            "https://app.example/subscription/".asUri()?.run {
                openInBrowser(requireContext())
            }
        }
    }

    private fun processState(state: UIBeansSummaryInfo) {
        val summary = state.summaryCount
        val freeCount = state.freeCount
        // When claiming is not allowed, zero is shown whatever the claim count is: with claimCount
        // 5 and canClaim false, the rewards box shows 0 and its button is disabled.
        val claimCount = if(state.canClaim) state.claimCount else 0
        binding.sum.text = summary.toString()
        binding.sum.visibility = View.VISIBLE
        binding.beansInfo.freeContainer.title.setText(R.string.Your_Free_YoBeans)
        binding.beansInfo.freeContainer.beansCount.text = freeCount.toString()
        binding.beansInfo.freeContainer.description.setText(R.string.Currently_available_only_on_the_Web)
        binding.beansInfo.freeContainer.actionBtn.setText(R.string.Purchase)

        binding.beansInfo.paidContainer.title.setText(R.string.Daily_rewards)
        binding.beansInfo.paidContainer.beansCount.text = claimCount.toString()
        binding.beansInfo.paidContainer.actionBtn.setText(R.string.Claim)
        binding.beansInfo.paidContainer.actionBtn.isEnabled = state.canClaim

        // The summary, the description and the purchase button are made visible only here, so they
        // appear after the first successful state.
        binding.loader.visibility = View.GONE
        binding.beansInfoContainer.visibility = View.VISIBLE
        binding.description.visibility = View.VISIBLE
        binding.purchaseBtn.visibility = View.VISIBLE

    }
}
