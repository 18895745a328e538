/*
 * Turns an image into Base64 text for upload. compressBitmap decodes a file at a power-of-two
 * sample size. The imgToBase64 overloads compress that bitmap, or a given one, to JPEG or PNG
 * bytes before encoding.
 */
package com.lanbelor.app.tool;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import java.io.ByteArrayOutputStream;

/**
 * 读取图片转成Base64(上传用)
 */
public class ReadImgToBinary {

	/** 压缩后图片的最长边(像素) */
	private static final int MAX_SIDE = 800;

	/**
	 * 按比例缩小读取图片, 最长边不超过MAX_SIDE
	 */
	public static Bitmap compressBitmap(String imgPath) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		// The bounds-only decode fills outWidth and outHeight without allocating pixels.
		BitmapFactory.decodeFile(imgPath, options);
		int sampleSize = 1;
		// Doubles the sample size until the longest side fits. For a 3000 px side: 3000, then
		// 1500, then 750, so sampleSize ends at 4.
		while (Math.max(options.outWidth, options.outHeight) / sampleSize > MAX_SIDE) {
			sampleSize *= 2;
		}
		options.inJustDecodeBounds = false;
		options.inSampleSize = sampleSize;
		return BitmapFactory.decodeFile(imgPath, options);
	}

	/**
	 * 缩小后的图片按jpg压缩到maxSize(KB)以内(质量最低10), 转成Base64
	 */
	public static String imgToBase64(String imgPath, int maxSize) {
		Bitmap bitmap = compressBitmap(imgPath);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		int quality = 100;
		bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
		// Steps quality down by 10 from 100 while the output exceeds maxSize KB, and stops at 10
		// even if it is still too large. out.size()/1024 rounds down, so 1023 bytes count as 0 KB.
		while (out.size() / 1024 > maxSize && quality > 10) {
			out.reset();
			quality -= 10;
			bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
		}
		return Base64.encodeToString(out.toByteArray(), Base64.DEFAULT);
	}

	/**
	 * 图片转Base64: 有imgPath时读取(缩小后的)该图片, 否则用bitmap; imgFormat为png时按png, 否则按jpg
	 */
	public static String imgToBase64(String imgPath, Bitmap bitmap, String imgFormat) {
		if (imgPath != null && imgPath.length() > 0) {
			bitmap = compressBitmap(imgPath);
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		bitmap.compress("png".equalsIgnoreCase(imgFormat) ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 100, out);
		return Base64.encodeToString(out.toByteArray(), Base64.DEFAULT);
	}
}
