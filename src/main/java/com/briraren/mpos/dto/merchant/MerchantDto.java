/*
 * Carries a merchant's profile as a mutable bean implementing ResponseData: contact and address
 * details, currency, tax and fee text, group membership, onboarding state and a nested
 * configuration. It can be filled through the no-argument constructor and setters, through the
 * 23-argument constructor, or through builder() with chained calls ending in build(). build()
 * forwards every builder field by position to that constructor. No field has a default beyond
 * Java's own and no validation annotations are present, so any mix of nulls and zeros is accepted.
 * The paymentMethods list is marked deprecated on its field, setter, getter and builder method.
 */
package com.briraren.mpos.dto.merchant;

import com.briraren.utils.rest.ResponseData;

import java.util.List;

/**
 * Getters hand back the stored references, so the nested configuration object and the payment
 * method list are shared with whoever reads them.
 */
public class MerchantDto implements ResponseData
{
   public void setAddress(final String address) {
      this.address = address;
   }

   /**
    * The coordinates are held as a single string, and nothing in this class imposes a format on
    * it.
    */
   public void setAddressCoordinates(final String addressCoordinates) {
      this.addressCoordinates = addressCoordinates;
   }

   public void setCountryCode(final String countryCode) {
      this.countryCode = countryCode;
   }

   public void setCurrency(final String currency) {
      this.currency = currency;
   }

   public void setDescription(final String description) {
      this.description = description;
   }

   public void setEmail(final String email) {
      this.email = email;
   }

   public void setId(final long id) {
      this.id = id;
   }

   public void setLogo(final String logo) {
      this.logo = logo;
   }

   /**
    * Stores the nested configuration by reference; null is accepted and later returned as is.
    */
   public void setMerchantConfiguration(final MerchantConfigurationDto merchantConfiguration) {
      this.merchantConfiguration = merchantConfiguration;
   }

   public void setMerchantGroupId(final long merchantGroupId) {
      this.merchantGroupId = merchantGroupId;
   }

   public void setMerchantGroupName(final String merchantGroupName) {
      this.merchantGroupName = merchantGroupName;
   }

   public void setMobile(final String mobile) {
      this.mobile = mobile;
   }

   /**
    * A plain flag with no link to onboardingStatus, so setting one never updates the other.
    */
   public void setMposOnBoardingPassed(final boolean mposOnBoardingPassed) {
      this.mposOnBoardingPassed = mposOnBoardingPassed;
   }

   public void setName(final String name) {
      this.name = name;
   }

   public void setOnboardingStatus(final String onboardingStatus) {
      this.onboardingStatus = onboardingStatus;
   }

   /**
    * Still assigns the list. The annotation only produces warnings at call sites and changes no
    * behaviour.
    */
   @Deprecated
   public void setPaymentMethods(final List<PaymentMethodDto> paymentMethods) {
      this.paymentMethods = paymentMethods;
   }

   public void setPrintPhoneNumber(final boolean printPhoneNumber) {
      this.printPhoneNumber = printPhoneNumber;
   }

   /**
    * Takes a boxed Long, so null can be stored here, whereas the primitive id and merchantGroupId
    * can only fall back to 0.
    */
   public void setRegDate(final Long regDate) {
      this.regDate = regDate;
   }

   public void setServiceFee(final String serviceFee) {
      this.serviceFee = serviceFee;
   }

   public void setTimezone(final String timezone) {
      this.timezone = timezone;
   }

   /**
    * Tax and fee are kept as text; nothing here parses them or checks their form.
    */
   public void setTurnoverTax(final String turnoverTax) {
      this.turnoverTax = turnoverTax;
   }

   public void setTypeOfBusiness(final String typeOfBusiness) {
      this.typeOfBusiness = typeOfBusiness;
   }

   public void setVendor(final String vendor) {
      this.vendor = vendor;
   }

   /**
    * Assigns all 23 arguments in declaration order. Sixteen of them are Strings and two are long,
    * so a swapped pair compiles and silently mislabels data, which the builder's named calls
    * avoid.
    */
   public MerchantDto(final long id, final String name, final String description, final String address, final String addressCoordinates, final String logo, final String currency, final String turnoverTax, final String serviceFee, final String mobile, final String countryCode, final String email, final boolean printPhoneNumber, final MerchantConfigurationDto merchantConfiguration, final List<PaymentMethodDto> paymentMethods, final long merchantGroupId, final String merchantGroupName, final boolean mposOnBoardingPassed, final String vendor, final String timezone, final String onboardingStatus, final String typeOfBusiness, final Long regDate) {
      this.id = id;
      this.name = name;
      this.description = description;
      this.address = address;
      this.addressCoordinates = addressCoordinates;
      this.logo = logo;
      this.currency = currency;
      this.turnoverTax = turnoverTax;
      this.serviceFee = serviceFee;
      this.mobile = mobile;
      this.countryCode = countryCode;
      this.email = email;
      this.printPhoneNumber = printPhoneNumber;
      this.merchantConfiguration = merchantConfiguration;
      this.paymentMethods = paymentMethods;
      this.merchantGroupId = merchantGroupId;
      this.merchantGroupName = merchantGroupName;
      this.mposOnBoardingPassed = mposOnBoardingPassed;
      this.vendor = vendor;
      this.timezone = timezone;
      this.onboardingStatus = onboardingStatus;
      this.typeOfBusiness = typeOfBusiness;
      this.regDate = regDate;
   }

   /**
    * Leaves every field at Java's default: 0 for the two long ids, false for both flags, and null
    * for everything else, including regDate.
    */
   public MerchantDto() {
   }

   /**
    * Returns a new builder each time, so separate callers never share pending values.
    */
   public static MerchantDtoBuilder builder() {
      return new MerchantDtoBuilder();
   }

   private long id;
   private String name;
   private String description;
   private String address;
   private String addressCoordinates;
   private String logo;
   private String currency;
   private String turnoverTax;
   private String serviceFee;
   private String mobile;
   private String countryCode;
   private String email;
   private boolean printPhoneNumber;
   private MerchantConfigurationDto merchantConfiguration;
   /**
    * Still kept in the object and passed through every constructor path despite the deprecation,
    * so it also appears in the builder's toString.
    */
   @Deprecated
   private List<PaymentMethodDto> paymentMethods;
   private long merchantGroupId;
   private String merchantGroupName;
   private boolean mposOnBoardingPassed;
   private String vendor;
   private String timezone;
   private String onboardingStatus;
   private String typeOfBusiness;
   private Long regDate;

   public long getId() {
      return this.id;
   }

   public String getName() {
      return this.name;
   }

   public String getDescription() {
      return this.description;
   }

   public String getAddress() {
      return this.address;
   }

   public String getAddressCoordinates() {
      return this.addressCoordinates;
   }

   public String getLogo() {
      return this.logo;
   }

   public String getCurrency() {
      return this.currency;
   }

   public String getTurnoverTax() {
      return this.turnoverTax;
   }

   public String getServiceFee() {
      return this.serviceFee;
   }

   public String getMobile() {
      return this.mobile;
   }

   public String getCountryCode() {
      return this.countryCode;
   }

   public String getEmail() {
      return this.email;
   }

   public boolean isPrintPhoneNumber() {
      return this.printPhoneNumber;
   }

   public MerchantConfigurationDto getMerchantConfiguration() {
      return this.merchantConfiguration;
   }

   /**
    * May return null, since no construction path supplies a default list.
    */
   @Deprecated
   public List<PaymentMethodDto> getPaymentMethods() {
      return this.paymentMethods;
   }

   public long getMerchantGroupId() {
      return this.merchantGroupId;
   }

   public String getMerchantGroupName() {
      return this.merchantGroupName;
   }

   public boolean isMposOnBoardingPassed() {
      return this.mposOnBoardingPassed;
   }

   public String getVendor() {
      return this.vendor;
   }

   public String getTimezone() {
      return this.timezone;
   }

   public String getOnboardingStatus() {
      return this.onboardingStatus;
   }

   public String getTypeOfBusiness() {
      return this.typeOfBusiness;
   }

   /**
    * Returns null when the date was never set. Unboxing that result into a long then throws a
    * NullPointerException.
    */
   public Long getRegDate() {
      return this.regDate;
   }

   /**
    * Chained methods each store one value and return this builder. build() may be called any
    * number of times and creates a fresh MerchantDto from whatever is set at that moment.
    */
   public static class MerchantDtoBuilder {
      private String address;
      private String addressCoordinates;
      private String countryCode;
      private String currency;
      private String description;
      private String email;
      private long id;
      private String logo;
      private MerchantConfigurationDto merchantConfiguration;
      private long merchantGroupId;
      private String merchantGroupName;
      private String mobile;
      private boolean mposOnBoardingPassed;
      private String name;
      private String onboardingStatus;
      /**
       * Has no was-set flag and no default, so an unset list reaches the built object as null.
       */
      private List<PaymentMethodDto> paymentMethods;
      private boolean printPhoneNumber;
      private Long regDate;
      private String serviceFee;
      private String timezone;
      private String turnoverTax;
      private String typeOfBusiness;
      private String vendor;

      MerchantDtoBuilder() {
      }

      /**
       * @return {@code this}.
       */
      public MerchantDto.MerchantDtoBuilder address(final String address) {
         this.address = address;
         return this;
      }

      /**
       * @return {@code this}.
       */
      public MerchantDto.MerchantDtoBuilder addressCoordinates(final String addressCoordinates) {
         this.addressCoordinates = addressCoordinates;
         return this;
      }

      /**
       * This argument order must stay in step with the 23-parameter constructor. Adding a field
       * means updating the constructor, this call and toString together.
       */
      public MerchantDto build() {
         return new MerchantDto(id, name, description, address, addressCoordinates, logo, currency, turnoverTax, serviceFee, mobile, countryCode, email, printPhoneNumber, merchantConfiguration, paymentMethods, merchantGroupId, merchantGroupName, mposOnBoardingPassed, vendor, timezone, onboardingStatus, typeOfBusiness, regDate);
      }

      /**
       * @return {@code this}.
       */
      public MerchantDto.MerchantDtoBuilder countryCode(final String countryCode) {
         this.countryCode = countryCode;
         return this;
      }

      /**
       * @return {@code this}.
       */
      public MerchantDto.MerchantDtoBuilder currency(final String currency) {
         this.currency = currency;
         return this;
      }

      /**
       * @return {@code this}.
       */
      public MerchantDto.MerchantDtoBuilder description(final String description) {
         this.description = description;
         return this;
      }

      /**
       * @return {@code this}.
       */
      public MerchantDto.MerchantDtoBuilder email(final String email) {
         this.email = email;
         return this;
      }

      /**
       * @return {@code this}.
       */
      public MerchantDto.MerchantDtoBuilder id(final long id) {
         this.id = id;
         return this;
      }

      /**
       * @return {@code this}.
       */
      public MerchantDto.MerchantDtoBuilder logo(final String logo) {
         this.logo = logo;
         return this;
      }

      /**
       * @return {@code this}.
       */
      public MerchantDto.MerchantDtoBuilder merchantConfiguration(final MerchantConfigurationDto merchantConfiguration) {
         this.merchantConfiguration = merchantConfiguration;
         return this;
      }

      /**
       * @return {@code this}.
       */
      public MerchantDto.MerchantDtoBuilder merchantGroupId(final long merchantGroupId) {
         this.merchantGroupId = merchantGroupId;
         return this;
      }

      /**
       * @return {@code this}.
       */
      public MerchantDto.MerchantDtoBuilder merchantGroupName(final String merchantGroupName) {
         this.merchantGroupName = merchantGroupName;
         return this;
      }

      /**
       * @return {@code this}.
       */
      public MerchantDto.MerchantDtoBuilder mobile(final String mobile) {
         this.mobile = mobile;
         return this;
      }

      /**
       * @return {@code this}.
       */
      public MerchantDto.MerchantDtoBuilder mposOnBoardingPassed(final boolean mposOnBoardingPassed) {
         this.mposOnBoardingPassed = mposOnBoardingPassed;
         return this;
      }

      /**
       * @return {@code this}.
       */
      public MerchantDto.MerchantDtoBuilder name(final String name) {
         this.name = name;
         return this;
      }

      /**
       * @return {@code this}.
       */
      public MerchantDto.MerchantDtoBuilder onboardingStatus(final String onboardingStatus) {
         this.onboardingStatus = onboardingStatus;
         return this;
      }

      /**
       * @return {@code this}.
       */
      @Deprecated
      public MerchantDto.MerchantDtoBuilder paymentMethods(final List<PaymentMethodDto> paymentMethods) {
         // Stores the list reference, so later edits to the caller's list show up in every
         // MerchantDto built afterwards from this builder.
         this.paymentMethods = paymentMethods;
         return this;
      }

      /**
       * @return {@code this}.
       */
      public MerchantDto.MerchantDtoBuilder printPhoneNumber(final boolean printPhoneNumber) {
         this.printPhoneNumber = printPhoneNumber;
         return this;
      }

      /**
       * @return {@code this}.
       */
      public MerchantDto.MerchantDtoBuilder regDate(final Long regDate) {
         // Accepts null, which build() passes on unchanged.
         this.regDate = regDate;
         return this;
      }

      /**
       * @return {@code this}.
       */
      public MerchantDto.MerchantDtoBuilder serviceFee(final String serviceFee) {
         this.serviceFee = serviceFee;
         return this;
      }

      /**
       * @return {@code this}.
       */
      public MerchantDto.MerchantDtoBuilder timezone(final String timezone) {
         this.timezone = timezone;
         return this;
      }

      @java.lang.Override
      public String toString() {
         // Lists every pending field in constructor order. The nested configuration and the list
         // print through their own toString, and unset references print as null.
         return "MerchantDto.MerchantDtoBuilder(id=" + this.id + ", name=" + this.name + ", description=" + this.description + ", address=" + this.address + ", addressCoordinates=" + this.addressCoordinates + ", logo=" + this.logo + ", currency=" + this.currency + ", turnoverTax=" + this.turnoverTax + ", serviceFee=" + this.serviceFee + ", mobile=" + this.mobile + ", countryCode=" + this.countryCode + ", email=" + this.email + ", printPhoneNumber=" + this.printPhoneNumber + ", merchantConfiguration=" + this.merchantConfiguration + ", paymentMethods=" + this.paymentMethods + ", merchantGroupId=" + this.merchantGroupId + ", merchantGroupName=" + this.merchantGroupName + ", mposOnBoardingPassed=" + this.mposOnBoardingPassed + ", vendor=" + this.vendor + ", timezone=" + this.timezone + ", onboardingStatus=" + this.onboardingStatus + ", typeOfBusiness=" + this.typeOfBusiness + ", regDate=" + this.regDate + ")";
      }

      /**
       * @return {@code this}.
       */
      public MerchantDto.MerchantDtoBuilder turnoverTax(final String turnoverTax) {
         this.turnoverTax = turnoverTax;
         return this;
      }

      /**
       * @return {@code this}.
       */
      public MerchantDto.MerchantDtoBuilder typeOfBusiness(final String typeOfBusiness) {
         this.typeOfBusiness = typeOfBusiness;
         return this;
      }

      /**
       * @return {@code this}.
       */
      public MerchantDto.MerchantDtoBuilder vendor(final String vendor) {
         this.vendor = vendor;
         return this;
      }
   }
}
