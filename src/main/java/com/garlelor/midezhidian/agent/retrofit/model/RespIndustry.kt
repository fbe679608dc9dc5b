/*
 * Data holder whose values are all strings except son, a mutable list of Son entries.
 */
package com.garlelor.midezhidian.agent.retrofit.model

data class RespIndustry(
    val add_time: String,
    val card_rate_max: String,
    val card_rate_min: String,
    val desc: String,
    val id: String,
    val is_delete: String,
    val level_id: String,
    val name: String,
    val pid: String,
    val son:MutableList<Son>,
    val sort: String
)
