/*
 * Independent Android helpers. They check network and external-storage state, split path strings
 * on the platform separator and the last dot, and delete a file together with its audio
 * media-store row. They also format durations, byte counts and percentages as text. All methods
 * are static except the two UTF-8 conversions, which need a Common instance.
 */
package com.welberia.wedding.util;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;
import android.widget.Toast;

import java.io.File;
import java.io.UnsupportedEncodingException;

public class Common {
	
	/**
	 * 判断网络是否可用
	 * 
	 * @param activity
	 * @return
	 */
	public static boolean isNetworkAvailable(Context activity) {
		// 获取手机所有连接管理对象（包括对wi-fi,net等连接的管理）
		ConnectivityManager connectivityManager = (ConnectivityManager) activity
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// getActiveNetworkInfo returns null when no network is active, which is reported as
		// unavailable rather than dereferenced.
		NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
		if (networkInfo == null) {
			return false;
		}
		return networkInfo.isAvailable();
	}
	
	/**
	 *  获取屏幕尺寸
	 * @param context
	 * @return
	 */
	public static int[] getScreenSize(Context context) {
	    WindowManager wm = (WindowManager) context
	            .getSystemService(Context.WINDOW_SERVICE);
	    Display display = wm.getDefaultDisplay();
	    DisplayMetrics metric = new DisplayMetrics();
	    display.getMetrics(metric);
	    return new int[] {
                metric.widthPixels,
                metric.heightPixels};
	}
	
	public static boolean isExternalStorageMounted() 
	{
		return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
	}

	
	public static String getFileName(String path)
	{
		// Returns the base name without extension, so "/a/b/song.mp3" gives "song". A path with no
		// separator is returned whole, extension included, because removeExtension runs only
		// inside the branch.
		int last_sep = path.lastIndexOf(File.separator);
		if (last_sep != -1)
		{
			path = removeExtension( path.substring(last_sep+1, path.length()) );
		}
		return path;
	}
	
	public static String getDirectory(String path)
	{
		int last_sep = path.lastIndexOf(File.separator);
		// The trailing separator is kept, so "/a/b/song.mp3" gives "/a/b/". A path with no
		// separator comes back unchanged.
		if (last_sep != -1)
			path = path.substring(0, last_sep+1);
		return path;
	}
	
		
	public static String removeExtension(String filename)
	{
		// Cuts at the last dot anywhere in the string, so "a.tar.gz" becomes "a.tar"; a name with
		// no dot is returned unchanged.
		int last_sep = filename.lastIndexOf(".");
		if (last_sep != -1)
			filename = filename.substring(0, last_sep);
		return filename;		
	}
	

	public static String getFileExtension(String filename)
	{
		
		// Returns the text after the last dot in upper case, so "song.mp3" gives "MP3". With no
		// dot, the whole name is returned as given and is not upper-cased.
		int last_sep = filename.lastIndexOf('.');
		if (last_sep != -1)
			filename = filename.substring(last_sep+1).toUpperCase();
		return filename;
	
	}	
	
	public static void ensureDirectory(String strDir)
	{
		File fdir = new File(strDir);
		// mkdirs also creates any missing parent directories; its boolean result is not checked.
		if (!fdir.exists())
			fdir.mkdirs();		
	}
	
	public static boolean fileExists(String filename)
	{
		File f = new File(filename);
		return f.exists();
	}
	
	public static String renameWithoutExtension(String filename)
	{
		// The file on disk is renamed to the name without its extension, and that stripped name is
		// returned. The renameTo result is not checked, so the stripped name comes back either
		// way.
		int last_sep = filename.lastIndexOf('.');
		if (last_sep != -1)
		{
			File f = new File(filename);
								
			f.renameTo(new File(filename.substring(0, last_sep)));
			filename = filename.substring(0, last_sep);
		}
		
		return filename;
		
	}
	
	public static boolean deleteMediaFile(Context context, String fileName)
	{
		// 删除文件
		new File(fileName).delete();
		
        ContentResolver cr = context.getContentResolver();

        // 先查找文件在数据库中是否存在记录
        Cursor c = cr.query(
                MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                new String[] { MediaStore.Audio.Media._ID },
                MediaStore.Audio.Media.DATA + "=?",
                new String[] { fileName }, null);

        int id = -1;
        // Only the first matching row's id is used. If the id stays -1 there is no media-store
        // record, and the result is false although the file itself was deleted.
        while (c.moveToNext()) {
            id = c.getInt(0);
            break;
        }
        c.close();
        
        if (id == -1) return false;
        
        // 文件在数据库中有记录，尝试删除
        int n = cr.delete(ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, id), null, null);

        // True only when the media-store delete removed at least one row.
        if (n > 0) {
            return true;
        }

        return false;
	}
	

    public static String formatDuration(int nTime)
    {
    	String s = null;
    	// nTime is in milliseconds. Minutes wrap at 60 and hours are dropped: 3,725,000 ms becomes
    	// 3725 s, then minute 62 % 60 = 2 and second 5, giving "02:05".
    	if ( nTime == 0)
    		s = "00:00";
    	else
    	{
	    	int sec = nTime/1000;
	    	int min = (sec / 60) % 60;
	    	sec %= 60;
	    	s = ( (min > 9)? String.valueOf(min) : "0" + min) + ":" + 
	    		((sec > 9)? String.valueOf(sec) : "0" + sec);
    	}
    	return s;
    }
    
    /**
     * 将传入字符串转化为utf8编码
     * 
     * @param sSource
     * @return
     * @throws UnsupportedEncodingException
     */
    public String toUtf8String(String sSource) throws UnsupportedEncodingException {
        return new String(sSource.getBytes("UTF-8"));
    }
    
    /**
     * 将传入字符串转化为utf8编码
     * 
     * @param sSource
     * @return
     * @throws UnsupportedEncodingException
     */
    public String fromUtf8Bytes(String sSource) throws UnsupportedEncodingException {
        return new String(sSource.getBytes(), "UTF-8");
    }
    
    /**
     * 显示Toast
     * 
     * @param toast
     * @param context
     * @param sMessage
     * @return
     */
    public static Toast showToast(Toast toast, Context context, String sMessage) {
        // Passing back the returned Toast makes later calls replace its text instead of stacking
        // new toasts. A null toast makes a new short-duration one.
        if (toast == null) {
            toast = Toast.makeText(context, sMessage, Toast.LENGTH_SHORT);
        } else {
            toast.setText(sMessage);
        }
        toast.show();
        return toast;
    }
    
    
    /**
     * 格式化 字节为单位
     * 
     * @param byteCount
     * @return
     */
    public static String formatKilobytes(int byteCount) {
        // Two decimals in the default locale, so 1536 bytes gives "1.50".
        final float kilobytes = byteCount / 1024f;
        return String.format("%.2f", kilobytes);
    }

    /**
     * 格式化 字节为兆为单位
     * 
     * @param byteCount
     * @return
     */
    public static String formatMegabytes(int byteCount) {
        final float kilobytes = byteCount / 1024f;
        // Divides by 1024 twice, so 1,572,864 bytes becomes 1536 KB and then "1.50".
        final float megabytes = kilobytes / 1024f;
        return String.format("%.2f", megabytes);
    }
    
    
    /**
     * 获取外部存储路径
     * 
     * @return
     */
    public static String getExternalStoragePath() {
        return Environment.getExternalStorageDirectory().getPath();
    }
    
    /**
     * 返回百分比 字符串
     * 
     * @return
     */
    public static String formatPercent(int iTime, float fDuration) {
        float fPersent = iTime / fDuration;
        fPersent *= 100;
        // A whole result prints without decimals and any other result gets one decimal. For
        // example 30/60 gives 50.0, printed as "50", and 1/3 gives 33.333…, printed as "33.3".
        return String.valueOf(fPersent).endsWith(".0") ? String.valueOf((int) fPersent)
                : String.format("%.1f", fPersent);
    }
    
    
}
