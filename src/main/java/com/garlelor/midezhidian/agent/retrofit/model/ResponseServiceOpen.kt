/*
 * Carries three String fields, each kept as raw text rather than typed values.
 */
package com.garlelor.midezhidian.agent.retrofit.model

data class ResponseServiceOpen(val agency_business: String, val valid_two: String, val valid_coupon: String)
