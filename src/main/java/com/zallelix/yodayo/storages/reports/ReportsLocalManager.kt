/*
 * Keeps the most recent report-reason response for each ReportReasonSubject in memory, with one
 * slot per subject. Callers write a slot through saveReportReasons and read it back as a list of
 * selectable items, a title, a presence check or the raw response. All state is public mutable
 * vars on a singleton, with no persistence or expiry. Reads before any save give an empty list, a
 * null title, false and null. The three known reason ids start with fixed values, and only a save
 * for the "other" subject changes them.
 */
package com.zallelix.yodayo.storages.reports

import com.zallelix.yodayo.rest.api.report.ReportReasonSubject
import com.zallelix.yodayo.rest.api.report.model.YoReportReason
import com.zallelix.yodayo.rest.api.report.model.YoReportReasonsResponse
import com.zallelix.yodayo.ui.model.imageGeneration.settings.ISelectableItem

object ReportsLocalManager {

    /**
     * Once a save sets one of these ids to null, nothing in this object restores it.
     */
    var SPAM_UUID: String? = "c224c6b0-9814-491e-9ec2-bcf166c9be72"
    var JUST_DONT_LIKE_UUID: String? = "33d7a02c-e4dd-41a8-b472-20a4e867a5d1"
    var NUDITY_UUID: String? = "d9540c75-5423-41d5-b427-b4798b364b7a"

    var lastReportsData: YoReportReasonsResponse? = null

    var lastReportsCharactersData: YoReportReasonsResponse? = null

    var lastReportsCommentData: YoReportReasonsResponse? = null

    var lastReportsUserData: YoReportReasonsResponse? = null

    /**
     * The default is "other", and only that branch also updates the known ids. Every other subject
     * simply replaces its slot.
     */
    fun saveReportReasons(raw: YoReportReasonsResponse?, subject: ReportReasonSubject = ReportReasonSubject.other) {
        when (subject) {
            ReportReasonSubject.other -> {
                saveOtherReportReasons(raw)
            }
            ReportReasonSubject.character -> {
                saveCharacterReportReason(raw)
            }
            ReportReasonSubject.comment -> {
                saveCommentReportReason(raw)
            }
            ReportReasonSubject.user -> {
                saveUserReportReason(raw)
            }
        }
    }

    private fun saveUserReportReason(raw: YoReportReasonsResponse?) {
        lastReportsUserData = raw
    }

    private fun saveCommentReportReason(raw: YoReportReasonsResponse?) {
        lastReportsCommentData = raw
    }

    private fun saveCharacterReportReason(raw: YoReportReasonsResponse?) {
        lastReportsCharactersData = raw
    }

    // Known reason ids that are not present in the fetched list are cleared.
    private fun saveOtherReportReasons(raw: YoReportReasonsResponse?) {
        // The response is stored before the null check. Saving null therefore empties the "other"
        // slot but leaves the three ids as they were.
        this.lastReportsData = raw
        if (raw == null) {
            return
        }
        // Each id is checked on its own. For example, a list that holds the nudity id but not the
        // spam id sets SPAM_UUID to null and keeps NUDITY_UUID.
        if (raw.reasons.firstOrNull { it.uuid == SPAM_UUID } == null) {
            SPAM_UUID = null
        }
        if (raw.reasons.firstOrNull { it.uuid == JUST_DONT_LIKE_UUID } == null) {
            JUST_DONT_LIKE_UUID = null
        }
        if (raw.reasons.firstOrNull { it.uuid == NUDITY_UUID } == null) {
            NUDITY_UUID = null
        }
    }

    /**
     * Builds a fresh list on every call, so changing the returned list does not touch the cache,
     * though its elements are the cached reason objects. addAll compiles only because the reasons
     * are ISelectableItem instances.
     */
    fun getItemsForSelect(subject: ReportReasonSubject = ReportReasonSubject.other): ArrayList<ISelectableItem> {
        val items = ArrayList<ISelectableItem>()
        when (subject) {
            ReportReasonSubject.other -> {
                lastReportsData?.reasons?.let { items.addAll(it) }
            }
            ReportReasonSubject.character -> {
                lastReportsCharactersData?.reasons?.let { items.addAll(it) }
            }
            ReportReasonSubject.comment -> {
                lastReportsCommentData?.reasons?.let { items.addAll(it) }
            }
            ReportReasonSubject.user -> {
                lastReportsUserData?.reasons?.let { items.addAll(it) }
            }
        }
        return items
    }

    /**
     * Gives null both when nothing has been saved for the subject and when the saved response's
     * title is null.
     */
    fun getReportTitle(subject: ReportReasonSubject): String? = when (subject) {
        ReportReasonSubject.other -> {
            lastReportsData?.title
        }
        ReportReasonSubject.character -> {
            lastReportsCharactersData?.title
        }
        ReportReasonSubject.comment -> {
            lastReportsCommentData?.title
        }
        ReportReasonSubject.user -> {
            lastReportsUserData?.title
        }
    }

    /**
     * Checks only whether a response is stored, so a saved response with an empty reasons list
     * still counts as data.
     */
    fun hasDataForSubject(subject: ReportReasonSubject): Boolean = when (subject) {
        ReportReasonSubject.other -> {
            lastReportsData != null
        }
        ReportReasonSubject.character -> {
            lastReportsCharactersData != null
        }
        ReportReasonSubject.comment -> {
            lastReportsCommentData != null
        }
        ReportReasonSubject.user -> {
            lastReportsUserData != null
        }
    }

    /**
     * Returns the stored reference itself, so changes made to it by a caller show up in later
     * reads.
     */
    fun getRawReportData(subject: ReportReasonSubject): YoReportReasonsResponse? = when (subject) {
        ReportReasonSubject.other -> {
            lastReportsData
        }
        ReportReasonSubject.character -> {
            lastReportsCharactersData
        }
        ReportReasonSubject.comment -> {
            lastReportsCommentData
        }
        ReportReasonSubject.user -> {
            lastReportsUserData
        }
    }
}
