package com.briraren.utils.merchant;

import java.util.List;
import lombok.Builder;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * Describes a field of a Self Payment Method Setting.
 * Currently supports
 * 1) String - Text Fields
 * 2) Number Fields
 * 3) Suggested Value fields in case enum is present.
 */
@Builder
@Setter
@Getter
@ToString
public class SelfPaymentMethodSettingField {

    public enum Type {
        STRING, NUMBER, ENUM
    }

    /**
     * Builder.Default keeps STRING and mandatory true when building; without it the builder gives
     * null and false.
     */
    @Builder.Default
    private Type type = Type.STRING;
    private String name;
    @Builder.Default
    private boolean mandatory = true;
    private List<String> suggestedValues;

}
