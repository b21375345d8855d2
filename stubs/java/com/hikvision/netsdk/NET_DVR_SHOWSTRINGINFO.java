package com.hikvision.netsdk;

/**
 * Stand-in for the Hikvision network SDK's single text overlay line (NET_DVR_SHOWSTRINGINFO).
 */
public class NET_DVR_SHOWSTRINGINFO {
    public int wShowString;
    public int wStringSize;
    public int wShowStringTopLeftX;
    public int wShowStringTopLeftY;
    public byte[] sString = new byte[44];
}
