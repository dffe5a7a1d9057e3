/*
 * Wraps a list of any element type as a request body for bean validation. It does not implement
 * ResponseData and has no builder.
 */
package com.briraren.mpos.dto.order;

import java.util.List;

import javax.validation.Valid;
import javax.validation.constraints.NotEmpty;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

/**
 * A request body carrying a list of items; each item is validated.
 */
@Getter
@Setter
@ToString
@NoArgsConstructor
public class ValidListRequest<T> {

    @Valid
    @NotEmpty
    private List<T> data;
}
