/*
 * Merchant record with every value, totals and times included, held as a String; it matches
 * MchInfo except that it has update_time instead of total_nums.
 */
package com.garlelor.midezhidian.agent.retrofit.model

data class Data(
    val add_time: String,
    val agency_business: String,
    val logo_url: String,
    val mch_id: String,
    val mch_uid: String,
    val merchant_name: String,
    val merchant_phone: String,
    val total_amout: String,
    val update_time: String
)
