/*
 * Response holding an optional list of cohort ids.
 */
package io.prirerel.pos.data.api.entities

class CohortsResponse {
  var cohortIds: List<Long>? = null
}
