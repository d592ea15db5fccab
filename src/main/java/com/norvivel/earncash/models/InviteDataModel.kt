/*
 * Holds invite messages, banner and referral details as read-only nullable Strings.
 */
package com.norvivel.earncash.models

data class InviteDataModel(
    val message_one: String?,
    val message_two: String?,
    val banner: String?,
    val referral_url: String?,
    val referral_code: String?
)
