/*
 * Holds one log record as nine non-null strings; being a data class, it compares and copies by
 * value.
 */
package com.garlelor.midezhidian.agent.retrofit.model

data class ResponseAgentLog(
    val agent_name: String,
    val id: String,
    val logo_url: String,
    val msg: String,
    val pid: String,
    val status: String,
    val status_name: String,
    val time: String,
    val uid: String
)
