/*
 * Immutable holder pairing a payment amount, number and pay style, all kept as strings.
 */
package com.garlelor.midezhidian.agent.retrofit.model

data class PayInfo(
        val amount: String,
        val number: String,
        val pay_style: String,
        val paystyle_id: String)
