/*
 * Lombok bean for one order-item property and its options, returned as ResponseData; validation
 * rejects missing ids, blank names or statuses, and an empty option list.
 */
package com.briraren.mpos.dto.order.deleted;

import com.briraren.utils.rest.ResponseData;

import java.util.List;

import javax.validation.Valid;
import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotEmpty;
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
public class DeletedOrderItemPropertyDto implements ResponseData {
  private long id;
  @NotNull private Long productPropertyId;
  @NotBlank @Size(min = 1, max = 499) private String orderItemPropertyName;
  @NotBlank private String orderItemPropertyStatus;
  @NotNull private Boolean radio;
  private boolean compulsory;
  private boolean stockEnabled;
  private boolean packing;
  @Valid @NotEmpty
  private List<DeletedOrderItemPropertyOptionDto> orderItemPropertyOptions;
}
