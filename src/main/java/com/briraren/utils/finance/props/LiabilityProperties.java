/*
 * Contact details for a liability account: a phone number and an email address, both unvalidated
 * strings, with Lombok-generated accessors, builder and constructors.
 */
package com.briraren.utils.finance.props;

import com.briraren.utils.rest.ResponseData;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Getter
@Setter
@Builder
@AllArgsConstructor
@NoArgsConstructor
public class LiabilityProperties implements AccountProperties, ResponseData {
    private String phone;
    private String email;
}
