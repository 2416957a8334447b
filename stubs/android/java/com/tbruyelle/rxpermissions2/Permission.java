package com.tbruyelle.rxpermissions2;

/**
 * Stand-in for the RxPermissions result: how the user answered for one runtime permission.
 */
public class Permission {
    public final boolean granted;
    public final boolean shouldShowRequestPermissionRationale;

    public Permission(boolean granted, boolean shouldShowRequestPermissionRationale) {
        this.granted = granted;
        this.shouldShowRequestPermissionRationale = shouldShowRequestPermissionRationale;
    }
}
