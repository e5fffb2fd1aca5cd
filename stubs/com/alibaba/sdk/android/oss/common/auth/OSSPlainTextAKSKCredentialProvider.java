// Stand-in for Aliyun OSS's OSSPlainTextAKSKCredentialProvider: an access key pair (unused by the
// in-memory client).
package com.alibaba.sdk.android.oss.common.auth;

public class OSSPlainTextAKSKCredentialProvider implements OSSCredentialProvider {
    public OSSPlainTextAKSKCredentialProvider(String accessKeyId, String accessKeySecret) {
    }
}
