/*
 * Implementers expose both values as mutable properties, so they can be set after the theme item
 * is built.
 */
package com.synevik.library.core.options.design

/**
 * A part of HCTheme that HCTheme.invalidate tells whether the main color is a custom one.
 */
interface HcThemeItem {
    var usesCustomMainColor: Boolean
    var customMainColor: Int?
}
