// Stand-in for the Rongta printer library (vendor jar, no registry): options of a bitmap print command.
package com.rt.printerlibrary.setting;

import com.rt.printerlibrary.bean.Position;
import com.rt.printerlibrary.enumerate.BmpPrintMode;

public class BitmapSetting {
    private Position printPostion = new Position(0, 0);
    private int bimtapLimitWidth;

    /** Single colour, the one mode there is, is what TscCmd prints. */
    public void setBmpPrintMode(BmpPrintMode bmpPrintMode) {
    }

    public void setPrintPostion(Position printPostion) {
        this.printPostion = printPostion;
    }

    public Position getPrintPostion() {
        return printPostion;
    }

    public void setBimtapLimitWidth(int bimtapLimitWidth) {
        this.bimtapLimitWidth = bimtapLimitWidth;
    }

    public int getBimtapLimitWidth() {
        return bimtapLimitWidth;
    }
}
