package com.hikvision.netsdk;

/**
 * Stand-in for the Hikvision network SDK's preview parameters (NET_DVR_PREVIEWINFO).
 */
public class NET_DVR_PREVIEWINFO {
    public int lChannel;
    /** 0 main stream, 1 sub stream */
    public int dwStreamType;
    public int bBlocked;
}
