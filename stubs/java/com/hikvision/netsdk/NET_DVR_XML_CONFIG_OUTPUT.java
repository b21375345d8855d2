package com.hikvision.netsdk;

/**
 * Stand-in for the Hikvision network SDK's ISAPI answer (NET_DVR_XML_CONFIG_OUTPUT).
 */
public class NET_DVR_XML_CONFIG_OUTPUT {
    public byte[] lpOutBuffer = new byte[1024 * 4];
    public int dwReturnedXMLSize;
}
