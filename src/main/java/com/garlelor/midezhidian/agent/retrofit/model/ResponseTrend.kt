/*
 * Carries the trade amount and trade count increments, both as strings.
 */
package com.garlelor.midezhidian.agent.retrofit.model

data class ResponseTrend(
    val amount_trend: String,//交易金额增量
    val number_trend: String//交易笔数增量
)
