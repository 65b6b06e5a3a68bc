/*
 * Screen where the user types the e-mail confirmation code. On confirm it passes the e-mail,
 * password and code to ConfirmationCodeViewModel and then reacts to that ViewModel's three flows.
 * A successful sign-in is saved to shared preferences, handed to UserLocalManager and then to the
 * cookie interceptor, and only after that does the app screen open. Errors and the resend notice
 * become dialogs. The binding is nulled in onDestroy, and processLoading checks for that before it
 * touches any views.
 */
package com.zallelix.yodayo.ui.screens.auth.confirmationCode

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.zallelix.yodayo.R
import com.zallelix.yodayo.databinding.FragmentConfirmationCodeBinding
import com.zallelix.yodayo.rest.api.auth.model.SignInResponse
import com.zallelix.yodayo.rest.retrofit.RetrofitFactory
import com.zallelix.yodayo.services.preferences.SharedPreferencesManager
import com.zallelix.yodayo.storages.userManager.UserLocalManager
import com.zallelix.yodayo.ui.model.UIError
import com.zallelix.yodayo.ui.model.isInvalidPasscodeError
import com.zallelix.yodayo.yoUtils.collectSharedFlow
import com.zallelix.yodayo.yoUtils.hapticConfirm
import com.zallelix.yodayo.yoUtils.navigateBack
import com.zallelix.yodayo.yoUtils.navigateTo
import com.zallelix.yodayo.yoUtils.showRestError
import com.zallelix.yodayo.yoUtils.showSimpleDialog

/**
 * Enters the code mailed on sign-up (or on sign-in with an unconfirmed e-mail); KEY_EMAIL and KEY_PASSWORD come
 * from the screen before.
 */
class ConfirmationCodeFragment : Fragment() {
    private var _binding: FragmentConfirmationCodeBinding? = null
    /**
     * Throws when read with no view; processLoading checks _binding itself for that reason.
     */
    private val binding get() = _binding!!

    private val viewModel: ConfirmationCodeViewModel by viewModels()
    private lateinit var sharedPreferencesManager: SharedPreferencesManager

    /**
     * Each falls back to the empty string when its argument is missing; requireArguments throws if
     * the fragment has no arguments at all.
     */
    private val email get() = requireArguments().getString("KEY_EMAIL").orEmpty()
    private val password get() = requireArguments().getString("KEY_PASSWORD").orEmpty()

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentConfirmationCodeBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must be set before the collectors below start, since processSuccessAuth writes through
        // it.
        sharedPreferencesManager = SharedPreferencesManager(
            requireActivity().getSharedPreferences("YO_DAYO_ANDROID", Context.MODE_PRIVATE)
        )
        binding.back.setOnClickListener { navigateBack() }
        binding.confirm.setOnClickListener {
            val code = binding.pinView.text.toString()
            // Only a blank code is rejected locally; a wrong code comes back from the request as
            // an invalid-passcode error.
            if (code.isBlank()) {
                showSimpleDialog(R.string.confirmation_error, R.string.error_confirmation_code)
                return@setOnClickListener
            }
            // The spinner stays until a success navigates away or processError hides it.
            processLoading(true)
            viewModel.confirm(email, password, code)
        }
        // Resend shows no loading state, so each tap starts another request.
        binding.resendCode.setOnClickListener { viewModel.resendCode(email) }

        collectSharedFlow(viewModel.uiStateFlow) { processSuccessAuth(it) }
        collectSharedFlow(viewModel.uiCodeSentFlow) {
            showSimpleDialog(R.string.Confirm, R.string.A_verification_code_has_been_sent_to_your_email_address)
        }
        collectSharedFlow(viewModel.uiErrorFlow) { processError(it) }
    }

    private fun processError(error: UIError) {
        processLoading(false)
        // The invalid-passcode case gets the same dialog as a blank code; every other error uses
        // the generic REST error display.
        if (error.isInvalidPasscodeError()) {
            showSimpleDialog(R.string.confirmation_error, R.string.error_confirmation_code)
        } else {
            showRestError(error)
        }
    }

    /**
     * The data returned by saveAuthData is what both UserLocalManager and the interceptor receive,
     * so the stored session and the in-memory one match before the app screen opens.
     */
    private fun processSuccessAuth(signInResponse: SignInResponse) {
        val savedData = sharedPreferencesManager.saveAuthData(signInResponse)
        UserLocalManager.setUserDataFromPreferences(savedData)
        RetrofitFactory.cookieInterceptor.addUserPreferences(savedData)
        binding.root.hapticConfirm()
        navigateTo(R.id.confirmationCodeFragment, R.id.action_confirmationCodeFragment_to_appActivity)
    }

    private fun processLoading(loading: Boolean) {
        // An error can arrive after the view is destroyed; the early return avoids the binding's
        // null assertion.
        if (_binding == null) return
        // INVISIBLE rather than GONE keeps the button's space, so the layout does not shift while
        // the spinner shows.
        binding.confirm.visibility = if (loading) View.INVISIBLE else View.VISIBLE
        binding.progress.visibility = if (loading) View.VISIBLE else View.GONE
    }
}
