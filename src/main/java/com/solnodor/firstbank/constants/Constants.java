/*
 * Holds app-wide constants: two int result codes and, in ONLINE, mutable static request parameters
 * that start as empty strings, except _SID.
 */
package com.solnodor.firstbank.constants;

public class Constants {
	//常量
	/**请求返回成功code*/
	public static final int INTERFACE_SUCCESS = 200;
	/**返回成功*/
	public static final int RESULT_SUCCESS = 1;
	
	/**
	 * 请求接口固定参数
	 */
	public static class ONLINE {
		public static String SID = "";
		public static String UID = "";
		public static String AT = "";
		public static String CHANNEL = "";
		public static String VERSION = "";
		public static String MAC = "";
		public static String _SID = "11";
	}
}
