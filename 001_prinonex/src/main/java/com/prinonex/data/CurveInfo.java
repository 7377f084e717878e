package com.prinonex.data;

/**
 * One curve of the ~C section of a LAS file: its mnemonic and the unit written in the file.
 */
public class CurveInfo {

    private final String mnemonic;
    private final String unitString;

    public CurveInfo(String mnemonic, String unitString) {
        this.mnemonic = mnemonic;
        this.unitString = unitString;
    }

    public String getMnemonic() {
        return mnemonic;
    }

    public String getUnitString() {
        return unitString;
    }
}
