/*
 * Carries a legal entity's receipt and fiscal settings as a mutable bean that implements
 * ResponseData, and offers a fluent builder as another way to fill it. Values enter in one of
 * three ways: the no-argument constructor plus setters, the full constructor, or builder()
 * followed by chained calls and build(). build() forwards every builder field to the full
 * constructor. Only the list of not-fiscal-by-default methods gets a default: the no-argument
 * constructor, and a builder whose list was never set, both take a new empty LinkedList from one
 * shared factory. The validation annotations on name and on the fiscal printer setup act only when
 * a Bean Validation validator is run against an instance.
 */
package com.briraren.mpos.dto.merchant;

import com.briraren.mpos.dto.printer.FiscalPrinterSetupDto;
import com.briraren.utils.rest.ResponseData;

import java.util.LinkedList;
import java.util.List;

import javax.validation.Valid;
import javax.validation.constraints.NotBlank;

/**
 * Getters return the stored references directly, so a caller that changes the returned list also
 * changes this object's list.
 */
public class LegalEntityDto implements ResponseData
{
   /**
    * Declared apart from the other fields but set the same way. The no-argument constructor fills
    * it with an empty list, while the full constructor and the setter store whatever they are
    * given, null included.
    */
   private List<String> notFiscalByDefaultMethods;


   public void setAddress(final String address) {
      this.address = address;
   }

   public void setContacts(final String contacts) {
      this.contacts = contacts;
   }

   public void setFiscalDeskNumber(final String fiscalDeskNumber) {
      this.fiscalDeskNumber = fiscalDeskNumber;
   }

   public void setFiscalPrinterSetupDto(final FiscalPrinterSetupDto fiscalPrinterSetupDto) {
      this.fiscalPrinterSetupDto = fiscalPrinterSetupDto;
   }

   public void setFooter(final String footer) {
      this.footer = footer;
   }

   public void setHeader(final String header) {
      this.header = header;
   }

   public void setId(final long id) {
      this.id = id;
   }

   public void setLegalName(final String legalName) {
      this.legalName = legalName;
   }

   public void setLogo(final String logo) {
      this.logo = logo;
   }

   public void setMerchantGroupId(final long merchantGroupId) {
      this.merchantGroupId = merchantGroupId;
   }

   public void setMerchantId(final long merchantId) {
      this.merchantId = merchantId;
   }

   public void setName(final String name) {
      this.name = name;
   }

   /**
    * Stores the caller's list reference without copying it, so later changes made through either
    * reference are seen by both.
    */
   public void setNotFiscalByDefaultMethods(final List<String> notFiscalByDefaultMethods) {
      this.notFiscalByDefaultMethods = notFiscalByDefaultMethods;
   }

   public void setPrintOnReceipt(final boolean printOnReceipt) {
      this.printOnReceipt = printOnReceipt;
   }

   public void setProductsGroup(final String productsGroup) {
      this.productsGroup = productsGroup;
   }

   public void setSoftwareFiscal(final boolean softwareFiscal) {
      this.softwareFiscal = softwareFiscal;
   }

   public void setSoftwareFiscalProvider(final String softwareFiscalProvider) {
      this.softwareFiscalProvider = softwareFiscalProvider;
   }

   /**
    * Assigns each argument to the field of the same name. Many parameters share a type (three
    * longs, ten Strings, two booleans), so swapping two of them still compiles and silently puts
    * values in the wrong fields; the builder avoids this by naming each value.
    */
   public LegalEntityDto(final long id, final String name, final String contacts, final String logo, final String address, final String legalName, final String productsGroup, final boolean printOnReceipt, final long merchantId, final long merchantGroupId, final boolean softwareFiscal, final String softwareFiscalProvider, final FiscalPrinterSetupDto fiscalPrinterSetupDto, final String fiscalDeskNumber, final List<String> notFiscalByDefaultMethods, final String header, final String footer) {
      this.id = id;
      this.name = name;
      this.contacts = contacts;
      this.logo = logo;
      this.address = address;
      this.legalName = legalName;
      this.productsGroup = productsGroup;
      this.printOnReceipt = printOnReceipt;
      this.merchantId = merchantId;
      this.merchantGroupId = merchantGroupId;
      this.softwareFiscal = softwareFiscal;
      this.softwareFiscalProvider = softwareFiscalProvider;
      this.fiscalPrinterSetupDto = fiscalPrinterSetupDto;
      this.fiscalDeskNumber = fiscalDeskNumber;
      this.notFiscalByDefaultMethods = notFiscalByDefaultMethods;
      this.header = header;
      this.footer = footer;
   }

   /**
    * Used when the object starts empty and is filled through setters. Every other field keeps its
    * Java default (0, false or null), and only the list starts non-null.
    */
   public LegalEntityDto() {
      this.notFiscalByDefaultMethods = defaultNotFiscalByDefaultMethods();
   }

   /**
    * Returns a new list on each call, so separately created instances never share a default list.
    * Both the no-argument constructor and the builder call this method.
    */
   private static List<String> defaultNotFiscalByDefaultMethods() {
      return new LinkedList<String>();
   }

   /**
    * Each call returns a fresh builder with all fields at their Java defaults.
    */
   public static LegalEntityDtoBuilder builder() {
      return new LegalEntityDtoBuilder();
   }

   private long id;
   /**
    * Checked only when a validator runs; the constructors, setters and builder accept a null,
    * empty or whitespace-only name without complaint.
    */
   @NotBlank
   private String name;
   private String contacts;
   private String logo;
   private String address;
   private String legalName;
   private String productsGroup;
   private boolean printOnReceipt;
   private long merchantId;
   private long merchantGroupId;
   private boolean softwareFiscal;
   private String softwareFiscalProvider;
   /**
    * Makes validation descend into the printer setup's own constraints. A null setup is not
    * descended into and is not rejected by this annotation.
    */
   @Valid
   private FiscalPrinterSetupDto fiscalPrinterSetupDto;
   private String fiscalDeskNumber;
   private String header;
   private String footer;

   public long getId() {
      return this.id;
   }

   public String getName() {
      return this.name;
   }

   public String getContacts() {
      return this.contacts;
   }

   public String getLogo() {
      return this.logo;
   }

   public String getAddress() {
      return this.address;
   }

   public String getLegalName() {
      return this.legalName;
   }

   public String getProductsGroup() {
      return this.productsGroup;
   }

   public boolean isPrintOnReceipt() {
      return this.printOnReceipt;
   }

   public long getMerchantId() {
      return this.merchantId;
   }

   public long getMerchantGroupId() {
      return this.merchantGroupId;
   }

   public boolean isSoftwareFiscal() {
      return this.softwareFiscal;
   }

   public String getSoftwareFiscalProvider() {
      return this.softwareFiscalProvider;
   }

   public FiscalPrinterSetupDto getFiscalPrinterSetupDto() {
      return this.fiscalPrinterSetupDto;
   }

   public String getFiscalDeskNumber() {
      return this.fiscalDeskNumber;
   }

   /**
    * Returns the live list, not a copy. It is empty rather than null unless null was passed in
    * explicitly.
    */
   public List<String> getNotFiscalByDefaultMethods() {
      return this.notFiscalByDefaultMethods;
   }

   public String getHeader() {
      return this.header;
   }

   public String getFooter() {
      return this.footer;
   }

   /**
    * Collects values through chained calls, each returning the same builder, and creates a new
    * LegalEntityDto on every build(). Unset longs are 0, unset booleans false and unset references
    * null, except the list, which build() handles separately.
    */
   public static class LegalEntityDtoBuilder {
      private String address;
      private String contacts;
      private String fiscalDeskNumber;
      private FiscalPrinterSetupDto fiscalPrinterSetupDto;
      private String footer;
      private String header;
      private long id;
      private String legalName;
      private String logo;
      private long merchantGroupId;
      private long merchantId;
      private String name;
      private List<String> notFiscalByDefaultMethods;
      /**
       * Records whether notFiscalByDefaultMethods(...) was called at all, so build() can tell an
       * explicit null apart from a value that was never supplied.
       */
      private boolean notFiscalByDefaultMethods$set;
      private boolean printOnReceipt;
      private String productsGroup;
      private boolean softwareFiscal;
      private String softwareFiscalProvider;

      LegalEntityDtoBuilder() {
      }

      /**
       * @return {@code this}.
       */
      public LegalEntityDto.LegalEntityDtoBuilder address(final String address) {
         this.address = address;
         return this;
      }

      /**
       * For example, builder().name("A").build() yields an empty list, while
       * builder().notFiscalByDefaultMethods(null).build() yields null. Only the flag, not the
       * value, decides whether the default is used.
       */
      public LegalEntityDto build() {
         List<String> notFiscalByDefaultMethods = this.notFiscalByDefaultMethods;

         if (!this.notFiscalByDefaultMethods$set) {
            notFiscalByDefaultMethods = LegalEntityDto.defaultNotFiscalByDefaultMethods();
         }

         // Passes the builder's values by position, so this argument order must match the full
         // constructor's parameter order exactly. If the list was set, calling build() twice hands
         // the same list reference to both results.
         return new LegalEntityDto(id, name, contacts, logo, address, legalName, productsGroup, printOnReceipt, merchantId, merchantGroupId, softwareFiscal, softwareFiscalProvider, fiscalPrinterSetupDto, fiscalDeskNumber, notFiscalByDefaultMethods, header, footer);
      }

      /**
       * @return {@code this}.
       */
      public LegalEntityDto.LegalEntityDtoBuilder contacts(final String contacts) {
         this.contacts = contacts;
         return this;
      }

      /**
       * @return {@code this}.
       */
      public LegalEntityDto.LegalEntityDtoBuilder fiscalDeskNumber(final String fiscalDeskNumber) {
         this.fiscalDeskNumber = fiscalDeskNumber;
         return this;
      }

      /**
       * @return {@code this}.
       */
      public LegalEntityDto.LegalEntityDtoBuilder fiscalPrinterSetupDto(final FiscalPrinterSetupDto fiscalPrinterSetupDto) {
         this.fiscalPrinterSetupDto = fiscalPrinterSetupDto;
         return this;
      }

      /**
       * @return {@code this}.
       */
      public LegalEntityDto.LegalEntityDtoBuilder footer(final String footer) {
         this.footer = footer;
         return this;
      }

      /**
       * @return {@code this}.
       */
      public LegalEntityDto.LegalEntityDtoBuilder header(final String header) {
         this.header = header;
         return this;
      }

      /**
       * @return {@code this}.
       */
      public LegalEntityDto.LegalEntityDtoBuilder id(final long id) {
         this.id = id;
         return this;
      }

      /**
       * @return {@code this}.
       */
      public LegalEntityDto.LegalEntityDtoBuilder legalName(final String legalName) {
         this.legalName = legalName;
         return this;
      }

      /**
       * @return {@code this}.
       */
      public LegalEntityDto.LegalEntityDtoBuilder logo(final String logo) {
         this.logo = logo;
         return this;
      }

      /**
       * @return {@code this}.
       */
      public LegalEntityDto.LegalEntityDtoBuilder merchantGroupId(final long merchantGroupId) {
         this.merchantGroupId = merchantGroupId;
         return this;
      }

      /**
       * @return {@code this}.
       */
      public LegalEntityDto.LegalEntityDtoBuilder merchantId(final long merchantId) {
         this.merchantId = merchantId;
         return this;
      }

      /**
       * @return {@code this}.
       */
      public LegalEntityDto.LegalEntityDtoBuilder name(final String name) {
         this.name = name;
         return this;
      }

      /**
       * @return {@code this}.
       */
      public LegalEntityDto.LegalEntityDtoBuilder notFiscalByDefaultMethods(final List<String> notFiscalByDefaultMethods) {
         // The list is kept by reference, and the flag is set even when the value is null.
         this.notFiscalByDefaultMethods = notFiscalByDefaultMethods;
         this.notFiscalByDefaultMethods$set = true;
         return this;
      }

      /**
       * @return {@code this}.
       */
      public LegalEntityDto.LegalEntityDtoBuilder printOnReceipt(final boolean printOnReceipt) {
         this.printOnReceipt = printOnReceipt;
         return this;
      }

      /**
       * @return {@code this}.
       */
      public LegalEntityDto.LegalEntityDtoBuilder productsGroup(final String productsGroup) {
         this.productsGroup = productsGroup;
         return this;
      }

      /**
       * @return {@code this}.
       */
      public LegalEntityDto.LegalEntityDtoBuilder softwareFiscal(final boolean softwareFiscal) {
         this.softwareFiscal = softwareFiscal;
         return this;
      }

      /**
       * @return {@code this}.
       */
      public LegalEntityDto.LegalEntityDtoBuilder softwareFiscalProvider(final String softwareFiscalProvider) {
         this.softwareFiscalProvider = softwareFiscalProvider;
         return this;
      }

      @java.lang.Override
      public String toString() {
         // Prints every pending builder field, including the list's current contents. Reference
         // fields print through their own toString, and unset ones print as null.
         return "LegalEntityDto.LegalEntityDtoBuilder(id=" + this.id + ", name=" + this.name + ", contacts=" + this.contacts + ", logo=" + this.logo + ", address=" + this.address + ", legalName=" + this.legalName + ", productsGroup=" + this.productsGroup + ", printOnReceipt=" + this.printOnReceipt + ", merchantId=" + this.merchantId + ", merchantGroupId=" + this.merchantGroupId + ", softwareFiscal=" + this.softwareFiscal + ", softwareFiscalProvider=" + this.softwareFiscalProvider + ", fiscalPrinterSetupDto=" + this.fiscalPrinterSetupDto + ", fiscalDeskNumber=" + this.fiscalDeskNumber + ", notFiscalByDefaultMethods=" + this.notFiscalByDefaultMethods + ", header=" + this.header + ", footer=" + this.footer + ")";
      }
   }
}
