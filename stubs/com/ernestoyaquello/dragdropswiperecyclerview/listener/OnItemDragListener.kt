// Stands in for DragDropSwipeRecyclerview (not served by the registry): told while an item is dragged and when it is dropped.
package com.ernestoyaquello.dragdropswiperecyclerview.listener

interface OnItemDragListener<T> {
    fun onItemDragged(previousPosition: Int, newPosition: Int, item: T)
    fun onItemDropped(initialPosition: Int, finalPosition: Int, item: T)
}
