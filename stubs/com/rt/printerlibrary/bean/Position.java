// Stand-in for the Rongta printer library (vendor jar, no registry): a print position in dots.
package com.rt.printerlibrary.bean;

public class Position {
    private final int x;
    private final int y;

    public Position(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }
}
