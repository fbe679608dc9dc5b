package com.garlelor.midezhidian.agent.retrofit.model

/**
 * 交易数据
 */
data class TradeData(
    val name: String,
    val percentage: String,
    val type: Int,
    val value: String
)
