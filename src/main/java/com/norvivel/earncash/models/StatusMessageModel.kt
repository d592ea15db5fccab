/*
 * Pairs a message with a numeric status; either may be null.
 */
package com.norvivel.earncash.models

data class StatusMessageModel(var message: String?,
                        var status: Int?)
