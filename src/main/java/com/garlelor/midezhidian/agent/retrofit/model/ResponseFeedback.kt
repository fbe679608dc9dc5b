/*
 * Immutable String-only record of one feedback entry, with generated equality and copy.
 */
package com.garlelor.midezhidian.agent.retrofit.model

data class ResponseFeedback(
    val feedback_time: String,
    val uid: String,
    val content: String,
    val type: String,
    val feedback_person: String,
    val read_status: String,
    val problem_id: String
)
