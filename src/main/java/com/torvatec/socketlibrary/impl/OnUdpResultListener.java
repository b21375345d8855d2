/*
 * Single callback that receives the raw bytes of a UDP result.
 */
package com.torvatec.socketlibrary.impl;

public interface OnUdpResultListener {

    abstract void dataResult(byte[] resultData);

}
