package com.garlelor.midezhidian.agent.retrofit.model

//费率
data class Rate(
    val ali_rate: String,//支付宝
    val card1_rate: String,
    val card2_rate: String,
    val card3_rate: String,
    val card_rate: String,
    val nfc1_rate: String,
    val nfc_rate: String,
    val pos1_rate: String,
    val pos_rate: String,
    val wx_rate: String,//微信
    val ysf1_rate: String,
    val ysf2_rate: String,
    val ysf_rate: String,
    val zfb_rate: String//支付宝
)
