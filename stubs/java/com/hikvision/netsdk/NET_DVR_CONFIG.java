package com.hikvision.netsdk;

/**
 * Stand-in for the Hikvision network SDK's base class of the configuration structures that
 * NET_DVR_GetDVRConfig / NET_DVR_SetDVRConfig take (NET_DVR_CONFIG).
 */
public abstract class NET_DVR_CONFIG {
}
