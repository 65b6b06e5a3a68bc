package com.zallelix.yodayo.rest.api.tavern.model

import com.zallelix.yodayo.R

/**
 * Period of the top lists; title is a string resource, modelRequestValue the value sent.
 */
enum class YoRequestInterval(val title: Int, val modelRequestValue: String) {
    daily(R.string.Day, "daily"),
    weekly(R.string.Week, "weekly"),
    monthly(R.string.Month, "monthly"),
    yearly(R.string.Year, "yearly"),
    all_time(R.string.All_Time, "all_time")
}
