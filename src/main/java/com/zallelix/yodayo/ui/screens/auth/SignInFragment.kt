/*
 * Runs the sign-in screen: Google sign-in, plus navigation to email sign-in and sign-up. The
 * Google flow first asks the one-tap client to begin sign-in, and on success launches the returned
 * intent sender through signInResultLauncher. That launcher hands the ID token to the view model.
 * Some failures fall back to the legacy GoogleSignIn client, which has its own launcher. The view
 * model answers on uiAuthState with a SignInResponse, which is saved to preferences, shared with
 * UserLocalManager and the cookie interceptor, and followed by navigation into the app activity,
 * while processLoading swaps the progress indicator and Google button throughout.
 */
package com.zallelix.yodayo.ui.screens.auth

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.UnsupportedApiCallException
import com.zallelix.yodayo.AppConstants
import com.zallelix.yodayo.R
import com.zallelix.yodayo.databinding.FragmentSignInBinding
import com.zallelix.yodayo.googleServices.auth.GoogleAuthUiClient
import com.zallelix.yodayo.googleServices.auth.GoogleOldAuthClient
import com.zallelix.yodayo.rest.api.auth.model.SignInResponse
import com.zallelix.yodayo.rest.retrofit.RetrofitFactory
import com.zallelix.yodayo.services.preferences.SharedPreferencesManager
import com.zallelix.yodayo.storages.userManager.UserLocalManager
import com.zallelix.yodayo.ui.dialogs.baseDialog.DialogBuilder
import com.zallelix.yodayo.yoUtils.collectSharedFlow
import com.zallelix.yodayo.yoUtils.hapticConfirm
import com.zallelix.yodayo.yoUtils.hapticError
import com.zallelix.yodayo.yoUtils.navigateTo
import com.zallelix.yodayo.yoUtils.showRestError
import kotlinx.coroutines.launch

class SignInFragment : Fragment() {
    /**
     * Backing field for the view binding: set in onCreateView and cleared in onDestroyView so the
     * fragment keeps no reference to a destroyed view.
     */
    private var _binding: FragmentSignInBinding? = null

    /**
     * Throws if read before onCreateView or after onDestroyView. Async callbacks should go through
     * processLoading, which checks _binding first.
     */
    private val binding get() = _binding!!

    private val viewModel: SignInViewModel by viewModels()

    /**
     * Lazy because requireContext only works once the fragment is attached; it is first read in
     * signInWithGoogle, after the view exists.
     */
    private val googleAuthUiClient by lazy {
        GoogleAuthUiClient(
            requireContext(),
            com.google.android.gms.auth.api.identity.Identity.getSignInClient(requireContext())
        )
    }

    /**
     * Lazy as well, so the legacy client is only built when processAuthError chooses the fallback
     * path.
     */
    private val googleAuth2Client by lazy { GoogleOldAuthClient(requireContext()) }

    /**
     * Registered as a property initializer because the Activity Result API requires launchers to
     * be registered before the fragment is started.
     */
    private val signInResultLauncher = registerForActivityResult(
        ActivityResultContracts.StartIntentSenderForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            val intent = result.data
            intent?.let {
                processLoading(false)
                // The token goes to the view model; the sign-in result arrives later through
                // uiAuthState, not here.
                val googleIdToken = googleAuthUiClient.getGoogleIdToken(intent)
                viewModel.setupGoogleIdToken(googleIdToken)
            }
        } else {
            hapticError(binding.root)
        }
    }
    /**
     * Result of the legacy flow. Loading is reset after every branch, because
     * signInWithGoogleAuth2 turned it on right after launching.
     */
    private val googleAuth2ResultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            val signedInAccountFromIntent = GoogleSignIn.getSignedInAccountFromIntent(result.data)
            try {
                val idToken =
                    signedInAccountFromIntent.getResult(ApiException::class.java)?.idToken

                // If the account carries no ID token, a dialog is shown and the view model is
                // never called.
                idToken?.let {
                    viewModel.setupGoogleIdToken(idToken)
                } ?: DialogBuilder.showSignInErrorDialog(requireContext(), R.string.google_token_is_null)
            } catch (e: ApiException) {
                DialogBuilder.showSignInErrorDialog(requireContext(), e)
                hapticError(binding.root)
            }
        } else {
            hapticError(binding.root)
        }
        processLoading(false)
    }

    /**
     * Assigned in onViewCreated before the flows are collected, so processSuccessGoogleAuth can
     * rely on it being set.
     */
    private lateinit var sharedPreferencesManager: SharedPreferencesManager

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentSignInBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Back presses are consumed on this screen
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) { }
        // Every SharedPreferencesManager built here reads and writes this same private preferences
        // file.
        val preferences = requireActivity().getSharedPreferences(
            "YO_DAYO_ANDROID",
            Context.MODE_PRIVATE
        )
        sharedPreferencesManager = SharedPreferencesManager(preferences)
        binding.signInLayout.signInWithGoogle.setOnClickListener {
            signInWithGoogle()
        }
        // Needed so that links inside this text respond to taps.
        binding.signInLayout.links.movementMethod = LinkMovementMethod.getInstance()
        binding.version.text = AppConstants.appInfoJustVersion

        // Each value emitted here is a completed sign-in response from the view model.
        collectSharedFlow(viewModel.uiAuthState) {
            processSuccessGoogleAuth(it)
        }
        collectSharedFlow(viewModel.uiErrorFlow) {
            showRestError(it)
        }
        binding.signInLayout.signUpBtn.setOnClickListener {
            navigateToRegistration()
        }
        binding.signInLayout.signInBtn.setOnClickListener {
            navigateToSignIn()
        }
    }

    private fun processSuccessGoogleAuth(response: SignInResponse) {
        // saveAuthData returns the stored preferences, which are then passed to the user manager
        // and the cookie interceptor before navigating, so requests made after navigation carry
        // them.
        val userPreferences = sharedPreferencesManager.saveAuthData(response)
        UserLocalManager.setUserDataFromPreferences(userPreferences)
        RetrofitFactory.cookieInterceptor.addUserPreferences(userPreferences)
        hapticConfirm(binding.root)
        navigateTo(R.id.signInFragment, R.id.action_signInFragment_to_appActivity)
    }

    private fun signInWithGoogleAuth2() {
        lifecycleScope.launch {
            // Signing out first clears the legacy client's previously signed-in account before the
            // new sign-in intent is launched.
            googleAuth2Client.mGoogleSignInClient.signOut().addOnCompleteListener {
                val signInIntent = googleAuth2Client.signInIntent
                googleAuth2ResultLauncher.launch(signInIntent)
                // The progress indicator stays visible until googleAuth2ResultLauncher's callback
                // hides it.
                processLoading(true)
            }
        }
    }

    private fun signInWithGoogle() {
        // Loading is switched on before the async request; the success, failure and cancel
        // listeners each switch it off again.
        processLoading(true)
        lifecycleScope.launch {
            googleAuthUiClient.oneTapClient
                .beginSignIn(googleAuthUiClient.buildSignInRequest())
                .addOnSuccessListener { result ->
                    processLoading(false)
                    signInResultLauncher.launch(
                        IntentSenderRequest.Builder(result.pendingIntent.intentSender).build()
                    )
                }
                .addOnFailureListener { error ->
                    error.printStackTrace()
                    processLoading(false)
                    processAuthError(error)
                    // These listeners can fire after the view is destroyed, so _binding is checked
                    // here instead of using binding.
                    _binding?.let { hapticError(it.root) }
                }
                .addOnCanceledListener {
                    processLoading(false)
                    _binding?.let { hapticError(it.root) }
                }
        }
    }

    private fun processAuthError(error: Exception) {
        when (error) {
            is ApiException -> {
                // An ApiException whose message contains "16" switches to the legacy flow; any
                // other ApiException shows the Huawei-specific error dialog.
                if (error.message?.contains("16") == true) {
                    signInWithGoogleAuth2()
                } else {
                    DialogBuilder.showSignInErrorDialogForHuawei(requireContext(), error)
                }
            }

            is UnsupportedApiCallException -> {
                // This exception also falls back to the legacy sign-in client rather than showing
                // an error.
                signInWithGoogleAuth2()
            }

            else -> DialogBuilder.showSignInErrorDialog(requireContext(), error)
        }
    }

    private fun navigateToSignIn() {
        navigateTo(R.id.signInFragment, R.id.action_signInFragment_to_signInEmailFragment)
    }

    private fun navigateToRegistration() {
        navigateTo(R.id.signInFragment, R.id.action_signInFragment_to_signUpEmailFragment)
    }

    /**
     * Does nothing once the fragment is detached or its view is destroyed, so late callbacks can
     * call it. Passing true shows progress and hides the button with INVISIBLE, so the button
     * keeps its layout space; passing false removes progress with GONE and shows the button again.
     */
    private fun processLoading(toggle: Boolean) {
        if (isAdded && _binding != null) {
            when {
                toggle -> {
                    binding.signInLayout.progress.visibility = View.VISIBLE
                    binding.signInLayout.signInWithGoogle.visibility = View.INVISIBLE
                }

                toggle.not() -> {
                    binding.signInLayout.progress.visibility = View.GONE
                    binding.signInLayout.signInWithGoogle.visibility = View.VISIBLE
                }
            }
        }
    }
}
