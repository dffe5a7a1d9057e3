/*
 * Lombok holder for a merchant's customer. The birth date, loyalty data and address list travel
 * together in one object.
 */
package com.briraren.mpos.dto.customer;

import com.briraren.utils.rest.ResponseData;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

/**
 * A customer of the merchant; phoneNumber includes the country code, birth date is split into day, month and year.
 */
@Getter
@Setter
@ToString
@AllArgsConstructor
@NoArgsConstructor
@Builder
public class CustomerDto implements ResponseData {

    /**
     * A primitive long, so an unset id reads as 0.
     */
    private long id;
    private String phoneNumber;
    private String countryCode;
    private String firstName;
    private String lastName;
    private String avatarUrl;
    /**
     * Boxed Integers, so each part of the birth date can be missing on its own and stays null.
     */
    private Integer dayOfBirth;
    private Integer monthOfBirth;
    private Integer yearOfBirth;
    /**
     * Loyalty points come as a string.
     */
    private String loyaltyPoints;
    /**
     * A primitive long, so a customer without a program reads as 0. The string externalProgramId
     * is separate.
     */
    private long loyaltyProgramId;
    private String externalProgramId;
    private String gender;
    /**
     * Each address is a CustomerRichAddressDto.
     */
    private List<CustomerRichAddressDto> addressList;
}
