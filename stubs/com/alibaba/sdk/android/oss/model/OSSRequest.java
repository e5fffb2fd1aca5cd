// Stand-in for Aliyun OSS's OSSRequest: base of requests, with the CRC-64 check setting.
package com.alibaba.sdk.android.oss.model;

public abstract class OSSRequest {
    public enum CRC64Config {
        YES, NO
    }

    /**
     * Ignored here; the SDK checks the upload's CRC-64 when this is YES.
     */
    public void setCRC64(CRC64Config config) {
    }
}
