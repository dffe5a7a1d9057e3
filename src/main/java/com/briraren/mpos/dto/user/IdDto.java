/*
 * Carries a single numeric id, with Lombok-generated accessors, builder, constructors and
 * toString.
 */
package com.briraren.mpos.dto.user;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

import javax.validation.constraints.NotNull;

@Getter
@Setter
@ToString
@AllArgsConstructor
@NoArgsConstructor
@Builder
public class IdDto {
    /**
     * Boxed Long, so a missing id stays null and is rejected.
     */
    @NotNull
    private Long id;
}
