// Stand-in for Aliyun OSS's ClientException: a local failure (here: the file to upload can't be read).
package com.alibaba.sdk.android.oss;

public class ClientException extends Exception {
    public ClientException(String message, Throwable cause) {
        super(message, cause);
    }
}
