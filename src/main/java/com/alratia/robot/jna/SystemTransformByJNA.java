/*
 * JNA binding for a stream-repackaging library. handle and media_info are interface fields, which
 * makes them implicitly static and final, so every user shares them. SYSTRANS_Create writes a new
 * handle into a PointerByReference, and the other four functions take that handle's pointer as
 * their first argument.
 */
package com.alratia.robot.jna;

import com.sun.jna.Library;
import com.sun.jna.Pointer;
import com.sun.jna.Structure;
import com.sun.jna.ptr.PointerByReference;

/**
 * 海康码流转封装库（SystemTransform）的 JNA 接口，录像时把预览码流写成文件
 */
public interface SystemTransformByJNA extends Library {

    /**
     * 转封装句柄，同一时间只有一个录像
     */
    PointerByReference handle = new PointerByReference();

    /**
     * 源码流的媒体信息头
     */
    PLAYSDK_MEDIA_INFO.ByReference media_info = new PLAYSDK_MEDIA_INFO.ByReference();

    /**
     * 媒体信息头（40字节）
     */
    @Structure.FieldOrder({"media_fourcc", "media_version", "device_id", "system_format", "video_format",
            "audio_format", "audio_channels", "audio_bits_per_sample", "audio_samplesrate", "audio_bitrate", "reserved"})
    class PLAYSDK_MEDIA_INFO extends Structure {
        // Layout: 4 + five 2-byte shorts + 2 bytes + two 4-byte ints + 16 reserved = 4 + 10 + 2 +
        // 8 + 16 = 40 bytes.
        public int media_fourcc;
        public short media_version;
        public short device_id;
        public short system_format;
        public short video_format;
        public short audio_format;
        public byte audio_channels;
        public byte audio_bits_per_sample;
        public int audio_samplesrate;
        public int audio_bitrate;
        public byte[] reserved = new byte[16];

        // The ByReference subclass makes a field of this type, such as pSrcInfo, be passed as a
        // pointer to the struct rather than embedded in it.
        public static class ByReference extends PLAYSDK_MEDIA_INFO implements Structure.ByReference {
        }
    }

    /**
     * 转封装参数
     */
    @Structure.FieldOrder({"pSrcInfo", "dwSrcInfoLen", "enTgtType", "dwTgtPackSize", "dwSrcDemuxSize"})
    class SYS_TRANS_PARA extends Structure {
        public PLAYSDK_MEDIA_INFO.ByReference pSrcInfo;
        public int dwSrcInfoLen;
        /** 目标封装格式，7：AVI */
        public int enTgtType;
        public int dwTgtPackSize;
        public int dwSrcDemuxSize;
    }

    int SYSTRANS_Create(PointerByReference phTrans, SYS_TRANS_PARA pstTransInfo);

    int SYSTRANS_Start(Pointer hTrans, String szSrcPath, String szTgtPath);

    int SYSTRANS_InputData(Pointer hTrans, int enDataType, byte[] pData, int dwDataLen);

    int SYSTRANS_Stop(Pointer hTrans);

    int SYSTRANS_Release(Pointer hTrans);
}
