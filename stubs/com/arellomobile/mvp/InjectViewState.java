// Stand-in for Moxy 1.x (com.arellomobile.mvp): marks a presenter whose view state MoxyReflector supplies.
package com.arellomobile.mvp;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Lacks Moxy's value and view attributes.
 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface InjectViewState {
}
