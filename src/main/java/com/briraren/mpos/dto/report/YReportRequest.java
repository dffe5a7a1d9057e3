/*
 * Request body holding a Y-report date range, with Lombok accessors, a no-arg constructor for
 * binding and an all-args constructor.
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
public class YReportRequest {
      @Min(1)
      private long startDate;
      @Min(1)
      private long endDate;
}
