/*
 * Request body for a Z-report date range plus a user id, with Lombok accessors and both
 * constructors.
 */
package com.briraren.mpos.dto.report;

import javax.validation.constraints.Min;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@ToString
@AllArgsConstructor
@NoArgsConstructor
public class ZReportRequest {
      @Min(1)
      private long startDate;
      @Min(1)
      private long endDate;
      long userId;
}
