/*
 * Checks the beans sheet opened from the generation screen, for an account whose credits are set
 * before it signs in. It covers the summary numbers, claiming the daily free beans and the
 * purchase link. The helpers read texts inside named containers of beansInfo, such as
 * freeContainer and paidContainer, because the same ids, like beans_count, appear more than once.
 * Each check re-reads the views, so values that change after the claim are seen.
 */
package com.zallelix.yodayo.ui.screens.purchases.placeHolder

import android.app.Dialog
import android.content.Intent
import android.view.View
import android.widget.TextView
import com.zallelix.yodayo.R
import com.zallelix.yodayo.click
import com.zallelix.yodayo.stubs.server.Account
import com.zallelix.yodayo.stubs.server.DAILY_FREE_CREDITS
import com.zallelix.yodayo.ui.AppActivity
import com.zallelix.yodayo.ui.screens.userProfile.click
import com.zallelix.yodayo.ui.screens.userProfile.newAccount
import com.zallelix.yodayo.ui.screens.userProfile.signInAs
import com.zallelix.yodayo.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class PurchasesTest {

    /**
     * The beans sheet, opened from the beans count on the generation screen, once its summary shows. Found by its
     * content: the generation screen may show its own daily-reward prompt at the same time.
     */
    private fun AppActivity.openBeans(): Dialog {
        // The count view may not exist until the screen has inflated, hence the null-safe check.
        waitUntil("the beans count") { findViewById<View>(R.id.beans_count)?.isShown == true }
        click(R.id.beans_count)
        var sheet: Dialog? = null
        waitUntil("the beans summary") {
            // Each check reads the shown dialogs again, and lastOrNull picks the latest one
            // showing the summary.
            sheet = ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && it.findViewById<View>(R.id.beansInfoContainer)?.visibility == View.VISIBLE }
            sheet != null
        }
        return sheet!!
    }

    private fun Dialog.text(id: Int, containerId: Int? = null): String {
        // With a containerId the text is looked up in that container inside beansInfo; without one
        // it is looked up in the whole window, which finds the first view with that id.
        val holder = containerId?.let { findViewById<View>(R.id.beansInfo).findViewById<View>(it) } ?: window!!.decorView
        return holder.findViewById<TextView>(id).text.toString()
    }

    private fun Dialog.claimButton(): View = findViewById<View>(R.id.beansInfo).findViewById<View>(R.id.paidContainer).findViewById(R.id.actionBtn)

    private fun signedInOnGeneration(account: Account): AppActivity = signInAs(account).also { it.click(R.id.imageGenerationFragment) }

    @Test
    fun beansSheetShowsTheSummaryClaimsTheDailyBeansAndLinksToPurchase() {
        // The credits are set before signing in, so the sheet's sum and free count both read 35.
        val tess = newAccount("Tess").apply { credits = 35 }
        val app = signedInOnGeneration(tess)
        val sheet = app.openBeans()
        assertEquals("35", sheet.text(R.id.sum))
        assertEquals("35", sheet.text(R.id.beans_count, R.id.freeContainer))
        // Before the claim the paid container shows DAILY_FREE_CREDITS as claimable; after the
        // claim it shows 0 and the button is disabled.
        assertEquals("$DAILY_FREE_CREDITS", sheet.text(R.id.beans_count, R.id.paidContainer))
        assertTrue(sheet.claimButton().isEnabled)

        sheet.claimButton().performClick()
        // After the claim the sum is 35 plus DAILY_FREE_CREDITS, and the account on the server
        // holds the same total.
        waitUntil("the claimed beans") { sheet.text(R.id.sum) == "${35 + DAILY_FREE_CREDITS}" }
        assertEquals(35 + DAILY_FREE_CREDITS, tess.credits)
        assertEquals("0", sheet.text(R.id.beans_count, R.id.paidContainer))
        assertFalse(sheet.claimButton().isEnabled)

        sheet.click(R.id.purchaseBtn)
        // The purchase button starts an ACTION_VIEW intent to an https address, which is read from
        // the application's started activities.
        val browser = shadowOf(app.application).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, browser.action)
        assertTrue(browser.dataString!!.startsWith("https://"))
    }
}
