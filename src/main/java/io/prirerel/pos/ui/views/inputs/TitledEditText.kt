package io.prirerel.pos.ui.views.inputs

/**
 * Empty class with no members.
 */
class TitledEditText
