package com.hikvision.netsdk;

/**
 * Stand-in for the Hikvision network SDK's picture configuration: channel name and OSD date (NET_DVR_PICCFG_V30).
 */
public class NET_DVR_PICCFG_V30 extends NET_DVR_CONFIG {
    public byte[] sChanName = new byte[32];
    public int dwShowChanName;
    public int wShowNameTopLeftX;
    public int wShowNameTopLeftY;
    public int dwShowOsd;
    public int wOSDTopLeftX;
    public int wOSDTopLeftY;
    public byte byOSDAttrib;
    public byte byFontSize;
}
