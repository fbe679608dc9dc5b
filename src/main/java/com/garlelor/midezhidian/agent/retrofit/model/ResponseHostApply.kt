package com.garlelor.midezhidian.agent.retrofit.model

//返回给手机的宿主申请
data class ResponseHostApply(
        val address: String,//联系地址
        val approval_time: String,//审核通过时间
        val audit_description: String,//审核描述
        val audit_status: String,//审核状态
        val audit_time:String,//处理时间
        val headimg: String,//微信头像
        val id: String,//表自增id
        val id_card_img: String,//身份证照路径
        val id_num: String,//身份证号
        val mobile: String,//绑定手机号
        val openid: String,
        val positive_id_card_img:String,//身份证正面照
        val sex: String,//性别
        val source: String,//来源
        val uid: String,//用户id
        val user_login: String,//登录账号
        val user_name: String,//姓名
        val wx_name: String//微信号
)
