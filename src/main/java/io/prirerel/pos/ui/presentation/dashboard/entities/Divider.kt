/*
 * Empty plain class, so equals compares its instances by identity, not content.
 */
package io.prirerel.pos.ui.presentation.dashboard.entities

class Divider
