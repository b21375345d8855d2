/*
 * Renders the first bytes entries of a byte array as index=two-digit lowercase hex pairs separated
 * by two spaces, e.g. {0x0A, 0xFF} gives "0=0a  1=ff".
 */
package com.alratia.robot.utils;

public class HEXArray {

	/**
	 * 把byte数组转为16进制
	 * @param buffer
	 * @param bytes
	 * @return
	 */
	public static String byteToHex(byte[] buffer, int bytes){
        String h = "";
        for (int i = 0; i < bytes; i++) {
	            String temp = Integer.toHexString(buffer[i] & 0xFF);
	            h = h+i+"=";
	            if (temp.length() == 1) {
	                temp = "0" + temp;
	            }
	            h = h + temp +" "+" ";
	    }
        return h.trim();
     }
	
}
