package com.solnodor.firstbank.utils;

/**
 * 裁剪图像
 */

public class CropImageUtils {

}
