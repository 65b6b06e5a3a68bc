/*
 * Holds one Retrofit service proxy for each API interface, all built against the same base URL.
 * Each property calls either RetrofitFactory.retrofit or RetrofitFactory.simpleRetrofit with that
 * URL and then creates the interface from the result. Because this is a Kotlin object, all of
 * these properties are created together, in declaration order, the first time ApiFactory is
 * accessed, not when a single API is first used. Callers read a property such as
 * ApiFactory.userApi and usually pass its suspend calls to BaseRepository.apiCall.
 */
package com.zallelix.yodayo.rest.api

import com.zallelix.yodayo.rest.api.appUpdate.YoAndroidApi
import com.zallelix.yodayo.rest.api.auth.YoAuthApi
import com.zallelix.yodayo.rest.api.chat.YoChatApi
import com.zallelix.yodayo.rest.api.comments.YoCommentsApi
import com.zallelix.yodayo.rest.api.credits.YoCreditsApi
import com.zallelix.yodayo.rest.api.files.YoDirectFileApi
import com.zallelix.yodayo.rest.api.files.YoFileApi
import com.zallelix.yodayo.rest.api.imageGeneration.YoImageGenerationApi
import com.zallelix.yodayo.rest.api.impressions.YoImpressionsApi
import com.zallelix.yodayo.rest.api.llm.YoLlmApi
import com.zallelix.yodayo.rest.api.notifications.YoNotificationsApi
import com.zallelix.yodayo.rest.api.payments.YoPaymentApi
import com.zallelix.yodayo.rest.api.posts.YoPostsApi
import com.zallelix.yodayo.rest.api.report.YoReportApi
import com.zallelix.yodayo.rest.api.search.YoSearchApi
import com.zallelix.yodayo.rest.api.tavern.YoTavernApi
import com.zallelix.yodayo.rest.api.user.YoUserApi
import com.zallelix.yodayo.rest.retrofit.RetrofitFactory

/**
 * Singleton, so each property holds one proxy for the life of the process, and every caller shares
 * it.
 */
object ApiFactory {
    /**
     * Auth endpoints are built with the retrofit builder, like every property down to
     * impressionsApi.
     */
    val authApi: YoAuthApi =
        RetrofitFactory.retrofit("https://api.service.example/").create(YoAuthApi::class.java)

    val imageGenerationApi: YoImageGenerationApi =
        RetrofitFactory.retrofit("https://api.service.example/").create(YoImageGenerationApi::class.java)

    val creditsApi: YoCreditsApi =
        RetrofitFactory.retrofit("https://api.service.example/").create(YoCreditsApi::class.java)

    val userApi: YoUserApi =
        RetrofitFactory.retrofit("https://api.service.example/").create(YoUserApi::class.java)

    val searchApi: YoSearchApi =
        RetrofitFactory.retrofit("https://api.service.example/").create(YoSearchApi::class.java)

    val postsApi: YoPostsApi =
        RetrofitFactory.retrofit("https://api.service.example/").create(YoPostsApi::class.java)

    val commentsApi: YoCommentsApi =
        RetrofitFactory.retrofit("https://api.service.example/").create(YoCommentsApi::class.java)

    val reportApi: YoReportApi =
        RetrofitFactory.retrofit("https://api.service.example/").create(YoReportApi::class.java)

    val fileApi: YoFileApi =
        RetrofitFactory.retrofit("https://api.service.example/").create(YoFileApi::class.java)

    val notificationApi: YoNotificationsApi = RetrofitFactory.retrofit("https://api.service.example/").create(YoNotificationsApi::class.java)

    val impressionsApi: YoImpressionsApi = RetrofitFactory.retrofit("https://api.service.example/").create(YoImpressionsApi::class.java)
    /**
     * From here through llmApi the simpleRetrofit builder is used instead, so these five services
     * get whatever configuration that builder sets rather than that of retrofit.
     */
    val directFileApi: YoDirectFileApi = RetrofitFactory.simpleRetrofit("https://api.service.example/").create(YoDirectFileApi::class.java)

    val paymentsApi: YoPaymentApi = RetrofitFactory.simpleRetrofit("https://api.service.example/").create(YoPaymentApi::class.java)

    val tavernApi: YoTavernApi = RetrofitFactory.simpleRetrofit("https://api.service.example/").create(YoTavernApi::class.java)
    val chatApi: YoChatApi = RetrofitFactory.simpleRetrofit("https://api.service.example/").create(YoChatApi::class.java)
    val llmApi: YoLlmApi = RetrofitFactory.simpleRetrofit("https://api.service.example/").create(YoLlmApi::class.java)
    /**
     * Android update API goes back to the retrofit builder, even though it is declared after the
     * simpleRetrofit group.
     */
    val androidApi: YoAndroidApi = RetrofitFactory.retrofit("https://api.service.example/").create(YoAndroidApi::class.java)
}
