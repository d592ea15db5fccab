/*
 * Plain mutable record for one step, where every field, step_number included, is a nullable
 * String.
 */
package com.norvivel.earncash.models

data class Step(
    var id: String?,
    var amount: String?,
    var coins: String?,
    var created_at: String?,
    var description: String?,
    var headline: String?,
    var icon: String?,
    var step_number: String?,
    var event_name: String?
)
