package com.welberia.wedding.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Point;
import android.net.Uri;
import android.os.Environment;
import android.view.Display;
import android.view.WindowManager;

import com.welberia.wedding.Constants;
import com.welberia.wedding.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Image utility class
 */
public class ImageUtility {
	/**
	 * Decodes a bitmap from the given byte array and rotates it by the given angle.
	 */
	public static Bitmap decodeRotatedBitmap(final Context context, final int degrees, final byte[] jpegData) {
		// The decoded bitmap is recycled after rotation, so callers only ever hold the rotated
		// copy. With 0 degrees the decoded bitmap is returned as is.
		final Bitmap bitmap = decodeScreenSizedBitmap(context, jpegData);
		if (degrees == 0)
			return bitmap;
		final Matrix matrix = new Matrix();
		matrix.postRotate(degrees);
		final Bitmap rotatedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, false);
		bitmap.recycle();
		return rotatedBitmap;
	}

	/**
	 * Crops the given bitmap to a square. A new file is then saved in public
	 * storage and a URI to it provided.
	 */
	@SuppressLint("SimpleDateFormat")
	public static Uri saveCroppedImage(final Context context, final Bitmap bitmap, int offset) {
		// The square's side is the shorter side, and offset moves along the longer one. Offset
		// must lie in 0..(long - short) or createBitmap throws. For 1080x1920, offset 420 keeps
		// rows 420 to 1499. A square bitmap takes the second branch and allows only offset 0.
		final Bitmap croppedBitmap = bitmap.getHeight() > bitmap.getWidth() ?
				Bitmap.createBitmap(bitmap, 0, offset, bitmap.getWidth(), bitmap.getWidth())
				: Bitmap.createBitmap(bitmap, offset, 0, bitmap.getHeight(), bitmap.getHeight());
		final File saveDirectory = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), context.getString(R.string.app_name));
		// Null is returned when the folder cannot be created or the image cannot be written.
		if (!saveDirectory.exists() && !saveDirectory.mkdirs())
			return null;
		// Names resolve to the second, so two saves within the same second write to the same file.
		final String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
		final File imageFile = new File(saveDirectory.getPath() + File.separator + "IMG_" + timeStamp + ".jpg");
		try {
			final ByteArrayOutputStream baos = new ByteArrayOutputStream();
			croppedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
			final FileOutputStream fout = new FileOutputStream(imageFile);
			try {
				fout.write(baos.toByteArray());
			} finally {
				fout.close();
			}
		} catch (final IOException e) {
			imageFile.delete();
			return null;
		}
		// The scan broadcast makes the gallery list the new file.
		final Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
		final Uri uri = Uri.fromFile(imageFile);
		mediaScanIntent.setData(uri);
		context.sendBroadcast(mediaScanIntent);
		return uri;
	}

	/**
	 * Crops the given bitmap to a square, starting at the given offset along
	 * its longer side.
	 */
	public static Bitmap cropSquare(final Context context, final Bitmap bitmap, int offset) {
		final Bitmap croppedBitmap = bitmap.getHeight() > bitmap.getWidth() ?
				Bitmap.createBitmap(bitmap, 0, offset, bitmap.getWidth(), bitmap.getWidth())
				: Bitmap.createBitmap(bitmap, offset, 0, bitmap.getHeight(), bitmap.getHeight());

		return croppedBitmap;
	}

	/**
	 * Decodes the byte array into a bitmap sampled down towards the size of
	 * the default display.
	 */
	public static Bitmap decodeScreenSizedBitmap(final Context context, final byte[] jpegData) {
		Display display = ((android.view.WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
		Point size = new Point();
		display.getSize(size);
		int requestedWidth = size.x ;
		int requestedHeight = size.y ;
		final BitmapFactory.Options options = new BitmapFactory.Options();
		// The first pass fills only outWidth and outHeight and allocates no pixels.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeByteArray(jpegData, 0, jpegData.length, options);
		options.inSampleSize = calculateInSampleSize(options, requestedWidth, requestedHeight);
		options.inJustDecodeBounds = false;
		options.inPurgeable = true;
		options.inInputShareable = true;
		return BitmapFactory.decodeByteArray(jpegData, 0, jpegData.length, options);
	}

	/**
	 * Calculates a power-of-2 sample size so that the decoded image has
	 * approximately the requested dimensions.
	 */
	public static int calculateInSampleSize(final BitmapFactory.Options options, final int requestedWidth, final int requestedHeight) {
		final int height = options.outHeight;
		final int width = options.outWidth;
		int inSampleSize = 1;
		// Example: a 4000x3000 image for a 1080x1920 screen. The halving loop stays at 1, since
		// 1500 is not above 1920. The 12,000,000 pixels exceed the cap of 4,147,200, so the size
		// doubles to 2, where 3,000,000 fits.
		if (height > requestedHeight || width > requestedWidth) {
			int halfHeight = height / 2;
			int halfWidth = width / 2;
			// Calculate the largest inSampleSize value that is a power of 2 and keeps both
			// height and width larger than the requested height and width.
			while (((halfHeight / inSampleSize) > requestedHeight) && ((halfWidth / inSampleSize) > requestedWidth)) {
				inSampleSize *= 2;
			}
			// This offers some additional logic in case the image has a strange
			// aspect ratio. For example, a panorama may have a much larger
			// width than height. In these cases the total pixels might still
			// end up being too large to fit into memory. So we need to keep
			// doubling the sample size until we are under the requested pixels
			// limit.
			long totalPixels = (long) width * height / ((long) inSampleSize * inSampleSize);
			long totalRequestedPixelsCap = requestedWidth * requestedHeight * 2;
			while (totalPixels > totalRequestedPixelsCap) {
				inSampleSize *= 2;
				totalPixels /= 4;
			}
		}
		return inSampleSize;
	}

	public static boolean saveBitmapToFile(Context context, Bitmap bitmap) {
		String filename = Constants.IMAGE_SAVE_DIR;
		File file = new File(filename);
		if (!file.exists()) {
			// mkdir creates only the last folder level.
			file.mkdir();
		}
		File outFile = new File(file, System.currentTimeMillis() + ".jpg");
		FileOutputStream outputStream;
		try {
			outputStream = new FileOutputStream(outFile);
			// The result is compress's return value. An IOException yields false.
			boolean result;
			try {
				result = bitmap.compress(Bitmap.CompressFormat.JPEG, 60, outputStream);
				outputStream.flush();
			} finally {
				outputStream.close();
			}
			context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(outFile)));
			return result;
		} catch (IOException e) {}
		return false;
	}

	public static Bitmap scaleBitmap(Bitmap bitmap,int newWidth,int newHeight){
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		// Each axis scales separately, so the aspect ratio is not kept. Scaling 200x100 to 100x100
		// gives factors 0.5 and 1.0.
		float scaleWidth = ((float) newWidth) / width;
		float scaleHeight = ((float) newHeight) / height;
		Matrix matrix = new Matrix();
		matrix.postScale(scaleWidth, scaleHeight);
		return Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
	}

	/**
	 * Returns the short side over the long side, e.g. 0.5625 for both 1920x1080 and 1080x1920. A
	 * zero height with a positive width gives 0.
	 */
	public static float getAspectRatio(float width,float height){
		float aspectRatio = width/height;
		if(aspectRatio > 1){
			aspectRatio = height/width;
		}
		return aspectRatio;
	}

}
