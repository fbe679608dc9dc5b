/*
 * Bundles per_* num and price values, totals, and two TradeData lists with paired excel strings as
 * immutable data without logic.
 */
package com.garlelor.midezhidian.agent.retrofit.model

/**
 * All scalar fields are Strings, so callers must parse them before using them as numbers.
 */
data class ResponseExcel(
    val paytime: String,
    val per_ali_num: String,
    val per_ali_price: String,
    val per_cash_num: String,
    val per_cash_price: String,
    val per_fenqi_num: String,
    val per_fenqi_price: String,
    val per_nfc_num: String,
    val per_nfc_price: String,
    val per_unionpay_num: String,
    val per_unionpay_price: String,
    val per_wei_price: String,
    val per_weixin_num: String,
    val total_num: String,
    val total_price: String,
    val trade_amount: List<TradeData>,
    val trade_amount_excel: String,
    val trade_number: List<TradeData>,
    val trade_number_excel: String
)
