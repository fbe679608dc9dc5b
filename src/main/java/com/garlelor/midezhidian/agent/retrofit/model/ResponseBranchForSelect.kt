/*
 * Pairs branch_account with bank_num, and equality requires both strings to match.
 */
package com.garlelor.midezhidian.agent.retrofit.model

data class ResponseBranchForSelect(
    val branch_account: String,
    val bank_num: String
)
