/*
 * JNA maps each method to the native function of the same name in the loaded library, passing
 * ints, pointers and IntByReference as their C counterparts. NET_DVR_AEMODECFG mirrors a native
 * configuration struct, so its fields are laid out in memory in the order FieldOrder gives.
 */
package com.alratia.robot.jna;

import com.sun.jna.Library;
import com.sun.jna.Pointer;
import com.sun.jna.Structure;
import com.sun.jna.ptr.IntByReference;

/**
 * 海康网络SDK（hcnetsdk）中 Java SDK 没有提供的配置接口，通过 JNA 调用
 */
public interface HCNetSDKByJNA extends Library {

    boolean NET_DVR_GetDVRConfig(int lUserID, int dwCommand, int lChannel, Pointer lpOutBuffer, int dwOutBufferSize,
                                 IntByReference lpBytesReturned);

    boolean NET_DVR_SetDVRConfig(int lUserID, int dwCommand, int lChannel, Pointer lpInBuffer, int dwInBufferSize);

    /**
     * 曝光、快门等参数（92字节）
     */
    @Structure.FieldOrder({"dwSize", "iIrisSet", "iGainSet", "iGainLimit", "iExposureCompensate", "byExposureModeSet",
            "byShutterSet", "byImageStabilizeLevel", "byCameraIrCorrect", "byHighSensitivity", "byInitializeLens",
            "byChromaSuppress", "byMaxShutterSet", "byMinShutterSet", "byMaxIrisSet", "byMinIrisSet", "byExposureLevel",
            "byRes"})
    class NET_DVR_AEMODECFG extends Structure {
        // Five 4-byte ints, twelve single bytes and the 60-byte reserve add up to 20 + 12 + 60 =
        // 92 bytes; changing any field type, the field order or the reserve length changes that
        // size.
        public int dwSize;
        public int iIrisSet;
        public int iGainSet;
        public int iGainLimit;
        public int iExposureCompensate;
        public byte byExposureModeSet;
        public byte byShutterSet;
        public byte byImageStabilizeLevel;
        public byte byCameraIrCorrect;
        public byte byHighSensitivity;
        /** 镜头初始化 */
        public byte byInitializeLens;
        public byte byChromaSuppress;
        public byte byMaxShutterSet;
        public byte byMinShutterSet;
        public byte byMaxIrisSet;
        public byte byMinIrisSet;
        public byte byExposureLevel;
        public byte[] byRes = new byte[60];
    }
}
