/*
 * One condition of a categorization rule: the field to test, the predicate to apply, and up to two
 * operands. Lombok supplies getters, setters, builder, toString and both constructors.
 */
package com.briraren.utils.finance;

import com.briraren.enumerated.finance.CategorizationRuleField;
import com.briraren.enumerated.finance.CategorizationRulePredicate;
import com.briraren.utils.rest.ResponseData;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@ToString
@Builder
@AllArgsConstructor
@NoArgsConstructor
public class CategorizationRuleFilter implements ResponseData {
    private CategorizationRuleField field;
    private CategorizationRulePredicate predicate;
    /**
     * Operands stay plain strings whatever the field's type, so whoever applies the predicate must
     * parse them.
     */
    private String valueOne;
    private String valueTwo;
}
