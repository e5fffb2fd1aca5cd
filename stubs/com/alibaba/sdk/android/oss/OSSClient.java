// Stand-in for Aliyun OSS's OSSClient: no cloud is reached. An upload keeps the bytes in memory
// (shared by all clients, keyed by bucket and object key; see getStoredObject), reports progress
// once and succeeds, all before asyncPutObject returns; a file that can't be read fails with a
// ClientException. presignPublicObjectURL gives http(s)://<bucket>.<endpoint host>/<key>.
package com.alibaba.sdk.android.oss;

import android.content.Context;

import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

import java.io.IOException;
import java.math.BigInteger;
import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class OSSClient implements OSS {
    private static final Map<String, byte[]> STORE = new ConcurrentHashMap<>();
    private final URI endpoint;

    /**
     * The credential provider and configuration are ignored here; the SDK signs each request with
     * the provider's keys.
     */
    public OSSClient(Context context, String endpoint, OSSCredentialProvider credentialProvider,
                     ClientConfiguration configuration) {
        this.endpoint = URI.create(endpoint.contains("://") ? endpoint : "https://" + endpoint);
    }

    public OSSClient(Context context, String endpoint, OSSCredentialProvider credentialProvider) {
        this(context, endpoint, credentialProvider, null);
    }

    public static byte[] getStoredObject(String bucketName, String objectKey) {
        return STORE.get(bucketName + "/" + objectKey);
    }

    /**
     * This returns nothing here, while the SDK returns an OSSAsyncTask that can be waited on or
     * cancelled.
     */
    @Override
    public void asyncPutObject(PutObjectRequest request, OSSCompletedCallback<PutObjectRequest, PutObjectResult> callback) {
        byte[] data;
        try {
            data = request.getUploadData() != null ? request.getUploadData()
                    : Files.readAllBytes(Paths.get(request.getUploadFilePath()));
        } catch (IOException | RuntimeException e) {
            callback.onFailure(request, new ClientException("cannot read upload: " + e.getMessage(), e), null);
            return;
        }
        STORE.put(request.getBucketName() + "/" + request.getObjectKey(), data);
        if (request.getProgressCallback() != null) {
            request.getProgressCallback().onProgress(request, data.length, data.length);
        }
        // The request id is a random UUID here; the SDK takes it from the service's response.
        callback.onSuccess(request, new PutObjectResult(md5(data), UUID.randomUUID().toString()));
    }

    @Override
    public String presignPublicObjectURL(String bucketName, String objectKey) {
        return endpoint.getScheme() + "://" + bucketName + "." + endpoint.getAuthority() + "/" + objectKey;
    }

    private static String md5(byte[] data) {
        try {
            return String.format("%032X", new BigInteger(1, MessageDigest.getInstance("MD5").digest(data)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
