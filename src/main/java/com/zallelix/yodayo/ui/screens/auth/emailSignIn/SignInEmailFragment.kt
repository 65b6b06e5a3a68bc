/*
 * Runs the email sign-in screen: it checks the typed email and password, asks SignInEmailViewModel
 * to sign in, then reacts to the view model's two shared flows. A value on uiErrorFlow leads to
 * one of three outcomes: the confirmation-code screen with the typed credentials, an
 * incorrect-credentials dialog, or showRestError. A value on uiStateFlow is saved through
 * SharedPreferencesManager and passed to UserLocalManager and the cookie interceptor, and then the
 * app activity opens. Only beginSignIn turns the loading spinner on, and whichever flow answers
 * turns it off.
 */
package com.zallelix.yodayo.ui.screens.auth.emailSignIn

import android.content.Context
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
import com.zallelix.yodayo.databinding.FragmentSignInEmailBinding
import com.zallelix.yodayo.rest.api.auth.model.SignInResponse
import com.zallelix.yodayo.rest.retrofit.RetrofitFactory
import com.zallelix.yodayo.services.preferences.SharedPreferencesManager
import com.zallelix.yodayo.storages.userManager.UserLocalManager
import com.zallelix.yodayo.ui.model.UIError
import com.zallelix.yodayo.ui.model.isEmailConfirmationError
import com.zallelix.yodayo.ui.model.isEmailOrPasswordIncorrectError
import com.zallelix.yodayo.yoUtils.collectSharedFlow
import com.zallelix.yodayo.yoUtils.hapticConfirm
import com.zallelix.yodayo.yoUtils.launchOnStart
import com.zallelix.yodayo.yoUtils.navigateBack
import com.zallelix.yodayo.yoUtils.navigateTo
import com.zallelix.yodayo.yoUtils.setImeAndInputType
import com.zallelix.yodayo.yoUtils.showRestError
import com.zallelix.yodayo.yoUtils.showSimpleDialog

class SignInEmailFragment : Fragment() {
    /**
     * Holds the view binding only between onCreateView and onDestroyView, so the fragment keeps no
     * views after they are destroyed.
     */
    private var _binding: FragmentSignInEmailBinding? = null
    /**
     * Throws if read before onCreateView runs or after onDestroyView clears _binding.
     */
    private val binding get() = _binding!!

    private val viewModel by viewModels<SignInEmailViewModel>()
    /**
     * Set in onViewCreated. If processSuccessAuth ran before that, reading this would throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var sharedPreferencesManager: SharedPreferencesManager

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared after the view is destroyed, so any later read of binding throws instead of
        // touching stale views.
        _binding = null
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflates with the fragment's own layoutInflater property instead of the inflater
        // argument, and passes no container.
        _binding = FragmentSignInEmailBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.back.setOnClickListener { navigateBack() }

        // Opens the app's private preferences file, which backs the manager used later to store
        // auth data.
        val sharedPreferences = requireActivity().getSharedPreferences("YO_DAYO_ANDROID", Context.MODE_PRIVATE)
        sharedPreferencesManager = SharedPreferencesManager(sharedPreferences)

        with(binding) {
            emailContainer.title.setText(R.string.Email)
            emailContainer.inputField.hint = getString(R.string.Your_email)
            emailContainer.inputField.setImeAndInputType(
                nextImeActionType = EditorInfo.IME_ACTION_NEXT,
                inputType = InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
            )

            passwordContainer.title.setText(R.string.Password)
            passwordContainer.inputField.hint = getString(R.string.Your_password)
            passwordContainer.inputField.setImeAndInputType(
                nextImeActionType = EditorInfo.IME_ACTION_DONE,
                inputType = InputType.TYPE_TEXT_VARIATION_WEB_PASSWORD
            )
            // Masks the typed characters. The password-toggle end icon lets the user switch the
            // masking on and off.
            passwordContainer.inputField.transformationMethod = PasswordTransformationMethod.getInstance()
            passwordContainer.inputLayout.endIconMode = TextInputLayout.END_ICON_PASSWORD_TOGGLE
            // Makes links inside the links text view respond to taps.
            links.movementMethod = LinkMovementMethod.getInstance()

            // When the view model reports saved data, fills both fields with the last email and
            // password.
            launchOnStart {
                if (viewModel.hasSavedData()) {
                    emailContainer.inputField.setText(viewModel.getLastEmail())
                    passwordContainer.inputField.setText(viewModel.getLastPassword())
                }
            }

            collectSharedFlow(viewModel.uiErrorFlow) { error ->
                processError(error)
            }

            // Every emitted state counts as a successful sign-in, so the spinner is hidden before
            // the result is stored and the screen navigates.
            collectSharedFlow(viewModel.uiStateFlow) { state ->
                processLoading(loading = false)
                processSuccessAuth(state)
            }

            signInBtn.setOnClickListener {
                beginSignIn()
            }

            resetPassword.setOnClickListener {
                val bundle = Bundle()
                // Adds KEY_EMAIL only when the field has text. With an empty field the
                // restore-password screen gets an empty bundle.
                emailContainer.inputField.text?.let { editable ->
                    if (editable.isNotEmpty()) {
                        val email = editable.toString()
                        bundle.putString("KEY_EMAIL", email)
                    }
                }

                navigateTo(
                    currentChainStartDestinationId = R.id.signInEmailFragment,
                    destinationId = R.id.action_signInEmailFragment_to_restorePasswordFragment,
                    args = bundle
                )
            }
        }
    }

    private fun processError(error: UIError) {
        processLoading(loading = false)

        // An unconfirmed account sends the current field text under KEY_EMAIL and KEY_PASSWORD to
        // the confirmation-code screen, and no dialog is shown.
        if (error.isEmailConfirmationError()) {
            val email = binding.emailContainer.inputField.text.toString()
            val password = binding.passwordContainer.inputField.text.toString()
            val bundle = bundleOf(
                "KEY_EMAIL" to email,
                "KEY_PASSWORD" to password
            )
            navigateTo(
                currentChainStartDestinationId = R.id.signInEmailFragment,
                destinationId = R.id.action_signInEmailFragment_to_confirmationCodeFragment,
                args = bundle
            )
            return
        }
        if (error.isEmailOrPasswordIncorrectError()) {
            showSimpleDialog(
                titleStringRes = R.string.sign_in_error,
                messageStringRes = R.string.Incorrect_email_or_password
            )
            return
        }

        // Any error not matched above goes to the general REST error display.
        showRestError(error = error)
    }

    /**
     * Processing Loading logic
     */
    private fun processLoading(loading: Boolean) {
        // INVISIBLE keeps the button's space in the layout while the spinner shows. GONE removes
        // the spinner's space when loading ends.
        if (loading) {
            binding.signInBtn.visibility = View.INVISIBLE
            binding.progress.visibility = View.VISIBLE
        } else {
            binding.signInBtn.visibility = View.VISIBLE
            binding.progress.visibility = View.GONE
        }
    }

    private fun processSuccessAuth(signInResponse: SignInResponse) {
        // The data returned by saveAuthData is passed to both the user manager and the cookie
        // interceptor, so the in-memory user and the request cookies match what was stored.
        val savedData = sharedPreferencesManager.saveAuthData(signInResponse)
        UserLocalManager.setUserDataFromPreferences(savedData)
        RetrofitFactory.cookieInterceptor.addUserPreferences(savedData)

        binding.root.hapticConfirm()
        navigateTo(
            currentChainStartDestinationId = R.id.signInEmailFragment,
            destinationId = R.id.action_signInEmailFragment_to_appActivity
        )
    }

    /**
     * Check User Input and Begin Sign In
     */
    private fun beginSignIn() {
        val email = binding.emailContainer.inputField.text
        if (email.isNullOrEmpty()) {
            showSimpleDialog(
                titleStringRes = R.string.sign_in_error,
                messageStringRes = R.string.error_email_is_required
            )
            return
        } else if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            showSimpleDialog(
                titleStringRes = R.string.sign_in_error,
                messageStringRes = R.string.error_email_format_invalid
            )
            return
        }

        val password = binding.passwordContainer.inputField.text
        if (password.isNullOrEmpty()) {
            showSimpleDialog(
                titleStringRes = R.string.sign_in_error,
                messageStringRes = R.string.error_password_is_required
            )
            return
        }

        // The spinner stays visible until uiErrorFlow or uiStateFlow emits, because only those
        // handlers hide it.
        processLoading(loading = true)

        // Passes the fields' current text to the view model, which reports the result through its
        // flows.
        viewModel.signIn(email, password)
    }
}
