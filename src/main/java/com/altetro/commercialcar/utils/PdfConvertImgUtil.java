/*
 * Turns a PDF file on disk into page images. createPdfImg checks that the file exists, then
 * pdfToBitmap renders each page with PdfRenderer into a white-backed ARGB bitmap.
 * saveImageToGallery writes each bitmap as a JPEG under a commercialcar folder on external storage
 * and registers it with MediaStore. The list of saved paths goes to a lazily created, shared
 * DrawLocalLongPictureUtil, and its createLongPic result is returned. Null is returned when the
 * file is missing or when the Judge.n check rejects the path list.
 */
package com.altetro.commercialcar.utils;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.pdf.PdfRenderer;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import com.altetro.commercialcar.common.GlobalKt;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class PdfConvertImgUtil {
    public final static String TAG = PdfConvertImgUtil.class.getSimpleName();
    /**
     * Built on the first successful createPdfImg call from that call's Activity, then reused by
     * every later call whichever Activity they pass.
     */
    private static DrawLocalLongPictureUtil drawLocalLongPictureUtil = null;
    public static String createPdfImg(Activity context, String path){
        File pdfFile = new File(path);
        if (pdfFile.exists()){
            // pdfToBitmap always returns a list, never null, even when rendering fails or the
            // device is below API 21, so saving runs before the shared helper is touched.
            List<String> list = saveImageToGallery(context,pdfToBitmap(context,pdfFile));
            if (Judge.n(list)){
                return null;
            }
            // Lazy creation means the helper is only built once there is a path list to hand it.
            if (drawLocalLongPictureUtil == null){
                drawLocalLongPictureUtil = new DrawLocalLongPictureUtil(context);
            }
            return drawLocalLongPictureUtil.createLongPic(list);
        }
        return null;
    }

    /**
     * 利用 PdfRenderer 将 pdf 文件渲染成 Bitmap （需要 api 21 及以上）
     */
    private static ArrayList<Bitmap> pdfToBitmap(Activity context, File pdfFile) {
        ArrayList<Bitmap> list = new ArrayList<>();
        try {
            // PdfRenderer exists only from Lollipop, so on older devices this block is skipped and
            // an empty list is returned.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // 创建Pdf图像渲染器
                PdfRenderer pdfRenderer = new PdfRenderer(ParcelFileDescriptor.open(pdfFile, ParcelFileDescriptor.MODE_READ_ONLY));
                int pageCount = pdfRenderer.getPageCount(); //几张图片
                GlobalKt.log(TAG, "\u56fe\u7247de \u5f20\u6570\uff1a " + pageCount);
                //逐页转换
                for (int i = 0; i < pageCount; i++) {
                    // PdfRenderer allows only one open page at a time, so each page is closed at
                    // the end of its iteration before the next openPage call.
                    PdfRenderer.Page page = pdfRenderer.openPage(i);
                    //计算宽高
                    int width = context.getResources().getDisplayMetrics().densityDpi / 72 * page.getWidth();
                    int height = context.getResources().getDisplayMetrics().densityDpi / 72 * page.getHeight();
                    //生成bitmap
                    Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(bitmap);
                    // JPEG has no alpha channel, so transparent areas of a page would come out
                    // black when compressed; filling with white first prevents that.
                    canvas.drawColor(Color.WHITE); //底层填充白色
                    canvas.drawBitmap(bitmap, 0, 0, null);//将bitmap绘制在canvas上
                    // A null transform with this destination rect stretches the page to fill the
                    // whole bitmap.
                    page.render(bitmap, new Rect(0, 0, width, height), null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                    list.add(bitmap);//收集每页对应的bitmap
                    page.close();
                }
                pdfRenderer.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * 保存图像在图库中
     *
     * @param context 上下文
     * @param bmps    待保存的图像集合
     */
    private static List<String> saveImageToGallery(Activity context, ArrayList<Bitmap> bmps) {
        if (Judge.n(bmps)) {
            return null;
        }
        // 首先保存图片
        File appDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "commercialcar");
        if (!appDir.exists()) {
            appDir.mkdir();
        }

        List<String> listPdfFile = new ArrayList<>();
        for (int i = 0; i < bmps.size(); i++) {
            // The name is the current time in milliseconds, so each page's name depends on when
            // its loop iteration runs.
            String fileName = System.currentTimeMillis() + ".jpg";

            File file = new File(appDir, fileName);
            // The path is recorded before the write is attempted, so it appears in the returned
            // list even if writing this page fails.
            listPdfFile.add(file.getAbsolutePath());
            GlobalKt.log("test_sign","\u56fe\u7247\u5168\u8def\u5f84localFile = "+appDir.getAbsolutePath()+File.separator + fileName);
            FileOutputStream fos = null;
            try {
                fos = new FileOutputStream(file);
                // Quality 100 is the highest JPEG quality setting.
                bmps.get(i).compress(Bitmap.CompressFormat.JPEG, 100, fos);
                fos.flush();
                fos.close();
            } catch (FileNotFoundException e) {
                GlobalKt.log(TAG, "\u4fdd\u5b58\u5230\u76f8\u518c\u5931\u8d25\uff01");
                e.printStackTrace();
            } catch (IOException e) {
                GlobalKt.log(TAG, "\u4fdd\u5b58\u5230\u76f8\u518c\u5931\u8d25\uff01");
                e.printStackTrace();
            } finally {
                if (fos != null) {
                    try {
                        fos.close();
                        // Recycling frees the page's pixel memory, so the bitmaps in bmps can no
                        // longer be drawn after this method runs.
                        bmps.get(i).recycle();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            // 其次把文件插入到系统图库
            try {
                // The file is registered with the system image store under fileName as its title.
                // A failure here is only logged, and the loop moves on to the next page.
                MediaStore.Images.Media.insertImage(context.getContentResolver(), file.getAbsolutePath(), fileName, null);
            } catch (FileNotFoundException e) {
                GlobalKt.log(TAG, "\u4fdd\u5b58\u5230\u76f8\u518c\u5931\u8d25\uff01");
                e.printStackTrace();
            }
        }
        GlobalKt.log(TAG, "\u5df2\u4fdd\u5b58\u5230\u624b\u673a\u76f8\u518c\uff01");
        // 最后通知图库更新
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(appDir.getPath()))));
        // The paths are in page order, one per rendered page.
        return listPdfFile;
    }
}
