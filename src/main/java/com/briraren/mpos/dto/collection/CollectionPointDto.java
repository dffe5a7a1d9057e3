/*
 * Holds a collection point's id and IP address, with Lombok generating setters, getters, a builder
 * and both constructors.
 */
package com.briraren.mpos.dto.collection;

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
public class CollectionPointDto implements ResponseData {
    @Getter
    private long id;
    /**
     * Bean Validation rejects a null or empty address.
     */
    @Getter
    @NotEmpty
    private String ipAddress;
}
