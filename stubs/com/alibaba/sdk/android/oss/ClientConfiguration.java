// Stand-in for Aliyun OSS's ClientConfiguration: network settings, unused by the in-memory client.
package com.alibaba.sdk.android.oss;

public class ClientConfiguration {
}
