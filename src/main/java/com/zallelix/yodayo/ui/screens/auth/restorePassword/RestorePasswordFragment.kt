/*
 * Collects an email address, checks it on the device and asks the view model to send a
 * password-reset message. An email passed in the arguments under KEY_EMAIL is read in onCreate and
 * copied into the input field once the view exists. The restore button runs resetPassword, which
 * either shows an error dialog or switches to the loading state and calls the view model. The view
 * model's error flow and state flow both end the loading state: the error flow shows the error,
 * and the state flow shows a confirmation dialog.
 */
package com.zallelix.yodayo.ui.screens.auth.restorePassword

import android.os.Bundle
import android.text.InputType
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.zallelix.yodayo.R
import com.zallelix.yodayo.databinding.FragmentRestorePasswordBinding
import com.zallelix.yodayo.yoUtils.collectSharedFlow
import com.zallelix.yodayo.yoUtils.navigateBack
import com.zallelix.yodayo.yoUtils.setImeAndInputType
import com.zallelix.yodayo.yoUtils.showRestError
import com.zallelix.yodayo.yoUtils.showSimpleDialog

class RestorePasswordFragment : Fragment() {

    private var _binding: FragmentRestorePasswordBinding? = null

    /**
     * Throws if read before onCreateView or after _binding is cleared, so it may only be used
     * while the binding is set.
     */
    private val binding get() = _binding!!

    private val viewModel: RestorePasswordViewModel by viewModels()

    private var email: String? = null

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {
            // If the key is absent, email stays null and the field is not prefilled.
            email = it.getString(KEY_EMAIL, null)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentRestorePasswordBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.back.setOnClickListener {
            navigateBack()
        }

        email?.let { binding.emailContainer.inputField.setText(it) }

        binding.emailContainer.title.setText(R.string.Email)

        binding.emailContainer.inputField.hint = getString(R.string.Your_email)

        binding.emailContainer.inputField.setImeAndInputType(
            EditorInfo.IME_ACTION_DONE,
            InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
        )

        binding.restorePassword.setOnClickListener {
            resetPassword()
        }

        binding.backToLogin.setOnClickListener {
            navigateBack()
        }

        collectSharedFlow(viewModel.uiErrorFlow) { error ->
            processLoading(false)
            showRestError(error)
        }

        collectSharedFlow(viewModel.uiStateFlow) {
            // The view may already be destroyed when the result arrives
            if (_binding == null) return@collectSharedFlow

            processLoading(false)
            showSimpleDialog(
                R.string.Confirm,
                R.string.A_verification_email_has_been_sent_to_your_email_address
            )
        }
    }

    private fun resetPassword() {
        // The text is read at click time, so any edits the user made after the prefill are what
        // gets sent.
        val emailText = binding.emailContainer.inputField.text

        when {
            emailText.isNullOrEmpty() -> {
                showSimpleDialog(
                    R.string.Error,
                    R.string.error_email_is_required
                )
                return
            }

            !Patterns.EMAIL_ADDRESS.matcher(emailText).matches() -> {
                showSimpleDialog(
                    R.string.Error,
                    R.string.error_email_format_invalid
                )
                return
            }

            else -> {
                // The button is hidden before the request is sent, so it cannot be pressed again
                // until a flow calls processLoading(false).
                processLoading(true)
                viewModel.resetPassword(emailText)
            }
        }
    }

    private fun processLoading(isLoading: Boolean) {
        if (isLoading) {
            // INVISIBLE keeps the button's space in the layout, so the progress indicator appears
            // in its place without the screen shifting.
            binding.restorePassword.visibility = View.INVISIBLE
            binding.progress.visibility = View.VISIBLE
        } else {
            binding.restorePassword.visibility = View.VISIBLE
            binding.progress.visibility = View.GONE
        }
    }

    companion object {
        /**
         * Argument key under which callers pass the email to prefill.
         */
        const val KEY_EMAIL = "KEY_EMAIL"
    }
}
