package com.garlelor.midezhidian.agent.retrofit.model

//返回给手机的代理数据
data class ResponseLowerAgent(
    val add_time: String,//添加时间
    val agent_name: String,//姓名
    val logo_url: String,//头像
    val time: String,//时间
    val total_amount: String,//累计金额
    val type_name: String,//类型名
    val uid: String,
    val user_phone: String//手机号
)
