/*
 * Callback set for socket results: UDP payload bytes, a TCP result code, TCP timeout, send failure
 * and connect success.
 */
package com.torvatec.socketlibrary.impl;

public interface OnSocketUsageResultListener {
    public abstract void udpGetData(byte[] resultData);
    public abstract void tcpGetData(byte resultCode);
    public abstract void tcpGetDataOutofTime();
    public abstract void tcpSendDataException();
    public abstract void tcpConnectSuccess();

}
