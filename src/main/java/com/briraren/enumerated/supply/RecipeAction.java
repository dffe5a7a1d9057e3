/*
 * Names the three changes that can be made to a recipe: create, edit, delete.
 */
package com.briraren.enumerated.supply;

public enum RecipeAction {
    CREATE,
    EDIT,
    DELETE
}
