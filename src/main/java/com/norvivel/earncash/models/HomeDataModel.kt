/*
 * Holds read-only home data as nullable values; all money and point figures are Strings, and only
 * the pending transaction count is an Int.
 */
package com.norvivel.earncash.models

data class HomeDataModel(
    val image: String?,
    val userId: String?,
    val name: String?,
    val coin: String?,
    val walletAmount: String?,
    val total_earned_amount: String?,
    val total_transferred_amount: String?,
    val inviteUrl: String?,
    val inviteText: String?,
    val mintransferAmount: String?,
    val maxtransferAmount: String?,
    val available_point: String?,
    val pending_transactions_count: Int?,
    val pending_transfer_amount: String?,
    val transfer_request_phone_number: String?,
    val available_offer: String?,
)
