/*
 * Wraps the user and auth APIs as suspend calls whose results come back as UIResultWrapper, either
 * Success or Error. Each call is handed to uiApiCall or uiApiAction together with the dispatcher,
 * which defaults to Dispatchers.IO. List methods whose response wraps its items unwrap them
 * afterwards. They pass an Error through unchanged and turn a missing list into an empty one.
 */
package com.zallelix.yodayo.rest.api.user

import com.zallelix.yodayo.rest.api.ApiFactory
import com.zallelix.yodayo.rest.api.auth.YoAuthApi
import com.zallelix.yodayo.rest.api.auth.model.ConfirmEmailRequest
import com.zallelix.yodayo.rest.api.auth.model.ResendConfirmationCodeRequest
import com.zallelix.yodayo.rest.api.auth.model.SignInResponse
import com.zallelix.yodayo.rest.api.auth.model.SignInViaEmailRequest
import com.zallelix.yodayo.rest.api.auth.model.SignInWithGoogleRequest
import com.zallelix.yodayo.rest.api.auth.model.SignUpViaEmailRequest
import com.zallelix.yodayo.rest.api.imageGeneration.model.YoModelsResponse
import com.zallelix.yodayo.rest.api.posts.model.YoPostPreview
import com.zallelix.yodayo.rest.api.tavern.model.YoTavernCharacter
import com.zallelix.yodayo.rest.api.uiApiAction
import com.zallelix.yodayo.rest.api.uiApiCall
import com.zallelix.yodayo.rest.api.user.model.YoChangePasswordRequest
import com.zallelix.yodayo.rest.api.user.model.YoUserProfilePersonaUpdateRequestBody
import com.zallelix.yodayo.rest.api.user.model.YoUserProfileSummary
import com.zallelix.yodayo.rest.api.user.model.YoUserStats
import com.zallelix.yodayo.ui.model.UIResultWrapper
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import java.util.UUID

/**
 * api and authApi default to the ApiFactory instances; they and the dispatcher can be replaced
 * through the constructor.
 */
class YoUserRepository(
    val api: YoUserApi = ApiFactory.userApi,
    val authApi: YoAuthApi = ApiFactory.authApi,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) {
    /**
     * The token is sent unchanged inside SignInWithGoogleRequest through authApi.
     */
    suspend fun signInWithGoogle(idToken: String): UIResultWrapper<SignInResponse> =
        uiApiCall(dispatcher) { authApi.signInWithGoogle(SignInWithGoogleRequest(idToken)).await() }

    suspend fun signInViaEmail(email: String, password: String): UIResultWrapper<SignInResponse> =
        uiApiCall(dispatcher) { authApi.signInViaEmail(SignInViaEmailRequest(email, password)).await() }

    /**
     * The new account's uuid is chosen here and named in the path.
     */
    suspend fun registerViaEmail(name: String, email: String, password: String): UIResultWrapper<Boolean> =
        uiApiAction(dispatcher) {
            // Registration goes through the user api, while sign-in, confirmation and the resend
            // go through authApi.
            api.registerUserViaEmail(UUID.randomUUID().toString(), SignUpViaEmailRequest(name, email, password)).await()
        }

    /**
     * Answers with a SignInResponse, the same type as both sign-in calls, while registerViaEmail
     * yields only an action result.
     */
    suspend fun confirmEmail(email: String, code: String): UIResultWrapper<SignInResponse> =
        uiApiCall(dispatcher) { authApi.confirmEmail(ConfirmEmailRequest(email, code)).await() }

    /**
     * Only the e-mail is sent; the answer is an action result with no body type.
     */
    suspend fun resendConfirmationCode(email: String): UIResultWrapper<Boolean> =
        uiApiAction(dispatcher) { authApi.resendConfirmationCode(ResendConfirmationCodeRequest(email)).await() }

    /**
     * Nobody is signed in here, so the path names a new uuid for the reset request; the server finds
     * the account by its e-mail.
     */
    suspend fun resetPassword(email: String): UIResultWrapper<Boolean> =
        uiApiAction(dispatcher) { api.changePassword(UUID.randomUUID().toString(), YoChangePasswordRequest(email)).await() }

    /**
     * Only calls the auth API; the tokens kept by CookieInterceptor are cleared by its own logout
     * method, which is not called here.
     */
    suspend fun logout(): UIResultWrapper<Boolean> =
        uiApiAction(dispatcher) { authApi.logout().await() }

    /**
     * Unlike getUserProfile, this passes no uuid.
     */
    suspend fun getMyUserProfile(): UIResultWrapper<YoUserProfileSummary> =
        uiApiCall(dispatcher) { api.getMyUserProfile().await() }

    suspend fun getUserProfile(uuid: String): UIResultWrapper<YoUserProfileSummary> =
        uiApiCall(dispatcher) { api.getUserProfile(uuid).await() }

    /**
     * Profile and stats are separate calls; UIUserProfileSummaryData pairs their two results.
     */
    suspend fun getUserStats(uuid: String): UIResultWrapper<YoUserStats> =
        uiApiCall(dispatcher) { api.getUserStats(uuid).await() }

    /**
     * A summary without uuid fails inside the call and comes back as an Error.
     */
    suspend fun editUserProfileByUUID(uuid: String?, summary: YoUserProfileSummary?): UIResultWrapper<Boolean> =
        uiApiAction(dispatcher) { api.editUserProfile(uuid!!, summary!!).await() }

    /**
     * Unlike editUserProfileByUUID, both arguments here are non-null, so no unwrapping can fail
     * inside the call.
     */
    suspend fun editUserProfilePersonaByUUID(uuid: String, body: YoUserProfilePersonaUpdateRequestBody): UIResultWrapper<Boolean> =
        uiApiAction(dispatcher) { api.editUserProfilePersona(uuid, body).await() }

    /**
     * Parameters run offset before limit, unlike the tavern lists, which take limit first; the
     * named arguments keep the API call correct either way.
     */
    suspend fun getUserPosts(uuid: String, offset: Int, limit: Int, includeNSFW: Boolean): UIResultWrapper<List<YoPostPreview>> =
        uiApiCall(dispatcher) { api.getUserPosts(uuid, offset = offset, limit = limit, includeNSFW = includeNSFW).await() }

    /**
     * As with getUserPosts, the API already answers with a bare list, so nothing is unwrapped.
     */
    suspend fun getLikedPosts(uuid: String, offset: Int, limit: Int, includeNSFW: Boolean): UIResultWrapper<List<YoPostPreview>> =
        uiApiCall(dispatcher) { api.getLikedPosts(uuid, offset = offset, limit = limit, includeNSFW = includeNSFW).await() }

    /**
     * The notes come wrapped; a page without posts is an empty list.
     */
    suspend fun getCollectedPosts(uuid: String, offset: Int, limit: Int, includeNSFW: Boolean): UIResultWrapper<List<YoPostPreview>> =
        when (val result = uiApiCall(dispatcher) {
            // If the response's posts is null, Success(emptyList()) comes back; an Error is
            // returned as the same object.
            api.getCollectedPosts(uuid, offset = offset, limit = limit, includeNSFW = includeNSFW).await()
        }) {
            is UIResultWrapper.Success -> UIResultWrapper.Success(result.value.posts.orEmpty())
            is UIResultWrapper.Error -> result
        }

    /**
     * A null visibility lists every visibility; states filters by character_state.
     */
    suspend fun getUserCharacters(
        uuid: String,
        offset: Int,
        limit: Int,
        includeNSFW: Boolean,
        visibility: String?,
        states: List<String>
    ): UIResultWrapper<List<YoTavernCharacter>> =
        when (val result = uiApiCall(dispatcher) {
            // states is sent as characterStates and visibility under its own name; a null
            // characters field becomes an empty list.
            api.getCharacters(uuid, offset = offset, limit = limit, includeNSFW = includeNSFW, visibility = visibility, characterStates = states).await()
        }) {
            is UIResultWrapper.Success -> UIResultWrapper.Success(result.value.characters.orEmpty())
            is UIResultWrapper.Error -> result
        }

    /**
     * Unwraps the response's users field; null becomes an empty list.
     */
    suspend fun getUserFollowers(uuid: String, offset: Int, limit: Int): UIResultWrapper<List<YoUserProfileSummary>> =
        when (val result = uiApiCall(dispatcher) { api.getUserFollowers(uuid, offset = offset, limit = limit).await() }) {
            is UIResultWrapper.Success -> UIResultWrapper.Success(result.value.users.orEmpty())
            is UIResultWrapper.Error -> result
        }

    /**
     * Same unwrapping as getUserFollowers, for the users this uuid follows.
     */
    suspend fun getFollowingUsers(uuid: String, offset: Int, limit: Int): UIResultWrapper<List<YoUserProfileSummary>> =
        when (val result = uiApiCall(dispatcher) { api.getFollowingUsers(uuid, offset = offset, limit = limit).await() }) {
            is UIResultWrapper.Success -> UIResultWrapper.Success(result.value.users.orEmpty())
            is UIResultWrapper.Error -> result
        }

    /**
     * This and the four actions below send only the target uuid and report the Boolean result of
     * uiApiAction.
     */
    suspend fun followUser(uuid: String): UIResultWrapper<Boolean> =
        uiApiAction(dispatcher) { api.follow(uuid).await() }

    suspend fun unfollowUser(uuid: String): UIResultWrapper<Boolean> =
        uiApiAction(dispatcher) { api.unfollow(uuid).await() }

    suspend fun blockUser(uuid: String): UIResultWrapper<Boolean> =
        uiApiAction(dispatcher) { api.block(uuid).await() }

    suspend fun unblockUser(uuid: String): UIResultWrapper<Boolean> =
        uiApiAction(dispatcher) { api.unblock(uuid).await() }

    suspend fun deactivateUser(uuid: String): UIResultWrapper<Boolean> =
        uiApiAction(dispatcher) { api.deactivate(uuid).await() }

    /**
     * The user's liked models (checkpoints or spells, by model types) of the given categories.
     */
    suspend fun getFavoriteModels(
        uuid: String, modelTypes: List<String>, includeNSFW: Boolean, categories: List<String>, limit: Int, offset: Int
    ): UIResultWrapper<YoModelsResponse> = uiApiCall(dispatcher) {
        // modelTypes is passed positionally right after uuid, and the rest are named; the
        // YoModelsResponse is returned without unwrapping.
        api.getFavoriteModels(
            uuid, modelTypes, includeNSFW = includeNSFW, categories = categories, limit = limit, offset = offset
        ).await()
    }
}
