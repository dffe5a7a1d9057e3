/*
 * Holds a customer's car: make, model, colour, number plate, and creation and update timestamps,
 * with Lombok-generated accessors, builder and constructors.
 */
package com.briraren.mpos.dto.customer;

import com.briraren.utils.rest.ResponseData;

import javax.validation.constraints.NotEmpty;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

@Setter
@AllArgsConstructor
@NoArgsConstructor
@Builder
@ToString
public class CustomerCarDto implements ResponseData {
    @Getter
    private long id;
    @Getter
    @NotEmpty
    private String make;
    @Getter
    private String model;
    @Getter
    @NotEmpty
    private String colour;
    @Getter
    @NotEmpty
    private String numberPlate;
    /**
     * Primitive, so an unset timestamp reads as 0.
     */
    @Getter
    private long createdTimestamp;
    @Getter
    private long updatedTimestamp;
}
