// Stand-in for Moxy 1.x (com.arellomobile.mvp): the strategy a view method (or every method of a view) is generated with.
package com.arellomobile.mvp.viewstate.strategy;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.TYPE, ElementType.METHOD})
@Retention(RetentionPolicy.RUNTIME)
public @interface StateStrategyType {
	// Moxy's value has no default, and Moxy offers tag, not strategy.
	Class<? extends StateStrategy> value() default AddToEndStrategy.class;

	/** Same as value; some views name it this way. */
	Class<? extends StateStrategy> strategy() default AddToEndStrategy.class;
}
