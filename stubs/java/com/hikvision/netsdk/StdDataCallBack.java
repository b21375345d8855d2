package com.hikvision.netsdk;

/**
 * Stand-in for the Hikvision network SDK's standard-data callback (com.hikvision.netsdk.StdDataCallBack):
 * it receives the system header and then the data packets of a preview.
 */
public interface StdDataCallBack {
    void fStdDataCallback(int iRealHandle, int iDataType, byte[] pDataBuffer, int iDataSize);
}
