package com.solnodor.firstbank.utils;

/**
 * 二维码工具类
 */

public class QRCodeUtil {

}
