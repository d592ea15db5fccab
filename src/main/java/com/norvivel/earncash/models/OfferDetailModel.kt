/*
 * Holds seventeen nullable, mutable properties, and equals and hashCode compare every one of them.
 */
package com.norvivel.earncash.models

/**
 * Amount and coins are kept as strings, and steps may be null rather than an empty list.
 */
data class OfferDetailModel(
    var action: String?,
    var amount: String?,
    var banner: String?,
    var call_to_action: String?,
    var coins: String?,
    var currency: String?,
    var description: String?,
    var id: String?,
    var is_disabled: Boolean?,
    var language: String?,
    var logo: String?,
    var name: String?,
    var offerType: Int?,
    var steps: List<Step>?,
    var tagline: String?,
    var share_text:String?,
    var trackingUrl: String?
)
