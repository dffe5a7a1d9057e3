/*
 * Lombok bean for one option of an order-item property, held in DeletedOrderItemPropertyDto's
 * option list and checked through its @Valid cascade.
 */
package com.briraren.mpos.dto.order.deleted;

import com.briraren.utils.rest.ResponseData;

import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@Builder
@AllArgsConstructor
@NoArgsConstructor
@ToString
public class DeletedOrderItemPropertyOptionDto implements ResponseData {
  private long id;
  @NotNull private Long productPropertyOptionId;
  @NotBlank @Size(min = 1, max = 499) private String orderItemPropertyOptionName;
  @NotBlank private String orderItemPropertyOptionStatus;
  /**
   * Only non-blank is checked, not numeric format; the discount strings below are not validated at
   * all.
   */
  @NotBlank private String price;
  /**
   * No range limit, so zero or negative quantities pass.
   */
  @NotNull private Integer quantity;
  private long productId;
  private String categoryName;
  private String discountPercent;
  private String discountAmount;
}
