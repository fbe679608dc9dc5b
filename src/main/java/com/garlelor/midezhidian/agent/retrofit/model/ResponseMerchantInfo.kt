/*
 * Flat, immutable value with sixteen non-null String fields, so data class equality and hashCode
 * compare all sixteen.
 */
package com.garlelor.midezhidian.agent.retrofit.model

/**
 * Ids such as mch_id and group_id are Strings rather than numbers, so any arithmetic needs
 * explicit parsing, and changing one field means copy().
 */
data class ResponseMerchantInfo(val address: String, val city: String,
                                val county: String, val e_mail: String,
                                val group_id: String, val group_name: String,
                                val industry: String, val kefu_phone: String,
                                val mch_id: String, val mch_uid: String,
                                val merchant_jiancheng: String, val merchant_name: String,
                                val merchant_phone: String, val merchant_type: String,
                                val province: String, val referrer: String)
