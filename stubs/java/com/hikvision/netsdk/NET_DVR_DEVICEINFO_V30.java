package com.hikvision.netsdk;

/**
 * Stand-in for the Hikvision network SDK's device information filled in by a login (NET_DVR_DEVICEINFO_V30).
 */
public class NET_DVR_DEVICEINFO_V30 {
    public byte byChanNum;
    public byte byStartChan;
    public byte byIPChanNum;
    public byte byStartDChan;
    public byte byHighDChanNum;
}
