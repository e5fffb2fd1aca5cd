/*
 * Decodes local photos at reduced size and rewrites them as JPEG files in a zcs/zcsimage folder on
 * external storage, returning the resulting paths. Both saveWatermarkImages overloads decode each
 * input with a subsampling getCompressImageFromPath and build a name from the source's
 * last-modified time plus a random number. They write the file through save and fall back to the
 * original path when save fails. The first overload rewrites only files over 1,000,000 bytes and
 * samples by calculateInSampleSize; the second rewrites every file and samples by width.
 * createPicDir (or an existing folder) is needed first, otherwise createNewFile fails and the
 * overload returns null.
 */
package com.altetro.commercialcar.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import com.altetro.commercialcar.common.GlobalKt;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Random;

public class PictureUtil {

    /**
     * 文件路径
     */
    private static final String ROOT_DIRECTORY =  Environment.getExternalStorageDirectory().getAbsolutePath()+ File.separator +"zcs";

    public static String getRootDirectory() {
        return ROOT_DIRECTORY;
    }

    /**
     * 创建服务单压缩保存的文件目录
     * @return
     */
    public static boolean createPicDir() {
        // The root has to be made before its zcsimage child because mkdir creates only the last
        // path segment.
        try {
            File rootDirectory = new File(getRootDirectory());
            if (!rootDirectory.exists()) {
                rootDirectory.mkdir();
            }

            File rDirectory = new File(getRootDirectory()+"/zcsimage");
            if (!rDirectory.exists()) {
                rDirectory.mkdir();
            }
            return true;
        } catch (Exception e) {
             return false;
        }
    }

    /**
     * 压缩图片后返回本地路径（大于1M的图片才压缩）
     * @param context
     * @param photos
     * @param requiredWidth
     * @param requiredHeight
     * @param isWaterName
     * @param number
     * @return
     */
    public static ArrayList<String> saveWatermarkImages(Context context, ArrayList<String> photos, int requiredWidth,int requiredHeight,String isWaterName,int number) {
        try{

            ArrayList<String> waterPhotos = new ArrayList<>();
            for (int index = 0 ; index<photos.size(); index++){
                // The bitmap is decoded here for every photo, even those under the size threshold.
                Bitmap bitmap = getCompressImageFromPath(photos.get(index), requiredWidth, requiredHeight);
                // 写文件到服务单文件夹下
                SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd-HHmmss");
                //压缩前大小
                File file = new File(photos.get(index));
                long fileSize = file.length();
                // The threshold is in decimal bytes: a 1.2 MB photo is rewritten, while an 800 KB
                // one is passed through by its original path.
                if (fileSize > 1000000) {
                    String time = format.format(file.lastModified());
                    // nextInt(99999) adds a value from 0 to 99998 after the yyyyMMdd-HHmmss stamp,
                    // separating photos that share a modification second.
                    String tempPathName = time + new Random().nextInt(99999);
                    String path = getRootDirectory() + "/zcsimage/" + tempPathName + ".jpg";
                    File picFile = new File(path);
                    if (!picFile.exists()) {
                        picFile.createNewFile();
                    }

                    // save recycles the bitmap after writing. If decoding returned null or writing
                    // fails, the original path is kept instead.
                    if (save(bitmap, picFile, Bitmap.CompressFormat.JPEG, true)) {
                        waterPhotos.add(path);
                    } else {
                        waterPhotos.add(photos.get(index));
                    }
                } else {
                    waterPhotos.add(photos.get(index));
                }

            }
            // The output has the same length and order as photos, each entry either a new file or
            // the untouched original.
            return waterPhotos;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

    }
    /** 压缩图片后返回本地路径
     * @param context
     * @param photos
     * @return
     */
    public static ArrayList<String> saveWatermarkImages(Context context, ArrayList<String> photos) {
        try{
            ArrayList<String> waterPhotos = new ArrayList<>();
            for (int index = 0 ; index<photos.size(); index++){
                // This overload ignores file size and target dimensions, and samples only by width
                // (see the single-argument getCompressImageFromPath).
                Bitmap bitmap = getCompressImageFromPath(photos.get(index));
                // 写文件到服务单文件夹下
                SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd-HHmmss");
                File file = new File(photos.get(index));
                String time = format.format(file.lastModified());
                String tempPathName = time + new Random().nextInt(99999);
                String path = getRootDirectory() + "/zcsimage/" + tempPathName + ".jpg";

                GlobalKt.log("PictureUtil","\u8def\u5f84=-="+path);
                File picFile = new File(path);
                if (!picFile.exists()) {
                    picFile.createNewFile();
                }
                if (save(bitmap, picFile, Bitmap.CompressFormat.JPEG, true)) {
                    waterPhotos.add(path);
                } else {
                    waterPhotos.add(photos.get(index));
                }
            }
            return waterPhotos;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

    }

    /**
     * BitmapFactory支持直接从文件系统、从文档对象、从传统的InputStream中来加载并创建Bitmap对象,经常提供了 decodeXxx() 类方法来加载图片
     * @param imagePath
     * @return 经过压缩后的高分辨率图片
     * 根据需求的宽和高以及图片实际的宽和高计算SampleSize  压缩图片
     */
    private  static Bitmap getCompressImageFromPath(String imagePath, int reqWidth, int reqHeight){

        // BitmapFactory.Options就是一个配置类，其中inJustDecodeBounds 设置为true可以让解析方法禁止为bitmap分配内存，
        // 返回值也不再是一个Bitmap对象，而是null。虽然Bitmap是null了，但是能够读取到outWidth，outHeight和outMimeType。
        // 该技术可以让你在构造bitmap的时候避免首先申请内存，而是读取图像的尺寸和类型。
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Two passes: the first reads only the dimensions without allocating pixels, the second
        // decodes at the computed sample size.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imagePath, options);   // 此时只读取尺寸
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;    // 这可以影响图片的加载和画质，但是每个像素占用的字节数却大不相同，默认是ARGB_8888
        options.inJustDecodeBounds = false;                     // 重新解析该图片
        Bitmap compressedBitmap = BitmapFactory.decodeFile(imagePath, options);

        return compressedBitmap;
    }

    /**计算inSampleSize，用于压缩图片
     * @param options
     * @param reqWidth
     * @param reqHeight
     * @return
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth,int reqHeight){
        //源图片的宽度
        int  width = options.outWidth;
        int height = options.outHeight;
        int inSampleSize = 1;
        // Both axes are measured against the larger target. For example, 4000x3000 with targets
        // 1080x1920 gives maxReq 1920, widthRatio round(2.08)=2 and heightRatio round(1.56)=2, so
        // the result is 2. BitmapFactory then uses a power of two, so a result of 3 decodes as 2.
        if (height > reqHeight || width > reqWidth){
            //以目标宽高中较大的一个为基准，计算实际宽高的比率
            float maxReq = reqHeight > reqWidth ? reqHeight : reqWidth;
            int heightRatio = Math.round(height / maxReq);
            int widthRatio = Math.round(width / maxReq);
            //选择宽和高中较大的比率作为inSampleSize的值
            inSampleSize = (heightRatio > widthRatio ? heightRatio : widthRatio);
        }
        GlobalKt.log("inSampleSize",inSampleSize);

        // An image already within both targets keeps 1, meaning full resolution.
        return inSampleSize;
    }
    /**
     *创建bitmap
     */

    private  static Bitmap getCompressImageFromPath(String PhotoPath){
        //1、该技术可以让你在构造bitmap的时候避免首先申请内存，而是读取图像的尺寸和类型。
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(PhotoPath,options);

        //2、按宽度200计算采样率
        int outWidth = options.outWidth;
        int outHeight = options.outHeight;
        // For example, a width of 4000 gives 20. Widths under 200 give 0, which BitmapFactory
        // treats the same as 1.
        int inSampleSize = outWidth / 200;
        options.inSampleSize=inSampleSize;

        //3、读取图片文件内容的格式，默认值是 ARGB_8888
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        //4、读取文件
        options.inJustDecodeBounds = false;
        return   BitmapFactory.decodeFile(PhotoPath,options);
    }

   /**
     * 从Bitmap保存图片：save(原bitmap,保存地址,save format,recycle source's bitmap)
     * @param src
     * @param file
     * @param format
     * @param recycle
     * @return
     */
   public static boolean save(Bitmap src, File file, Bitmap.CompressFormat format, boolean recycle) {
        // A null or zero-sized bitmap returns false without creating or opening any stream on
        // file.
        if (isEmptyBitmap(src))
            return false;

        BufferedOutputStream os = null;
        boolean ret = false;
        try {
            os = new BufferedOutputStream(new FileOutputStream(file));
            // ret reflects whether compression succeeded, and it is the value returned when no
            // exception occurs.
            ret = src.compress(format, 100, os);
            // The source is recycled only after compress has finished reading it, and is skipped
            // if it was already recycled.
            if (recycle && !src.isRecycled())
                src.recycle();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Closing here also flushes the buffered stream, so the file contents are complete
            // only after this block.
            if (os != null) {
                try {
                    os.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return ret;
    }
    public static boolean isEmptyBitmap(Bitmap src) {
        return src == null || src.getWidth() == 0 || src.getHeight() == 0;
    }

}
