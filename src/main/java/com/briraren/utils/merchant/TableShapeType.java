/*
 * Lists the two table shapes, circle and square.
 */
package com.briraren.utils.merchant;

public enum TableShapeType {

    CIRCLE, SQUARE

}
