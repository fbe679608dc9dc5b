package com.garlelor.midezhidian.agent.retrofit.model

/**
 * ID and id are two separate properties. Every rate, the two nfc fixed rates included, is a String.
 * Data-class equality and copy cover all properties, including both ids.
 */
data class ResponseLowerAgentDetail(
    val ID: String,
    val add_time: String,
    val address: String,
    val agent_id: String,
    val agent_mode: String,
    val agent_name: String,
    val agent_type: String,
    val ali_rate: String,
    val card1_rate: String,
    val card_rate: String,
    val check_time: String,
    val city: String,
    val county: String,
    val id: String,
    val logo_url: String,
    val mode_name: String,
    val nfc1_fixed_rate: String,
    val nfc1_rate: String,
    val nfc_fixed_rate: String,
    val nfc_rate: String,
    val pos1_rate: String,
    val pos_rate: String,
    val province: String,
    val referrer: String,
    val role_id: String,
    val sup_agent_name: String,
    val time: String,
    val total_amount: String,
    val total_nums: String,
    val tuijian: String,
    val type_name: String,
    val uid: String,
    val user_phone: String,
    val wx_rate: String,
    val xcx_rate: String,
    val ysf1_rate: String,
    val ysf2_rate: String,
    val ysf_rate: String
)
