package com.garlelor.midezhidian.agent.retrofit.model

//代理商长商户费率信息
data class Agent(
    val agent_id: String,
    val agent_type: String,//代理商类型
    val agent_uid: String,
    val ali_rate: String,
    val card1_rate: String,//贷记卡分润
    val card2_rate: String,//借记卡费率
    val card3_rate: String,//扫码刷卡
    val card_rate: String,//刷卡费率
    val fee_type: String, //是否显示D0
    val id: String,
    val nfc1_fixed_rate: String,//追加成本
    val nfc1_rate: String,//NFC微信分润
    val nfc_fixed_rate: String,//追加成本
    val nfc_rate: String,//nfc分润
    val pos1_rate: String,//pos刷卡扫码分润
    val pos_rate: String,//pos刷卡分润
    val time: String,
    val type: String,//代理商角色
    val wx_rate: String,//微信费率
    val xcx_rate: String,//小程序分润
    val ysf1_rate: String,//刷卡云闪付分润
    val ysf2_rate: String,//扫码云闪付分润
    val ysf_rate: String,//云闪付费率
    val zfb_rate: String//支付宝费率
)
