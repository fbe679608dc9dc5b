/*
 * Pairs a level with a role name, both kept as Strings.
 */
package com.garlelor.midezhidian.agent.retrofit.model

data class ResponseAgentLevel(
    val level: String,
    val role_name: String
)
