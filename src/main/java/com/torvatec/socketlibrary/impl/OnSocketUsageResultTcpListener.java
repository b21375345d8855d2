/*
 * Adapter for TCP-only callers: the UDP callback is a no-op, while all four TCP callbacks stay
 * abstract and must be implemented.
 */
package com.torvatec.socketlibrary.impl;

public abstract class OnSocketUsageResultTcpListener implements OnSocketUsageResultListener {



    @Override
    public void udpGetData(byte[] resultData) {

    }

    @Override
    public abstract void tcpGetData(byte resultCode);

    @Override
    public abstract void tcpGetDataOutofTime();

    @Override
    public abstract void tcpSendDataException();

    @Override
    public abstract void tcpConnectSuccess();
}
