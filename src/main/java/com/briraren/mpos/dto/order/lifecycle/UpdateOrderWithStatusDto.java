package com.briraren.mpos.dto.order.lifecycle;

import com.briraren.utils.rest.ResponseData;

import java.util.LinkedList;
import java.util.List;

import javax.validation.Valid;
import javax.validation.constraints.Min;
import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotEmpty;
import javax.validation.constraints.NotNull;

public class UpdateOrderWithStatusDto implements ResponseData {
  @Min(1)
  @NotNull
  private Long id;

  @NotBlank
  private String uid;

  private long userId;

  private long orderStatusUpdatedTimestamp;

  @NotBlank
  private String orderStatus;

  @NotEmpty
  @Valid
  private List<UpdateOrderItemWithStatusDto> orderItems;

  @lombok.Generated
  public void setId(Long id) {
    this.id = id;
  }

  @lombok.Generated
  public void setOrderItems(List<UpdateOrderItemWithStatusDto> orderItems) {
    this.orderItems = orderItems;
  }

  @lombok.Generated
  public void setOrderStatus(String orderStatus) {
    this.orderStatus = orderStatus;
  }

  @lombok.Generated
  public void setOrderStatusUpdatedTimestamp(long orderStatusUpdatedTimestamp) {
    this.orderStatusUpdatedTimestamp = orderStatusUpdatedTimestamp;
  }

  @lombok.Generated
  public void setUid(String uid) {
    this.uid = uid;
  }

  @lombok.Generated
  public void setUserId(long userId) {
    this.userId = userId;
  }

  @lombok.Generated
  public UpdateOrderWithStatusDto(Long id, String uid, long userId, long orderStatusUpdatedTimestamp,
      String orderStatus, List<UpdateOrderItemWithStatusDto> orderItems) {
    this.id = id;
    this.uid = uid;
    this.userId = userId;
    this.orderStatusUpdatedTimestamp = orderStatusUpdatedTimestamp;
    this.orderStatus = orderStatus;
    this.orderItems = orderItems;
  }

  @Override
  public String toString() {
    return "UpdateOrderWithStatusDto(id=" + getId() + ", uid=" + getUid() + ", userId=" + getUserId() + ", orderStatusUpdatedTimestamp=" + getOrderStatusUpdatedTimestamp() + ", orderStatus=" + getOrderStatus() + ", orderItems=" + getOrderItems() + ")";
  }

  // Default item list, used when no items were supplied
  private static List<UpdateOrderItemWithStatusDto> $default$orderItems() {
    return new LinkedList<>();
  }

  @lombok.Generated
  public static UpdateOrderWithStatusDto.UpdateOrderWithStatusDtoBuilder builder() {
    return new UpdateOrderWithStatusDto.UpdateOrderWithStatusDtoBuilder();
  }

  @lombok.Generated
  public UpdateOrderWithStatusDto() {
    this.orderItems = $default$orderItems();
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
  public long getUserId() {
    return this.userId;
  }

  @lombok.Generated
  public long getOrderStatusUpdatedTimestamp() {
    return this.orderStatusUpdatedTimestamp;
  }

  @lombok.Generated
  public String getOrderStatus() {
    return this.orderStatus;
  }

  @lombok.Generated
  public List<UpdateOrderItemWithStatusDto> getOrderItems() {
    return this.orderItems;
  }

  @lombok.Generated
  public static class UpdateOrderWithStatusDtoBuilder {
    @lombok.Generated
    private Long id;
    @lombok.Generated
    private List<UpdateOrderItemWithStatusDto> orderItems;
    @lombok.Generated
    private boolean orderItems$set;
    @lombok.Generated
    private String orderStatus;
    @lombok.Generated
    private long orderStatusUpdatedTimestamp;
    @lombok.Generated
    private String uid;
    @lombok.Generated
    private long userId;

    @lombok.Generated
    UpdateOrderWithStatusDtoBuilder() {
    }

    @lombok.Generated
    public UpdateOrderWithStatusDto build() {
      List<UpdateOrderItemWithStatusDto> orderItems = this.orderItems;
      if (!this.orderItems$set)
        orderItems = UpdateOrderWithStatusDto.$default$orderItems();
      return new UpdateOrderWithStatusDto(this.id, this.uid, this.userId, this.orderStatusUpdatedTimestamp, this.orderStatus, orderItems);
    }

    @lombok.Generated
    public UpdateOrderWithStatusDto.UpdateOrderWithStatusDtoBuilder id(Long id) {
      this.id = id;
      return this;
    }

    @lombok.Generated
    public UpdateOrderWithStatusDto.UpdateOrderWithStatusDtoBuilder orderItems(List<UpdateOrderItemWithStatusDto> orderItems) {
      this.orderItems = orderItems;
      this.orderItems$set = true;
      return this;
    }

    @lombok.Generated
    public UpdateOrderWithStatusDto.UpdateOrderWithStatusDtoBuilder orderStatus(String orderStatus) {
      this.orderStatus = orderStatus;
      return this;
    }

    @lombok.Generated
    public UpdateOrderWithStatusDto.UpdateOrderWithStatusDtoBuilder orderStatusUpdatedTimestamp(long orderStatusUpdatedTimestamp) {
      this.orderStatusUpdatedTimestamp = orderStatusUpdatedTimestamp;
      return this;
    }

    @lombok.Generated
    public String toString() {
      return "UpdateOrderWithStatusDto.UpdateOrderWithStatusDtoBuilder(id=" + this.id + ", uid=" + this.uid + ", userId=" + this.userId + ", orderStatusUpdatedTimestamp=" + this.orderStatusUpdatedTimestamp + ", orderStatus=" + this.orderStatus + ", orderItems=" + this.orderItems + ")";
    }

    @lombok.Generated
    public UpdateOrderWithStatusDto.UpdateOrderWithStatusDtoBuilder uid(String uid) {
      this.uid = uid;
      return this;
    }

    @lombok.Generated
    public UpdateOrderWithStatusDto.UpdateOrderWithStatusDtoBuilder userId(long userId) {
      this.userId = userId;
      return this;
    }
  }
}
