package com.norvivel.earncash.models

/**
 * Every field is nullable and mutable, so any value may be absent; equals and hashCode compare all
 * thirteen fields.
 */
data class LoginRequestModel(
    var first_name: String?,
    var last_name: String?,
    var email: String?,
    var uid: String?,
    var device_id: String?,
    var source: String?,
    var ip: String?,
    var referrer: String?,
    var image: String?,
    var os: String?,
    var model: String?,
    var platform: String?,
    var gaid: String?
)
