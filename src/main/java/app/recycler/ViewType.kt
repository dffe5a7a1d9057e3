/*
 * Typed Int view-type wrapper, represented as the bare Int where possible.
 */
package app.recycler

@JvmInline
internal value class ViewType(val viewType: Int)
