/*
 * Holds one record of eleven String fields; data-class equality compares every field, so two
 * entries match only when all of them, status included, are equal.
 */
package com.garlelor.midezhidian.agent.retrofit.model

data class ResponseAgentFeed(
    val add_date: String,
    val agent_name: String,
    val agent_type: String,
    val id: String,
    val parent_name: String,
    val parent_type: String,
    val referrer: String,
    val status: String,
    val status_name: String,
    val type_name: String,
    val user_phone: String
)
