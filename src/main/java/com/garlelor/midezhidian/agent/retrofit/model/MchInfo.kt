/*
 * Merchant summary held entirely as strings, so totals must be parsed before arithmetic; it
 * differs from Data only by total_nums.
 */
package com.garlelor.midezhidian.agent.retrofit.model

data class MchInfo(
    val add_time: String,
    val agency_business: String,
    val logo_url: String,
    val mch_id: String,
    val mch_uid: String,
    val merchant_name: String,
    val merchant_phone: String,
    val total_amout: String,
    val total_nums: String
)
