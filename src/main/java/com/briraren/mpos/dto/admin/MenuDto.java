/*
 * Lombok data holder for a menu, with getters, setters, builder, both constructors and toString.
 */
package com.briraren.mpos.dto.admin;

import com.briraren.utils.rest.ResponseData;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

/**
 * A menu of the merchant group.
 */
@Getter
@Setter
@ToString
@AllArgsConstructor
@NoArgsConstructor
@Builder
public class MenuDto implements ResponseData {

    /**
     * A boxed Long, so the id can be null.
     */
    private Long id;
    private String name;
    private String status;
}
