/*
 * Holds one master device record for a merchant: an id, a device string, and created and updated
 * timestamps. It is a mutable bean implementing ResponseData, and it can also be filled through a
 * fluent builder whose build() passes every value to the full constructor.
 */
package com.briraren.mpos.dto.merchant;

import com.briraren.utils.rest.ResponseData;

public class MasterDeviceResponse implements ResponseData
{

   public void setCreatedTimestamp(final long createdTimestamp) {
      this.createdTimestamp = createdTimestamp;
   }

   public void setDevice(final String device) {
      this.device = device;
   }

   public void setId(final long id) {
      this.id = id;
   }

   public void setMerchantId(final long merchantId) {
      this.merchantId = merchantId;
   }

   public void setUpdatedTimestamp(final long updatedTimestamp) {
      this.updatedTimestamp = updatedTimestamp;
   }

   /**
    * Arguments are assigned by position. Four of the five are long, so swapping id, merchantId or
    * either timestamp compiles and goes unnoticed.
    */
   public MasterDeviceResponse(final long id, final String device, final long merchantId, final long createdTimestamp, final long updatedTimestamp) {
      this.id = id;
      this.device = device;
      this.merchantId = merchantId;
      this.createdTimestamp = createdTimestamp;
      this.updatedTimestamp = updatedTimestamp;
   }

   /**
    * Leaves every long at 0 and device null until setters run.
    */
   public MasterDeviceResponse() {
   }

   public static MasterDeviceResponseBuilder builder() {
      return new MasterDeviceResponseBuilder();
   }

   private long id;
   private String device;
   private long merchantId;
   private long createdTimestamp;
   private long updatedTimestamp;

   public long getId() {
      return this.id;
   }

   public String getDevice() {
      return this.device;
   }

   public long getMerchantId() {
      return this.merchantId;
   }

   public long getCreatedTimestamp() {
      return this.createdTimestamp;
   }

   public long getUpdatedTimestamp() {
      return this.updatedTimestamp;
   }

   /**
    * Each setter-style method stores one value and returns this builder, so calls chain in any
    * order. Any value never set reaches the result as 0 or null.
    */
   public static class MasterDeviceResponseBuilder {
      private long createdTimestamp;
      private String device;
      private long id;
      private long merchantId;
      private long updatedTimestamp;

      MasterDeviceResponseBuilder() {
      }

      /**
       * Builds a new object from the current values on each call, so one builder can produce
       * several results that differ only in the fields changed between calls.
       */
      public MasterDeviceResponse build() {
         return new MasterDeviceResponse(id, device, merchantId, createdTimestamp, updatedTimestamp);
      }

      /**
       * @return {@code this}.
       */
      public MasterDeviceResponse.MasterDeviceResponseBuilder createdTimestamp(final long createdTimestamp) {
         this.createdTimestamp = createdTimestamp;
         return this;
      }

      /**
       * @return {@code this}.
       */
      public MasterDeviceResponse.MasterDeviceResponseBuilder device(final String device) {
         this.device = device;
         return this;
      }

      /**
       * @return {@code this}.
       */
      public MasterDeviceResponse.MasterDeviceResponseBuilder id(final long id) {
         this.id = id;
         return this;
      }

      /**
       * @return {@code this}.
       */
      public MasterDeviceResponse.MasterDeviceResponseBuilder merchantId(final long merchantId) {
         this.merchantId = merchantId;
         return this;
      }

      @java.lang.Override
      public String toString() {
         // Reports the builder's pending values, not the values of any object it has built.
         return "MasterDeviceResponse.MasterDeviceResponseBuilder(id=" + this.id + ", device=" + this.device + ", merchantId=" + this.merchantId + ", createdTimestamp=" + this.createdTimestamp + ", updatedTimestamp=" + this.updatedTimestamp + ")";
      }

      /**
       * @return {@code this}.
       */
      public MasterDeviceResponse.MasterDeviceResponseBuilder updatedTimestamp(final long updatedTimestamp) {
         this.updatedTimestamp = updatedTimestamp;
         return this;
      }
   }
}
