package com.garlelor.midezhidian.agent.retrofit.model

//返回给手机的代理问题
data class ResponseHelp(
    val id: String,
    val type: String,
    val sort: String,
    val title: String,
    val content: String,
    var open: Boolean,//可修改的展开状态
    val agent_top_uid: String
)
