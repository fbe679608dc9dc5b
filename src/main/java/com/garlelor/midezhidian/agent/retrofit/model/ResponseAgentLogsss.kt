/*
 * Has the same nine string fields as ResponseAgentLog but is a separate type, so values of the two
 * never compare equal.
 */
package com.garlelor.midezhidian.agent.retrofit.model

data class ResponseAgentLogsss(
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
