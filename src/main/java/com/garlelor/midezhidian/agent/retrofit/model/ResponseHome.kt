package com.garlelor.midezhidian.agent.retrofit.model

//返回给手机的主页数据
data class ResponseHome(
    val paytime: String,//更新时间
    val total_num: String,//总会员数
    val total_price: String//收益
)
