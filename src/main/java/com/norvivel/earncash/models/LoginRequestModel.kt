package com.norvivel.earncash.models

/**
 * Every field is nullable and mutable, so any value may be absent; equals and hashCode compare all
 * thirteen fields. The Facebook path builds it empty and fills it through the setters below.
 */
data class LoginRequestModel(
    var first_name: String? = null,
    var last_name: String? = null,
    var email: String? = null,
    var uid: String? = null,
    var device_id: String? = null,
    var source: String? = null,
    var ip: String? = null,
    var referrer: String? = null,
    var image: String? = null,
    var os: String? = null,
    var model: String? = null,
    var platform: String? = null,
    var gaid: String? = null
) {
    var access_token: String? = null

    fun setUserId(userId: String?) {
        uid = userId
    }

    fun setAccessToken(accessToken: String?) {
        access_token = accessToken
    }

    fun setEmailAddress(emailAddress: String?) {
        email = emailAddress
    }

    fun setMyName(myName: String?) {
        first_name = myName
    }

    fun setReferral(referral: String?) {
        referrer = referral
    }

    fun setDeviceTag(deviceTag: String?) {
        device_id = deviceTag
    }
}
