// Stand-in for XXPermissions' OnPermission: the outcome of a permission request.
package com.hjq.permissions;

import java.util.List;

public interface OnPermission {
    /** Some or all (isAll) of the requested permissions are granted. */
    void hasPermission(List<String> granted, boolean isAll);

    /** Some are denied; quick means denied for good, so only the settings screen can grant them. */
    void noPermission(List<String> denied, boolean quick);
}
