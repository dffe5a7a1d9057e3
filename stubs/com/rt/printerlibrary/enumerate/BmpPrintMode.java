// Stand-in for the Rongta printer library (vendor jar, no registry): how a bitmap is printed.
package com.rt.printerlibrary.enumerate;

public enum BmpPrintMode {
    MODE_SINGLE_COLOR
}
