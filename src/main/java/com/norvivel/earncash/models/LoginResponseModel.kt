/*
 * Holds five nullable, mutable fields, and equals compares all of them, so any may be null.
 */
package com.norvivel.earncash.models

data class LoginResponseModel(
    var message: String?,
    var myId: String?,
    var redirect: String?,
    var status: Int?,
    var token: String?
)
