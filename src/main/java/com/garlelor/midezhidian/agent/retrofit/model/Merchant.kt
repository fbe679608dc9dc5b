/*
 * Holds one merchant's fee type and rate values as an immutable value object.
 */
package com.garlelor.midezhidian.agent.retrofit.model

/**
 * Every property is a non-null String, so rates are kept as text rather than parsed numbers.
 */
data class Merchant(
    val ali_rate: String,
    val card1_rate: String,
    val card_rate: String,
    val fee_type: String,
    val nfc1_fixed_rate: String,
    val nfc1_rate: String,
    val nfc_fixed_rate: String,
    val nfc_rate: String,
    val pos1_rate: String,
    val pos_rate: String,
    val wx_rate: String,
    val xcx_rate: String,
    val ysf1_rate: String,
    val ysf_rate: String,
    val zfb_rate: String
)
