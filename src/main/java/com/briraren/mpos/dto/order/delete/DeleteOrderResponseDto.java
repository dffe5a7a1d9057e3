/*
 * Holds a deleted order's id and optional remarks, created through the Lombok builder because no
 * no-argument constructor is declared.
 */
package com.briraren.mpos.dto.order.delete;

import lombok.Builder;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Builder
@Getter
@Setter
@ToString
@Deprecated
public class DeleteOrderResponseDto {

  /**
   * Order id
   */
  private Long orderId;
  /**
   * Optional remarks
   */
  private String remarks;

}
