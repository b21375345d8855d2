package com.hikvision.netsdk;

/**
 * Stand-in for the Hikvision network SDK's ISAPI request (NET_DVR_XML_CONFIG_INPUT).
 */
public class NET_DVR_XML_CONFIG_INPUT {
    public byte[] lpRequestUrl = new byte[1024];
    public int dwRequestUrlLen;
    public byte[] lpInBuffer = new byte[1024 * 4];
    public int dwInBufferSize;
    public int dwRecvTimeOut;
}
