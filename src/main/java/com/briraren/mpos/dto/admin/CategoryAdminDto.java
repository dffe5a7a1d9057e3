/*
 * Mutable carrier of a category's admin fields: its identity, its owning menu id, a hidden flag
 * and its status text, with Lombok-generated accessors and builder.
 */
package com.briraren.mpos.dto.admin;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
@Builder
@ToString
public class CategoryAdminDto
{
    /**
     * Primitive ids default to 0 when omitted, so an unset id reads the same as 0.
     */
    private long id;

    private String uid;

    private String name;

    private long menuId;

    private boolean hidden;

    private String status;
}
