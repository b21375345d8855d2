/*
 * Adapter for UDP-only callers: each TCP callback is an empty no-op, leaving only udpGetData
 * abstract for subclasses to implement.
 */
package com.torvatec.socketlibrary.impl;

public abstract class OnSocketUsageResultUdpListener  implements OnSocketUsageResultListener {

    @Override
    public abstract void udpGetData(byte[] resultData);

    @Override
    public void tcpGetData(byte resultCode) {

    }

    @Override
    public void tcpGetDataOutofTime() {

    }

    @Override
    public void tcpSendDataException() {

    }

    @Override
    public void tcpConnectSuccess() {

    }
}
