/*
 * Carries a set of rate values as strings together with nested agent, merchant, partner and rate
 * objects, with value equality and copy from its data class properties.
 */
package com.garlelor.midezhidian.agent.retrofit.model

/**
 * Every rate field is a non-null String, so callers must parse any numeric value.
 */
data class ResponseAgentRate(
    val agent: Agent,
    val ali_rate: String,
    val card1_rate: String,
    val card_rate: String,
    val fee_type: String,
    val merchant: Merchant,
    val nfc1_fixed_rate: String,
    val nfc1_rate: String,
    val nfc_fixed_rate: String,
    val nfc_rate: String,
    val partner: Partner,
    val pos1_rate: String,
    val pos_rate: String,
    val rate: Rate,
    val wx_rate: String,
    val xcx_rate: String,
    val ysf1_rate: String,
    val ysf_rate: String,
    val zfb_rate: String
)
