/*
 * Login reply with the same code and msg pair as BaseResponse, but a fixed userInfo field instead
 * of a generic payload.
 */
package com.garlelor.midezhidian.agent.retrofit.model

data class LoginResponse(
    val code: String,
    val msg: String,
    val userInfo: UserInfo
)
