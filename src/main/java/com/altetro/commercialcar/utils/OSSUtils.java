/*
 * Uploads images and videos to an OSS bucket through the shared client AppContext.oss, reporting
 * progress and outcome to an OssUpCallback. Each upload builds a PutObjectRequest from a file path
 * or a byte array and attaches a progress listener that forwards byte counts. It then starts the
 * request asynchronously and, on success, turns the object key into a public URL for the caller.
 * Every method except the path-based upImage prefixes the object key with the call-time day
 * formatted as yyyyMMdd, followed by a slash. Failures come back through the same success methods,
 * as a fixed failure text for path uploads and as null for byte and video uploads.
 */
package com.altetro.commercialcar.utils;

import android.content.Context;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.model.OSSRequest;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.altetro.commercialcar.application.AppContext;
import com.altetro.commercialcar.common.GlobalKt;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Every upload method dereferences AppContext.oss without a check, so that client must be set
 * before any call. Each method returns before its upload finishes.
 */
public class OSSUtils {
    private static OSSUtils instance;
    private final String TAG = "OSSUtils";
    private OSS oss1;
    private final String P_BUCKETNAME_LICENSE = "bzc_app";
    public static final int LIST_SUC = 6;
    public static final int DOWNLOAD_SUC = 1;
    public static final int UPLOAD_SUC = 3;
    public static final int UPLOAD_PROGRESS = 5;
    public static final int REQUESTCODE_AUTH = 10111;
    public static final int REQUESTCODE_LOCALPHOTOS = 10112;
    public static final int DOWNLOAD_Fail = 2;
    public static final int UPLOAD_Fail = 4;
    /**
     * The day formatter used in object keys; its eight-digit output for year, month and day
     * becomes the folder part of the key.
     */
    private SimpleDateFormat simpleDateFormat;
    public static final int FAIL = 9999;
    public static final int HEAD_SUC = 7;
    public static final int RESUMABLE_SUC = 8;
    public static final int SIGN_SUC = 9;
    public static final int BUCKET_SUC = 10;
    public static final int GET_STS_SUC = 11;
    public static final int MULTIPART_SUC = 12;
    public static final int STS_TOKEN_SUC = 13;

    /**
     * While instance is null, each call returns a newly constructed OSSUtils with its own
     * formatter.
     */
    public static OSSUtils getInstance() {
        if (instance == null) {
            return new OSSUtils();
        }
        return instance;
    }

    /**
     * Creates the formatter that upMoreImage, the byte-array upImage and upVideo read when they
     * build object keys.
     */
    public OSSUtils() {
        simpleDateFormat = new SimpleDateFormat("yyyyMMdd");
    }

    /**
     * Receives the progress and outcome of an upload; failures also arrive through successImg or
     * successVideo, because there is no separate failure method.
     */
    public interface OssUpCallback {
        void successVideo(String url);

        void successImg(String url);

        /**
         * These are the raw byte counts reported by the SDK, so sending 512 of 2048 bytes means
         * one quarter is done.
         */
        void inProgress(long progress, long total);
    }

    /**
     * @param mContext
     * @param ossUpCallback
     * @param img_name:文件的名称+后缀
     * @param filePath:完整路径
     */
    public void upImage(Context mContext, final OssUpCallback ossUpCallback, String img_name, String filePath) {
        if (simpleDateFormat == null) {
            simpleDateFormat = new SimpleDateFormat("yyyyMMdd");
        }
        Date date = new Date();
        date.setTime(System.currentTimeMillis());
        GlobalKt.log(TAG, "文件路径==" + filePath);
        // With a null path nothing is uploaded and no callback ever fires, so a caller waiting on
        // the callback gets no answer.
        if (filePath != null) {
            // img_name is used as the whole object key, with no day folder, so two uploads with
            // the same name write to the same key.
            PutObjectRequest put = new PutObjectRequest("zhichepinhz", img_name, filePath);

            // Asks the SDK to check the data it sends against a CRC-64 checksum.
            put.setCRC64(OSSRequest.CRC64Config.YES);
            put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
                @Override
                public void onProgress(PutObjectRequest putObjectRequest, long currentSize, long totalSize) {
                    ossUpCallback.inProgress(currentSize, totalSize);
                }
            });
            // Starts the upload and returns at once; onSuccess or onFailure runs later.
            AppContext.oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                @Override
                public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                    result.getServerCallbackReturnBody();
                    // Builds a URL from the bucket and key without a signature, so the link opens
                    // only if the object can be read publicly.
                    String s = AppContext.oss.presignPublicObjectURL("zhichepinhz", img_name);
                    ossUpCallback.successImg(s);
                    GlobalKt.log(TAG, "ETag=" + result.getETag());
                    GlobalKt.log(TAG, "RequestId=" + result.getRequestId());
                    GlobalKt.log(TAG, "Bucket: zhichepinhz");
                }

                // Client errors, such as network failures, and service errors are both reported by
                // passing the fixed failure text to successImg, so callers must compare strings to
                // tell a failure from a URL.
                @Override
                public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                    // 请求异常
                    if (clientExcepion != null) {
                        // 本地异常如网络异常等
                        clientExcepion.printStackTrace();
                        GlobalKt.log(TAG, "失败=" + clientExcepion.toString());
                        ossUpCallback.successImg("上传失败");
                    }
                    if (serviceException != null) {
                        // 服务异常
                        ossUpCallback.successImg("上传失败");
                        GlobalKt.log(TAG, "ErrorCode：" + serviceException.getErrorCode());
                        GlobalKt.log(TAG, "StatusCode：" + serviceException.getStatusCode());
                        GlobalKt.log(TAG, "RequestId：" + serviceException.getRequestId());
                        GlobalKt.log(TAG, "HostId：" + serviceException.getHostId());
                        GlobalKt.log(TAG, "RawMessage：" + serviceException.getRawMessage());
                    }
                }
            });
        }
    }

    /**
     * Follows the same flow as the path-based upImage, except that the key is the call-time day
     * folder plus img_name.
     */
    public void upMoreImage(Context mContext, final OssUpCallback ossUpCallback, String img_name, String filePath) {
        if (simpleDateFormat == null) {
            simpleDateFormat = new SimpleDateFormat("yyyyMMdd");
        }
        Date date = new Date();
        date.setTime(System.currentTimeMillis());
        if (filePath != null) {
            // For img_name a.jpg the key is the eight-digit day, a slash, then a.jpg.
            PutObjectRequest put = new PutObjectRequest("zhichepinhz", simpleDateFormat.format(date) + "/" + img_name, filePath);

            put.setCRC64(OSSRequest.CRC64Config.YES);
            put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
                @Override
                public void onProgress(PutObjectRequest putObjectRequest, long currentSize, long totalSize) {
                    ossUpCallback.inProgress(currentSize, totalSize);
                }
            });
            AppContext.oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                @Override
                public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                    result.getServerCallbackReturnBody();
                    // Formats the same captured date again, so the URL key matches the uploaded
                    // key even if the upload ends after midnight.
                    String s = AppContext.oss.presignPublicObjectURL("zhichepinhz", simpleDateFormat.format(date) + "/" + img_name);
                    ossUpCallback.successImg(s);
                }

                @Override
                public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                    // 请求异常
                    if (clientExcepion != null) {
                        // 本地异常如网络异常等
                        clientExcepion.printStackTrace();
                        GlobalKt.log(TAG, "失败=" + clientExcepion.toString());
                        ossUpCallback.successImg("上传失败");
                    }
                    if (serviceException != null) {
                        // 服务异常
                        ossUpCallback.successImg("上传失败");
                        GlobalKt.log(TAG, "ErrorCode：" + serviceException.getErrorCode());
                        GlobalKt.log(TAG, "StatusCode：" + serviceException.getStatusCode());
                        GlobalKt.log(TAG, "RequestId：" + serviceException.getRequestId());
                        GlobalKt.log(TAG, "HostId：" + serviceException.getHostId());
                        GlobalKt.log(TAG, "RawMessage：" + serviceException.getRawMessage());
                    }
                }
            });
        }
    }

    /**
     * Uploads bytes held in memory under a day-folder key, without CRC-64 checking and without
     * logging.
     */
    public void upImage(Context mContext, final OssUpCallback ossUpCallback, String img_name, byte[] img_byte) {
        Date date = new Date();
        date.setTime(System.currentTimeMillis());
        PutObjectRequest put = new PutObjectRequest("zhichepinhz", simpleDateFormat.format(date) + "/" + img_name, img_byte);

        // 设置上传过程回调
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest putObjectRequest, long currentSize, long totalSize) {
                ossUpCallback.inProgress(currentSize, totalSize);
            }
        });

        AppContext.oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                GlobalKt.log("MyOSSUtils", "------getRequestId:" + result.getRequestId());
                // Rebuilds the key from the captured date, so the URL names exactly the object
                // that was stored.
                String s = AppContext.oss.presignPublicObjectURL("zhichepinhz", simpleDateFormat.format(date) + "/" + img_name);
                ossUpCallback.successImg(s);
            }

            // Every failure is reported as successImg(null), so callers of this overload should
            // test for null rather than for the failure text.
            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                // 请求异常
                ossUpCallback.successImg(null);
            }
        });
    }

    /**
     * Uploads a video file under a day-folder key and reports through successVideo: a URL on
     * success, null on failure.
     */
    public void upVideo(Context mContext, final OssUpCallback ossUpCallback, String video_name, String filePath) {
        Date date = new Date();
        date.setTime(System.currentTimeMillis());
        // A video clip.mp4 is stored as the eight-digit day, a slash, then clip.mp4.
        PutObjectRequest put = new PutObjectRequest("zhichepinhz", simpleDateFormat.format(date) + "/" + video_name, filePath);

        // 设置上传过程回调
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest putObjectRequest, long currentSize, long totalSize) {
                ossUpCallback.inProgress(currentSize, totalSize);
            }
        });

        AppContext.oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {

                // Uses the date captured before the upload, so the URL key matches the stored
                // object.
                String s = AppContext.oss.presignPublicObjectURL("zhichepinhz", simpleDateFormat.format(date) + "/" + video_name);
                ossUpCallback.successVideo(s);
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                // 请求异常
                ossUpCallback.successVideo(null);
            }
        });
    }
}
