/*
 * Read-only Y-report result returned as ResponseData and built only through its Lombok builder,
 * which calls the package-private constructor below. Money values are carried as strings and dates
 * as long numbers.
 */
package com.briraren.mpos.dto.report;

import com.briraren.utils.rest.ResponseData;

import lombok.Builder;
import lombok.Getter;
import lombok.ToString;

@Getter
@ToString
@Builder
public class YReportResponse implements ResponseData {
      private long id;
      private String status;
      private String managerNumber;
      private String managerName;
      private long openedDate;
      private long closedDate;
      private long submittedDate;
      private String detailsJson;
      private String uid;
      private String totalAmount;
      private String rounding;
      private String merchantName;

      /**
       * Lombok's builder passes arguments in field declaration order. A new field therefore needs
       * a parameter at the matching position here, or the build fails or values land in the wrong
       * fields.
       */
      YReportResponse(long id, String status, String managerNumber, String managerName, long openedDate, long closedDate, long submittedDate, String detailsJson, String uid, String totalAmount, String rounding, String merchantName) {
            this.id = id;
            this.status = status;
            this.managerNumber = managerNumber;
            this.managerName = managerName;
            this.openedDate = openedDate;
            this.closedDate = closedDate;
            this.submittedDate = submittedDate;
            this.detailsJson = detailsJson;
            this.uid = uid;
            this.totalAmount = totalAmount;
            this.rounding = rounding;
            this.merchantName = merchantName;
      }
}
