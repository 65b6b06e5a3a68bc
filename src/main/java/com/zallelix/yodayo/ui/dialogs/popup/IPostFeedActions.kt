/*
 * Receives the post popup's menu choices: collect, share, report by reason id, or list reasons.
 */
package com.zallelix.yodayo.ui.dialogs.popup

interface IPostFeedActions {
    fun collect()
    fun report(reason: String)
    fun showAllReportReasons()
    fun share()
}
