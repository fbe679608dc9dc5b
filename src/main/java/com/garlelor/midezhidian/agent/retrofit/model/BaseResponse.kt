/*
 * Generic envelope pairing a string status code and message with a payload of any type T.
 */
package com.garlelor.midezhidian.agent.retrofit.model

data class BaseResponse<T>(
    val code: String,
    val data: T,
    val msg: String
)
