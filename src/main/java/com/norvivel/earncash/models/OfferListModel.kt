/*
 * Holds one offer's fields as a plain mutable record, with no logic of its own.
 */
package com.norvivel.earncash.models

/**
 * All fourteen properties are nullable vars, so readers must handle null in any field; equality
 * and copy cover every one.
 */
data class OfferListModel(var action: String?,
                      var amount: String?,
                      var banner: String?,
                      var coins: String?,
                      var currency: String?,
                      var description: String?,
                      var id: String?,
                      var logo: String?,
                      var name: String?,
                      var offerType: Int?,
                      var tagline: String?,
                      var trackingUrl: String?,
                      var rating: Float?,
                      var call_to_action: String?,
)
