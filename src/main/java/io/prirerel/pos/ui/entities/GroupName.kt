/*
 * Names the groups that items can be assigned to.
 */
package io.prirerel.pos.ui.entities

enum class GroupName {
    WriteDown
}
