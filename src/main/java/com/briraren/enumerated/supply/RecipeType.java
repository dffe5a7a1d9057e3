/*
 * Classifies a recipe as one of three kinds: INGREDIENT, PRODUCT or OPTION.
 */
package com.briraren.enumerated.supply;

public enum RecipeType {
    INGREDIENT,
    PRODUCT,
    OPTION
}
