/*
 * Holds one log entry as six Strings, with both times kept as unparsed text.
 */
package com.garlelor.midezhidian.agent.retrofit.model

data class ResponseMerchantLogs(val status_name: String, val time: String, val agent_name: String, val add_time: String, val msg: String, val type: String)
