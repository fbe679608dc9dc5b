package com.garlelor.midezhidian.agent.retrofit.model

//登录返回的用户信息
data class UserInfo(
    val id: String,
    val token: String,
    val user_name: String,
    val user_phone: String
)
