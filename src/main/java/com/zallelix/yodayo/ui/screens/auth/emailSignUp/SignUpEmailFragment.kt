/*
 * Runs an email sign-up screen: it sets up four labelled input fields, checks them locally when
 * the button is tapped, then passes name, email and password to the view model. Results come back
 * on two view-model flows. An error restores the button and shows a dialog. Any state emission
 * restores the button and opens the confirmation-code screen, with the entered email and password
 * in a bundle. When the view model reports saved state, the fields are refilled from it.
 */
package com.zallelix.yodayo.ui.screens.auth.emailSignUp

import android.os.Bundle
import android.text.InputType
import android.text.method.LinkMovementMethod
import android.text.method.PasswordTransformationMethod
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.google.android.material.textfield.TextInputLayout
import com.zallelix.yodayo.R
import com.zallelix.yodayo.databinding.FragmentSignUpEmailBinding
import com.zallelix.yodayo.ui.model.UIError
import com.zallelix.yodayo.ui.model.isUserAlreadyExistError
import com.zallelix.yodayo.yoUtils.collectSharedFlow
import com.zallelix.yodayo.yoUtils.launchOnStart
import com.zallelix.yodayo.yoUtils.navigateBack
import com.zallelix.yodayo.yoUtils.navigateTo
import com.zallelix.yodayo.yoUtils.setImeAndInputType
import com.zallelix.yodayo.yoUtils.showRestError
import com.zallelix.yodayo.yoUtils.showSimpleDialog

class SignUpEmailFragment : Fragment() {

    /**
     * Scoped to this fragment, so the same instance outlives recreation of the view, which lets
     * saved state and pending results reach the new view.
     */
    private val viewModel: SignUpEmailViewModel by viewModels()

    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    private var _binding: FragmentSignUpEmailBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView clears _binding.
     */
    private val binding get() = _binding!!

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the reference to the destroyed view hierarchy, so the fragment does not hold it
        // while it has no view.
        _binding = null
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflates with the fragment's own layoutInflater and no parent; the returned root becomes
        // the fragment's view.
        _binding = FragmentSignUpEmailBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.back.setOnClickListener {
            navigateBack()
        }

        binding.nameContainer.title.setText(R.string.sign_up_name_title)
        binding.nameContainer.inputField.hint = getString(R.string.Name)
        // IME_ACTION_NEXT moves focus on to the following field; only the last field, the
        // confirmation, uses DONE.
        binding.nameContainer.inputField.setImeAndInputType(
            EditorInfo.IME_ACTION_NEXT,
            InputType.TYPE_TEXT_VARIATION_PERSON_NAME
        )

        binding.emailContainer.title.setText(R.string.sign_up_email_title)
        binding.emailContainer.inputField.hint = getString(R.string.Email)
        binding.emailContainer.inputField.setImeAndInputType(
            EditorInfo.IME_ACTION_NEXT,
            InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
        )

        binding.passwordContainer.title.setText(R.string.sign_up_password_title)
        binding.passwordContainer.inputField.hint = getString(R.string.Password)
        binding.passwordContainer.inputField.setImeAndInputType(
            EditorInfo.IME_ACTION_NEXT,
            InputType.TYPE_TEXT_VARIATION_WEB_PASSWORD
        )
        // Masks the typed characters, and the password-toggle end icon lets the user switch the
        // masking off and on.
        binding.passwordContainer.inputField.transformationMethod = PasswordTransformationMethod.getInstance()
        binding.passwordContainer.inputLayout.endIconMode = TextInputLayout.END_ICON_PASSWORD_TOGGLE

        binding.passwordConfirmContainer.title.setText(R.string.sign_up_password_confirmation_title)
        binding.passwordConfirmContainer.inputField.hint = getString(R.string.Password)
        binding.passwordConfirmContainer.inputField.setImeAndInputType(
            EditorInfo.IME_ACTION_DONE,
            InputType.TYPE_TEXT_VARIATION_WEB_PASSWORD
        )
        binding.passwordConfirmContainer.inputField.transformationMethod = PasswordTransformationMethod.getInstance()
        binding.passwordConfirmContainer.inputLayout.endIconMode = TextInputLayout.END_ICON_PASSWORD_TOGGLE

        // Needed so that links inside the checkbox text respond to taps.
        binding.agreeCheckBox.movementMethod = LinkMovementMethod.getInstance()

        launchOnStart {
            // Even after hasSavedState is true, geSavedState may return null, and then let skips
            // the refill.
            if (viewModel.hasSavedState()) {
                viewModel.geSavedState()?.let {
                    binding.nameContainer.inputField.text = it.name
                    binding.emailContainer.inputField.text = it.email
                    binding.passwordContainer.inputField.text = it.password
                    // Both password fields get the saved password, so restored values pass the
                    // match check in beginSignUp.
                    binding.passwordConfirmContainer.inputField.text = it.password
                    binding.agreeCheckBox.isChecked = it.agree
                }
            }
        }

        collectSharedFlow(viewModel.uiErrorFlow) { processError(it) }
        // The emitted value is ignored, so every emission is treated as a successful registration.
        collectSharedFlow(viewModel.uiStateFlow) {
            processLoading(false)
            processSuccessRegistrationState()
        }

        binding.signUpBtn.setOnClickListener {
            beginSignUp()
        }
    }

    /**
     * Hides the progress first, then shows a dedicated dialog for an existing user; every other
     * error goes to showRestError.
     */
    private fun processError(uiError: UIError) {
        processLoading(false)
        if (uiError.isUserAlreadyExistError()) {
            showSimpleDialog(
                R.string.sign_up_error,
                R.string.user_already_exist_error
            )
        } else {
            showRestError(uiError)
        }
    }

    private fun processSuccessRegistrationState() {
        // A flow emission can arrive after onDestroyView has set _binding to null, and then there are
        // no fields to read.
        if (_binding == null) return

        // Reads the values from the input fields as they are now, not from the view model.
        val email = binding.emailContainer.inputField.text.toString()
        val password = binding.passwordContainer.inputField.text.toString()

        // Plain string keys; the destination must look up these exact names.
        val bundle = bundleOf(
            "KEY_EMAIL" to email,
            "KEY_PASSWORD" to password
        )

        navigateTo(
            R.id.signUpEmailFragment,
            R.id.action_signUpEmailFragment_to_confirmationCodeFragment,
            bundle
        )
    }

    /**
     * Runs the checks in a fixed order and stops at the first failure with one dialog. For
     * example, an empty name plus a malformed email shows only the name-required message. Loading
     * starts and signUp is called only when every check passes.
     */
    private fun beginSignUp() {
        val name = binding.nameContainer.inputField.text
        if (name == null || name.isEmpty()) {
            showSimpleDialog(R.string.sign_up_error, R.string.error_name_is_required)
            return
        }
        val email = binding.emailContainer.inputField.text
        if (email == null || email.isEmpty()) {
            showSimpleDialog(R.string.sign_up_error, R.string.error_email_is_required)
            return
        }
        if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            showSimpleDialog(R.string.sign_up_error, R.string.error_email_format_invalid)
            return
        }
        val password = binding.passwordContainer.inputField.text
        if (password == null || password.isEmpty()) {
            showSimpleDialog(R.string.sign_up_error, R.string.error_password_is_required)
            return
        }
        // Counts characters: a 7-character password is rejected and an 8-character one is
        // accepted.
        if (password.length < 8) {
            showSimpleDialog(R.string.sign_up_error, R.string.error_password_to_short)
            return
        }
        val passwordConfirmation = binding.passwordConfirmContainer.inputField.text
        if (passwordConfirmation == null || passwordConfirmation.isEmpty()) {
            showSimpleDialog(
                R.string.sign_up_error,
                R.string.error_password_confirmation_is_required
            )
            return
        }
        // Compared through toString so that only the characters count.
        if (password.toString() != passwordConfirmation.toString()) {
            showSimpleDialog(
                R.string.sign_up_error,
                R.string.error_password_match
            )
            return
        }
        if (!binding.agreeCheckBox.isChecked) {
            showSimpleDialog(
                R.string.sign_up_error, R.string.error_agree_confirmation
            )
            return
        }
        // The button is hidden before the request, and processError or the state collector makes
        // it visible again.
        processLoading(true)
        // Passes the fields' Editable objects themselves rather than String snapshots.
        viewModel.signUp(name, email, password)
    }

    private fun processLoading(isLoading: Boolean) {
        if (isLoading) {
            // INVISIBLE keeps the button's space in the layout and stops it taking taps during the
            // request; the progress indicator uses GONE when hidden.
            binding.signUpBtn.visibility = View.INVISIBLE
            binding.progress.visibility = View.VISIBLE
        } else {
            binding.signUpBtn.visibility = View.VISIBLE
            binding.progress.visibility = View.GONE
        }
    }
}
