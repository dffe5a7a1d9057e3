package com.briraren.mpos.dto.order.delete;

import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

/**
 * DTO for order removal/mark order as deleted
 */
@Getter
@Setter
@AllArgsConstructor
@NoArgsConstructor
@ToString
@Deprecated
public class DeleteOrderDto {

  /**
   * Validated as present only; the DTO itself sets no rule on the id's range.
   */
  @NotNull
  private Long orderId;

  /**
   * Must contain at least one non-whitespace character; null or blank pins fail validation.
   */
  @NotBlank
  private String pin;

  /**
   * Optional; may be null.
   */
  private String remarks;

  /**
   * Id of user who performed removal
   */
  private long userId;

}
