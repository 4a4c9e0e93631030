package com.solnodor.firstbank.utils;

/**
 * 通用判断
 */
public class Utility {

    /** true for null, "" and blanks only */
    public static boolean isEmpty(String str) {
        return str == null || str.trim().length() == 0;
    }
}
