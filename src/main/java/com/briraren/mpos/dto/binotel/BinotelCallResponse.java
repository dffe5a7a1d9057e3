/*
 * Response body holding one mobile number string, with Lombok generating the builder, both
 * constructors, toString, and the field's getter and setter.
 */
package com.briraren.mpos.dto.binotel;

import com.briraren.utils.rest.ResponseData;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

@Builder
@ToString
@AllArgsConstructor
@NoArgsConstructor
public class BinotelCallResponse implements ResponseData {

    @Getter
    @Setter
    private String mobile;

}
