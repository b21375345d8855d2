package com.hikvision.netsdk;

/**
 * Stand-in for the Hikvision network SDK's text overlay configuration, eight lines (NET_DVR_SHOWSTRING_V30).
 */
public class NET_DVR_SHOWSTRING_V30 extends NET_DVR_CONFIG {
    public NET_DVR_SHOWSTRINGINFO[] struStringInfo = new NET_DVR_SHOWSTRINGINFO[8];

    public NET_DVR_SHOWSTRING_V30() {
        for (int i = 0; i < struStringInfo.length; i++) {
            struStringInfo[i] = new NET_DVR_SHOWSTRINGINFO();
        }
    }
}
