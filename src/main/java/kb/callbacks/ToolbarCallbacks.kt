/*
 * Lets a screen push a toolbar title; slide-offset handling is optional.
 */
package kb.callbacks

interface ToolbarCallbacks {

    fun onTitleChanged(newTitle: String)
    fun onSlideOffset(slideOffset: Float) = Unit
}
