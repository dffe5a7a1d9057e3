/*
 * Enumerates bank providers, with NONE as the fallback when a name matches no constant.
 */
package com.briraren.enumerated.finance;

import java.util.Arrays;

public enum BankProvider {
    NONE, PLAID, MONO;

    /**
     * Matches by constant name ignoring case: "plaid" gives PLAID, while null, unknown text or
     * "none" gives NONE.
     */
    public static BankProvider from(String str) {
        return Arrays.stream(values())
                .filter(provider -> provider.name().equalsIgnoreCase(str))
                .findFirst()
                .orElse(NONE);
    }
}
