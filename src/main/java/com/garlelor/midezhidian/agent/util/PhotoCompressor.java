/*
 * Shrinks a photo file for saving. compressFile first reads only the image bounds, derives a
 * sample size that brings the image near 480x800, and decodes the smaller bitmap. It then hands
 * that bitmap to compressBitmap. compressBitmap re-encodes the bitmap as JPEG at a quality chosen
 * from its encoded size and writes the bytes to a file named by the current time at the root of
 * external storage.
 */
package com.garlelor.midezhidian.agent.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * <p>压缩照片<p>
 */
public final class PhotoCompressor
{
    private static String tag = "PMSManagerPhoto";

    /**
     * 压缩图片
     * @param srcPath 传递路径
     */
    public static File compressFile(String srcPath)
    {
        // 只读边,不读内容
        BitmapFactory.Options newOpts = new BitmapFactory.Options();
        newOpts.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, this decode loads no pixels and only fills outWidth and
        // outHeight; its result is replaced by the second decode below.
        Bitmap bitmap = BitmapFactory.decodeFile(srcPath, newOpts);

        newOpts.inJustDecodeBounds = false;
        int w = newOpts.outWidth;
        int h = newOpts.outHeight;
        float hh = 800f;
        float ww = 480f;
        int be = 1;
        // Sample size is the longer side divided by its limit, truncated: a 4000x3000 landscape
        // gives 4000/480 = 8, a 1080x1920 portrait gives 1920/800 = 2, and an image within bounds
        // keeps 1.
        if (w > h && w > ww)
        {
            be = (int) (newOpts.outWidth / ww);
        }
        else if (w <= h && h > hh)
        {
            be = (int) (newOpts.outHeight / hh);
        }
        // 按计算出的缩放比例解码
        newOpts.inSampleSize = be;

        bitmap = BitmapFactory.decodeFile(srcPath,
            newOpts);
        return compressBitmap(bitmap);
    }

    /**
     * 压缩图片
     */
    private static File compressBitmap(Bitmap image)
    {

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // The quality-100 encode only measures size: above 5000, 4000, 3000 or 2000 KB the buffer
        // is cleared and re-encoded once at 10, 20, 50 or 70.
        image.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        int options = 90;
        if ((baos.toByteArray().length / 1024) > 5000)
        {
            baos.reset();// 重置baos即清空baos
            image.compress(Bitmap.CompressFormat.JPEG, 10, baos);
        }
        else if ((baos.toByteArray().length / 1024) > 4000)
        {
            baos.reset();// 重置baos即清空baos
            image.compress(Bitmap.CompressFormat.JPEG,20, baos);
        }
        else if ((baos.toByteArray().length / 1024) > 3000)
        {
            baos.reset();// 重置baos即清空baos
            image.compress(Bitmap.CompressFormat.JPEG,50, baos);
        }
        else if ((baos.toByteArray().length / 1024) > 2000)
        {
            baos.reset();// 重置baos即清空baos
            image.compress(Bitmap.CompressFormat.JPEG, 70, baos);
        }
        // 循环压缩,直到图片不大于3M
        while ((baos.toByteArray().length / 1024) > 3 * 1024)
        {
            baos.reset();// 重置baos即清空baos
            image.compress(Bitmap.CompressFormat.JPEG, options, baos);
            options -= 10;// 每次都减10
        }
        ByteArrayInputStream isBm = new ByteArrayInputStream(
            baos.toByteArray());
        // 把压缩后的数据baos存放到ByteArrayInputStream中
        BitmapFactory.decodeStream(isBm, null, null);
        Date date = new Date(System.currentTimeMillis());
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
        // The name is the current time to the second in yyyyMMddHHmmss form, so two calls within
        // the same second target one path and the later write replaces the earlier file.
        String fileName = format.format(date);
        File filepath = new File(Environment.getExternalStorageDirectory(),
            fileName + ".png");

        FileOutputStream fops = null;
        // Open or write failures are only logged and the File is returned either way; a failed open
        // writes nothing and a failed write deletes the partly written file, so uploading the
        // returned File fails instead of sending a broken photo.
        try
        {
            fops = new FileOutputStream(filepath);
            try
            {
                fops.write(baos.toByteArray()); // 保存到本地路径中
                fops.flush();// 刷新输出流
                fops.close();//关闭输出流
            }
            catch (IOException e)
            {
                e.printStackTrace();
                filepath.delete(); // 写入失败:删掉不完整的文件,不当作压缩好的照片上传
            }

        }
        catch (FileNotFoundException e)
        {
            e.printStackTrace();
        }
        Log.d("=-=-=-=-=-","compressImage: "+filepath);
        return filepath;
    }
}
