/*
 * Pairs one MchInfo with a list of PayInfo entries; neither may be null.
 */
package com.garlelor.midezhidian.agent.retrofit.model

data class ResponseMerchantDetail(val mch_info: MchInfo, val pay_info: List<PayInfo>)
