/*
 * Wraps one email address as a ResponseData payload, with Lombok accessors, builder and
 * constructors.
 */
package com.briraren.mpos.dto.user;

import com.briraren.utils.rest.ResponseData;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

import javax.validation.constraints.Email;

@Getter
@Setter
@Builder
@AllArgsConstructor
@NoArgsConstructor
public class EmailDto implements ResponseData {

    @Email
    private String email;
}
