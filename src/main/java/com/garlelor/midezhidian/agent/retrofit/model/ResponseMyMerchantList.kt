/*
 * Wraps a String code, a message and a list of Data items.
 */
package com.garlelor.midezhidian.agent.retrofit.model

data class ResponseMyMerchantList(val code: String, val data: List<Data>, val msg: String)
