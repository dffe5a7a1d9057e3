/*
 * Holds the fields of one check submission as plain mutable values: credentials and a hash, a
 * destination URL and method, order and payment details, a product list, and partner and owner
 * data. Lombok generates getters, setters, an all-arguments constructor and a builder, but no
 * no-argument constructor.
 */
package com.briraren.mpos.dto.glaz;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.Setter;

@Getter
@AllArgsConstructor
@Builder
@Setter
public class GlazCheckRequest {
    /**
     * Lombok keeps field names as written in accessor names, so this field gives getApi_password
     * and a field like Timestamp gives getTimestamp.
     */
    private String api_password;
    private String terminal_token;
    private String hash;
    private String url_destination;
    private String method;
    private String Timestamp;
    private String Status;
    private String LocalId;
    private String Vendor;
    private String ProgramVersion;
    private String PrinterName;
    private String DocType;
    private String EmployeeFunction;
    private String EmployeeName;
    private String Subdivision;
    private String Table;
    private String Hall;
    private String NumberOfPersons;
    private String OrderNumber;
    private String OrderOpeningDateTime;
    private String OrderClosingDateTime;
    /**
     * Amounts and counts are Strings, so whoever fills them does any number formatting.
     */
    private String Total;
    private String TotalDiscountPercent;
    private String TotalDiscount;
    private String ToPay;
    private String Payment;
    private String Change;
    private List<GlazProductRequest> ProductsArray;
    private String Partner;
    private String PartnerMOL;
    private String PartnerVATID;
    private String PartnerTaxID;
    private String PartnerAddress;
    private String Owner;
    private String OwnerMOL;
    private String OwnerVATID;
    private String OwnerTaxID;
    private String OwnerAddress;
    private String OwnerPhone;
    private String Reserve_1;
    private String Reserve_2;
    private String Reserve_3;
    private String Reserve_4;
    private String Reserve_5;
    private String Reserve_6;
    private String Reserve_7;
    private String Reserve_8;
    private String AdditionalInfo;

}
