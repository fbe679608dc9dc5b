/*
 * Holds one record of fifteen fields, each a non-null String, so ids, times, rates and status must
 * be parsed before any numeric use.
 */
package com.garlelor.midezhidian.agent.retrofit.model

data class RespomseMerchant(
    val account_type: String,
    val add_time: String,
    val agent_id: String,
    val agent_name: String,
    val agent_type_id: String,
    val bank_rate: String,
    val id: String,
    val m_id: String,
    val mcc_jc_id: String,
    val referrer: String,
    val referrer_name: String,
    val rejected: String,
    val status: String,
    val user_name: String,
    val user_phone: String
)
