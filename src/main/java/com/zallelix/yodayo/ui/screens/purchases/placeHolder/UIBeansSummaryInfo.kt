package com.zallelix.yodayo.ui.screens.purchases.placeHolder

/**
 * Holds the bean totals, the claimable count and the claim flag that the purchases sheet renders.
 */
data class UIBeansSummaryInfo(
    val summaryCount: Int,
    val freeCount: Int,
    val claimCount: Int,
    val canClaim: Boolean,
    val unlimitedImageGen: Boolean,
    val unlimitedChatting: Boolean
)
