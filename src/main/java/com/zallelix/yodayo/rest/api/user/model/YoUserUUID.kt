/*
 * Holds one user's account record: the uuid that YoUserProfileSummary.uuid reads, account state,
 * verification and staff flags, and contact and Apple sign-in details, all nullable.
 */
package com.zallelix.yodayo.rest.api.user.model

data class YoUserUUID(
    val uuid: String?,
    val user_state: String?,
    val phone_verified: Boolean?,
    val phone_number: String?,
    val password: String?,
    val onboarded: Boolean?,
    val is_superuser: Boolean?,
    val is_staff: Boolean?,
    val email_verified: Boolean?,
    val email: String?,
    val deleted: Boolean?,
    val apple_id: String?,
    val apple_email_verified: Boolean?,
    val apple_email: String?
)
