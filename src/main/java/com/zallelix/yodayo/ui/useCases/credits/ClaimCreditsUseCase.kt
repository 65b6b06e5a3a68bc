/*
 * Builds the beans summary from two requests made in order, remaining credits and then claim info.
 * The first error is returned, and after a credits failure the claim-info request is never made.
 * Missing counts become 0 and missing flags false. claim sends the claim and, only on success,
 * repeats both requests so the caller gets the new balance.
 */
package com.zallelix.yodayo.ui.useCases.credits

import com.zallelix.yodayo.rest.api.credits.YoCreditsRepository
import com.zallelix.yodayo.rest.api.payments.YoPaymentRepository
import com.zallelix.yodayo.ui.model.UIResultWrapper
import com.zallelix.yodayo.ui.screens.purchases.placeHolder.UIBeansSummaryInfo

/**
 * The beans summary (balance, free beans, daily free beans and whether they can be claimed now)
 * and the daily claim itself.
 */
class ClaimCreditsUseCase(
    private val creditsRepository: YoCreditsRepository = YoCreditsRepository(),
    private val paymentRepository: YoPaymentRepository = YoPaymentRepository()
) {

    suspend fun getCurrentState(): UIResultWrapper<UIBeansSummaryInfo> {
        val credits = when (val result = creditsRepository.getRemainingCredits()) {
            is UIResultWrapper.Success -> result.value
            is UIResultWrapper.Error -> return result
        }
        val claimInfo = when (val result = paymentRepository.getClaimBeansInfo()) {
            is UIResultWrapper.Success -> result.value
            is UIResultWrapper.Error -> return result
        }
        // claimCount shows the daily amount only while a claim is possible. With can_claim true
        // and daily_free_credits 50 it is 50; with can_claim false or null it is 0.
        val canClaim = claimInfo.can_claim == true
        val dailyCount = claimInfo.daily_free_credits ?: 0
        return UIResultWrapper.Success(
            UIBeansSummaryInfo(
                summaryCount = credits.remaining_credits ?: 0,
                freeCount = credits.free_credits ?: 0,
                claimCount = if (canClaim) dailyCount else 0,
                canClaim = canClaim,
                unlimitedImageGen = credits.has_unlimited_image_gen == true,
                unlimitedChatting = credits.has_unlimited_chatting == true
            )
        )
    }

    /**
     * Claims today's free beans, then returns the new summary.
     */
    suspend fun claim(): UIResultWrapper<UIBeansSummaryInfo> {
        val result = paymentRepository.claimBeans()
        if (result is UIResultWrapper.Error) return result
        // If this follow-up request fails, its error is returned even though the claim itself went
        // through.
        return getCurrentState()
    }
}
