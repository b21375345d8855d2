package com.hikvision.netsdk;

/**
 * Stand-in for the Hikvision network SDK's real-time data callback (com.hikvision.netsdk.RealDataCallBack).
 */
public interface RealDataCallBack {
    void fRealDataCallBack(int iRealHandle, int iDataType, byte[] pDataBuffer, int iDataSize);
}
