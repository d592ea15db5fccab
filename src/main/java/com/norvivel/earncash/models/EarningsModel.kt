/*
 * Holds one earnings record; every field is a mutable, nullable String, so callers must parse
 * amounts and dates before use.
 */
package com.norvivel.earncash.models

data class EarningsModel(
    var action: String?,
    var amount: String?,
    var created_at: String?,
    var mobileNumber: String?,
    var offerName: String?,
    var status: String?,
    var color_code: String?,
    var transactionType: String?,
    var userfirstName: String?,
    var walletBalance: String?,
)
