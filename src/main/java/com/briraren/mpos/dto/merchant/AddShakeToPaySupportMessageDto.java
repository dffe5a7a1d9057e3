/*
 * Response payload of a merchant id and two text values. Outside its package it can be created
 * only through the builder.
 */
package com.briraren.mpos.dto.merchant;

import com.briraren.utils.rest.ResponseData;

import lombok.Builder;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@ToString
@Getter
@Setter
@Builder
public class AddShakeToPaySupportMessageDto implements ResponseData {

    private Long merchantId;

    private String restoId;

    private String password;
}
