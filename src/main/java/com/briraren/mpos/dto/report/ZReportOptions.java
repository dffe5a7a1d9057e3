/*
 * Read-only, builder-made ResponseData that bundles a manager number and a terminal number with
 * one start value and a list of end values.
 */
package com.briraren.mpos.dto.report;

import com.briraren.utils.rest.ResponseData;

import java.util.List;

import lombok.Builder;
import lombok.Getter;
import lombok.ToString;

@Getter
@ToString
@Builder
public class ZReportOptions  implements ResponseData {
      private String managerNumber;
      private String terminalNumber;
      private long start;
      /**
       * Unlike start, this field holds several values, and the constructor stores the given list
       * itself without copying it.
       */
      private List<Long> end;

      ZReportOptions(String managerNumber, String terminalNumber, long start, List<Long> end) {
            this.managerNumber = managerNumber;
            this.terminalNumber = terminalNumber;
            this.start = start;
            this.end = end;
      }
}
