/*
 * Carries a reply's code, message and uid, all as non-null Strings.
 */
package com.garlelor.midezhidian.agent.retrofit.model

data class ResponseAddMerchantSimp(
    val code: String,
    val msg: String,
    val uid: String
)
