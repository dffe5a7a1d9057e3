/*
 * Read-only Z-report result sent as ResponseData and created through its Lombok builder. It
 * mirrors the Y-report response but has a terminal number instead of merchant and manager names,
 * and no submitted date.
 */
package com.briraren.mpos.dto.report;

import com.briraren.utils.rest.ResponseData;

import lombok.Builder;
import lombok.Getter;
import lombok.ToString;

@Getter
@ToString
@Builder
public class ZReportResponse implements ResponseData {
      private long id;
      private String status;
      private String terminalNumber;
      private String managerNumber;
      private long openedDate;
      private long closedDate;
      private String detailsJson;
      private String uid;
      private String totalAmount;
      private String rounding;

      /**
       * The builder calls this constructor with arguments in field declaration order, so fields
       * and parameters must stay aligned whenever either changes.
       */
      ZReportResponse(long id, String status, String terminalNumber, String managerNumber, long openedDate, long closedDate, String detailsJson, String uid, String totalAmount, String rounding) {
            this.id = id;
            this.status = status;
            this.terminalNumber = terminalNumber;
            this.managerNumber = managerNumber;
            this.openedDate = openedDate;
            this.closedDate = closedDate;
            this.detailsJson = detailsJson;
            this.uid = uid;
            this.totalAmount = totalAmount;
            this.rounding = rounding;
      }
}
