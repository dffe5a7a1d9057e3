/*
 * Holds a single PnlAccountType for an account, with Lombok-generated accessors, constructors and
 * a toBuilder-enabled builder.
 */
package com.briraren.utils.finance.props;

import com.briraren.enumerated.finance.PnlAccountType;
import com.briraren.utils.rest.ResponseData;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.NonNull;
import lombok.Setter;

@Getter
@Setter
@Builder(toBuilder = true)
@AllArgsConstructor
@NoArgsConstructor
public class PnlProperties implements AccountProperties, ResponseData {
    /**
     * Lombok null-checks this field in the setter and the all-args constructor, so build() throws
     * without it; the no-args constructor leaves it null.
     */
    @NonNull PnlAccountType type;
}
