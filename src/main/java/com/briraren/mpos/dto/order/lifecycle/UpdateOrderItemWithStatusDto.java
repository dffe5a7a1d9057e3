package com.briraren.mpos.dto.order.lifecycle;

import com.briraren.utils.rest.ResponseData;

import javax.validation.constraints.Min;
import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;

public class UpdateOrderItemWithStatusDto implements ResponseData {
  @Min(1)
  @NotNull
  private Long id;

  @NotBlank
  private String uid;

  @NotBlank
  private String orderItemStatus;

  private long orderItemStatusUpdatedTimestamp;

  @lombok.Generated
  public static UpdateOrderItemWithStatusDto.UpdateOrderItemWithStatusDtoBuilder builder() {
    return new UpdateOrderItemWithStatusDto.UpdateOrderItemWithStatusDtoBuilder();
  }

  @lombok.Generated
  public void setId(Long id) {
    this.id = id;
  }

  @lombok.Generated
  public void setOrderItemStatus(String orderItemStatus) {
    this.orderItemStatus = orderItemStatus;
  }

  @lombok.Generated
  public void setOrderItemStatusUpdatedTimestamp(long orderItemStatusUpdatedTimestamp) {
    this.orderItemStatusUpdatedTimestamp = orderItemStatusUpdatedTimestamp;
  }

  @lombok.Generated
  public void setUid(String uid) {
    this.uid = uid;
  }

  @lombok.Generated
  public UpdateOrderItemWithStatusDto(Long id, String uid, String orderItemStatus,
      long orderItemStatusUpdatedTimestamp) {
    this.id = id;
    this.uid = uid;
    this.orderItemStatus = orderItemStatus;
    this.orderItemStatusUpdatedTimestamp = orderItemStatusUpdatedTimestamp;
  }

  @lombok.Generated
  public UpdateOrderItemWithStatusDto() {
  }

  @Override
  public String toString() {
    return "UpdateOrderItemWithStatusDto(id=" + getId() + ", uid=" + getUid() + ", orderItemStatus=" + getOrderItemStatus() + ", orderItemStatusUpdatedTimestamp=" + getOrderItemStatusUpdatedTimestamp() + ")";
  }

  @lombok.Generated
  public Long getId() {
    return this.id;
  }

  @lombok.Generated
  public String getUid() {
    return this.uid;
  }

  @lombok.Generated
  public String getOrderItemStatus() {
    return this.orderItemStatus;
  }

  @lombok.Generated
  public long getOrderItemStatusUpdatedTimestamp() {
    return this.orderItemStatusUpdatedTimestamp;
  }

  @lombok.Generated
  public static class UpdateOrderItemWithStatusDtoBuilder {
    @lombok.Generated
    private Long id;
    @lombok.Generated
    private String orderItemStatus;
    @lombok.Generated
    private long orderItemStatusUpdatedTimestamp;
    @lombok.Generated
    private String uid;

    @lombok.Generated
    UpdateOrderItemWithStatusDtoBuilder() {
    }

    @lombok.Generated
    public UpdateOrderItemWithStatusDto build() {
      return new UpdateOrderItemWithStatusDto(this.id, this.uid, this.orderItemStatus, this.orderItemStatusUpdatedTimestamp);
    }

    @lombok.Generated
    public UpdateOrderItemWithStatusDto.UpdateOrderItemWithStatusDtoBuilder id(Long id) {
      this.id = id;
      return this;
    }

    @lombok.Generated
    public UpdateOrderItemWithStatusDto.UpdateOrderItemWithStatusDtoBuilder orderItemStatus(String orderItemStatus) {
      this.orderItemStatus = orderItemStatus;
      return this;
    }

    @lombok.Generated
    public UpdateOrderItemWithStatusDto.UpdateOrderItemWithStatusDtoBuilder orderItemStatusUpdatedTimestamp(long orderItemStatusUpdatedTimestamp) {
      this.orderItemStatusUpdatedTimestamp = orderItemStatusUpdatedTimestamp;
      return this;
    }

    @lombok.Generated
    public String toString() {
      return "UpdateOrderItemWithStatusDto.UpdateOrderItemWithStatusDtoBuilder(id=" + this.id + ", uid=" + this.uid + ", orderItemStatus=" + this.orderItemStatus + ", orderItemStatusUpdatedTimestamp=" + this.orderItemStatusUpdatedTimestamp + ")";
    }

    @lombok.Generated
    public UpdateOrderItemWithStatusDto.UpdateOrderItemWithStatusDtoBuilder uid(String uid) {
      this.uid = uid;
      return this;
    }
  }
}
