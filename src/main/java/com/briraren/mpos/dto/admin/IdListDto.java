/*
 * Wraps a list of ids for a request body.
 */
package com.briraren.mpos.dto.admin;

import java.util.List;

import javax.validation.constraints.NotNull;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

@Getter @Setter @NoArgsConstructor @AllArgsConstructor @ToString
@Builder
public class IdListDto
{
    @NotNull
    private List<Long> ids;
}
