// Stand-in for Aliyun OSS's OSS interface: the object-storage calls the app makes.
package com.alibaba.sdk.android.oss;

import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

public interface OSS {
    /**
     * Returns void here; the SDK's asyncPutObject returns an OSSAsyncTask.
     */
    void asyncPutObject(PutObjectRequest request, OSSCompletedCallback<PutObjectRequest, PutObjectResult> callback);

    String presignPublicObjectURL(String bucketName, String objectKey);
}
