/*
 * Narrower TCP callback set: result code, send failure, timeout and connect success.
 */
package com.torvatec.socketlibrary.impl;

public interface OnTcpResultListener {

    abstract void getDataResult(byte resultCode);

    abstract void sendDataException();

    abstract void getDataOutOfTime();

    abstract void connectSocketSuccess();
}
