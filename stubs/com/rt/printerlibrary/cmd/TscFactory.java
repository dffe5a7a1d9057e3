// Stand-in for the Rongta printer library (vendor jar, no registry): makes TSC label command builders.
package com.rt.printerlibrary.cmd;

public class TscFactory {

    public TscCmd create() {
        return new TscCmd();
    }
}
