/*
 * Declares an empty class with no state or behaviour.
 */
package com.garlelor.midezhidian.agent.retrofit.model

class Partner  {
}
