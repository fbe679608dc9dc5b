/*
 * Wraps one bank_account string, and equality and hashing compare only that value.
 */
package com.garlelor.midezhidian.agent.retrofit.model

data class ResponseBankForSelect(
    val bank_account: String
)
