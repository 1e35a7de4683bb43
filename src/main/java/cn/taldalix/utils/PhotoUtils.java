/*
 * Loads, rotates and saves photos as PNG files in the app cache. saveRotatedPhoto drives the
 * pipeline: it reads the EXIF rotation from a plain path, a file URI or a content URI, then
 * decodes the image at half size with loadBitmap. It rotates the result with rotateBitmap and
 * writes it with saveBitmap to a path from newPhotoPath. Bitmaps on this path are recycled once
 * they are replaced or written, so callers must not reuse them.
 */
package cn.taldalix.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 图片相关
 */
public class PhotoUtils {
    /**
     * Appended directly to the cache path string, so the leading slash supplies the separator.
     */
    private static final String PHOTO_FOLDER = "/MyPhoto";
    public static final String DATE_FORMAT = "yyyyMMddHHmmss";
    public static final String IMAGE_SUFFIX = ".png";

    private PhotoUtils() {
    }

    /**
     * Accepts either a URI string or a bare file path, and returns null when the source cannot be
     * opened or decoded.
     */
    public static Bitmap loadBitmap(String imagePath, Context context) {
        Bitmap bitmap = null;
        //长宽各缩小为一半
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = false;
        // inSampleSize 2 halves each side: a 4000x3000 image decodes as 2000x1500, a quarter of
        // the pixels.
        options.inSampleSize = 2;
        Uri uri = Uri.parse(imagePath);
        // A string without a scheme, such as an absolute path, becomes a file URI, so the
        // ContentResolver can open both kinds of input.
        if (uri.getScheme() == null) {
            uri = Uri.fromFile(new File(imagePath));
        }
        ContentResolver cr = context.getContentResolver();
        try {
            bitmap = BitmapFactory.decodeStream(cr.openInputStream(uri), null, options);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    private static String getCachePath(Context context) {
        return context.getCacheDir().getPath();
    }

    /**
     * 获取新的图片存储路径
     * getCacheDir():得到本应用在临时文件存放目录，比如/data/data/packagename/cache/
     */
    public static String newPhotoPath(Context context) {
        File photoPath = new File(getCachePath(context) + PHOTO_FOLDER);
        if (!photoPath.exists()) {
            // mkdirs also creates any missing parent directories, so the folder exists before a
            // file is written into it.
            photoPath.mkdirs();
        }
        // Names are timestamps to the second, so two calls within the same second return the same
        // path and a later save overwrites the earlier file.
        SimpleDateFormat dateFormat = new SimpleDateFormat(DATE_FORMAT, Locale.getDefault());
        String time = dateFormat.format(new Date(System.currentTimeMillis()));
        String imageName = "/" + time + IMAGE_SUFFIX;
        return photoPath + imageName;
    }

    /**
     * 矫正图片的方向
     *
     * @param orientationDegree 角度
     * @param bm                被矫正的图片
     * @return 矫正后的图片，生成新图时原图会被回收
     */
    public static Bitmap rotateBitmap(int orientationDegree, Bitmap bm) {
        Matrix m = new Matrix();
        m.postRotate(orientationDegree);
        Bitmap bm1 = null;
        try {
            int width = bm.getWidth();
            int height = bm.getHeight();
            // filter true smooths the rotated pixels; for 90 or 270 degrees the result has width
            // and height swapped.
            bm1 = Bitmap.createBitmap(bm, 0, 0, width, height, m, true);
        } catch (OutOfMemoryError e) {
            // 内存不足时沿用原图
        }
        // bm1 stays null only after OutOfMemoryError. In that case the original bitmap is returned
        // unrotated and is not recycled.
        if (bm1 == null) {
            bm1 = bm;
        }
        // createBitmap may return bm itself (for example at 0 degrees on an immutable bitmap), so
        // only a distinct result allows recycling the source.
        if (bm != bm1) {
            bm.recycle();
        }
        return bm1;
    }

    /**
     * 读取图片属性：旋转的角度
     *
     * @param path 图片绝对路径
     * @return degree 旋转的角度
     */
    public static int readExifRotation(String path) {
        ExifInterface exifInterface;
        int orientation = ExifInterface.ORIENTATION_UNDEFINED;
        try {
            exifInterface = new ExifInterface(path);
            // 读取图片中相机方向信息
            orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
        } catch (IOException e) {
            e.printStackTrace();
            // An unreadable file counts as no rotation.
            return 0;
        }

        int degree;
        switch (orientation) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                degree = 90;
                break;
            case ExifInterface.ORIENTATION_ROTATE_180:
                degree = 180;
                break;
            case ExifInterface.ORIENTATION_ROTATE_270:
                degree = 270;
                break;
            case ExifInterface.ORIENTATION_NORMAL:
                degree = 0;
                break;
            // Mirrored, transposed and undefined orientations all fall to 0, so only pure
            // rotations are corrected.
            default:
                degree = 0;
                break;
        }
        return degree;
    }

    /**
     * 根据路径和旋转的角度生成新的图片
     *
     * @return 新图片的保存路径，保存失败时为 null
     */
    public static String saveRotatedPhoto(String path, Context context) {
        Uri uri = Uri.parse(path);
        // The scheme decides the EXIF reader: no scheme means a plain path, "file" uses the URI's
        // path, and anything else, such as content, goes through the ContentResolver.
        int degree = uri.getScheme() == null ? readExifRotation(path)
                : "file".equals(uri.getScheme()) ? readExifRotation(uri.getPath())
                : readContentExifRotation(uri, context);

        Bitmap bitmap = loadBitmap(path, context);
        if (bitmap == null) {
            return null;
        }
        // The bitmap from loadBitmap may be recycled here, and the rotated one is recycled inside
        // saveBitmap after writing.
        bitmap = rotateBitmap(degree, bitmap);

        String filePath = saveBitmap(bitmap, context);
        return filePath;
    }

    private static int readContentExifRotation(Uri uri, Context context) {
        // ExifInterface(InputStream) exists only from API 24 (N), so older versions report 0 for
        // content URIs.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return 0;
        }
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            int orientation = new ExifInterface(in).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * 保存图片
     */
    public static String saveBitmap(Bitmap bitmap, Context context) {
        String filePath = newPhotoPath(context);

        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(filePath);
            // PNG is lossless, so the quality value 100 does not change the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            // The finally block runs before this return, so the path is handed back only after the
            // stream is closed and the bitmap recycled.
            return filePath;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (fos != null) {
                    fos.close();
                }
                // The bitmap is recycled whether or not the write succeeded, so the caller's
                // bitmap cannot be used afterwards.
                if (bitmap != null) {
                    bitmap.recycle();
                }
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
        return null;
    }
}
