package com.solnodor.firstbank.utils.update;

import android.content.Context;
import android.content.pm.PackageInfo;

/**
 * 应用包信息
 */
public class PackageUtils {

    /** versionName of this app, "" when it cannot be read (e.g. no context yet) */
    public static String getPackageVersionName(Context context) {
        if (context == null) {
            return "";
        }
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName == null ? "" : info.versionName;
        } catch (Exception e) {
            return "";
        }
    }
}
