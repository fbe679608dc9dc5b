/*
 * Immutable value holding an id and a name, both non-null Strings.
 */
package com.garlelor.midezhidian.agent.retrofit.model

data class ResponseMcc(val id: String, val name: String)
