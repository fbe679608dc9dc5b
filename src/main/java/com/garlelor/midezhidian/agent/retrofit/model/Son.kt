/*
 * Models one record as ten string fields, with no parsing or checks, including the card_rate_min
 * and card_rate_max pair.
 */
package com.garlelor.midezhidian.agent.retrofit.model

data class Son(
    val add_time: String,
    val card_rate_max: String,
    val card_rate_min: String,
    val desc: String,
    val id: String,
    val is_delete: String,
    val level_id: String,
    val name: String,
    val pid: String,
    val sort: String
)
