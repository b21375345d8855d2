package com.hikvision.netsdk;

/**
 * Stand-in for the Hikvision network SDK's ISAPI answer (NET_DVR_XML_CONFIG_OUTPUT). The app sends only PUT
 * requests and reads no answer, so the stand-in SDK writes none and the structure has no fields.
 */
public class NET_DVR_XML_CONFIG_OUTPUT {
}
