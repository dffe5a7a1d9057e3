/*
 * Names the units an ingredient quantity is measured in: kilograms, liters or PCS.
 */
package com.briraren.enumerated.supply;

public enum IngredientUnit {
    KILOGRAM,
    LITER,
    PCS
}
