// Stand-in for Aliyun OSS's PutObjectResult: the stored object's ETag (MD5 of its bytes) and a request id.
package com.alibaba.sdk.android.oss.model;

public class PutObjectResult {
    private final String eTag;
    private final String requestId;

    public PutObjectResult(String eTag, String requestId) {
        this.eTag = eTag;
        this.requestId = requestId;
    }

    public String getETag() {
        return eTag;
    }

    public String getRequestId() {
        return requestId;
    }

    /**
     * Always null here; the SDK gives the body of the server callback's reply.
     */
    public String getServerCallbackReturnBody() {
        return null;
    }
}
