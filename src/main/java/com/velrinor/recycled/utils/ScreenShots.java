/*
 * Redraws a chosen screen offscreen into a bitmap sized to the display and saves it as a PNG under
 * the external storage folder. It returns the saved path, or null when storage is missing or
 * writing fails.
 */
package com.velrinor.recycled.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Environment;
import android.view.Display;
import android.view.WindowManager;
import android.widget.Toast;

import com.velrinor.recycled.MainActivity;
import com.velrinor.recycled.MySurfaceView;
import com.velrinor.recycled.constant.colors;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Date;

public class ScreenShots {

	/**
	 * 在此处可自定义截屏时必须显示的页面，有利于提供更佳的用户分享体验
	 */
	public static String GetandSaveCurrentImage(int renderingMode) {
		// 获取当前窗口尺寸
		WindowManager windowManager = MainActivity.instance.getWindowManager();
		Display display = windowManager.getDefaultDisplay();
		int w = display.getWidth();
		int h = display.getHeight();
		// 制造一个画布，用于合成完整的图片
		Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bmp);// 制造viewBmp的画布
		canvas.drawColor(colors.backgroundColor);
		Paint p = MySurfaceView.paint;

		// Mode 2 draws the win screen and mode 5 draws gameRecy; any other value saves a plain
		// background.
		switch (renderingMode) {
		case 2:// 胜利界面
			MySurfaceView.gameWin.Draw(canvas, p);
			break;

		case 5:
			MySurfaceView.gameRecy.Draw(canvas, p);
			break;
		}
		// 开始存储截屏到SD卡

		String shareBmpPath = null;
		// Without mounted storage the helper vibrates and shows a toast, and null goes back to
		// Share, which reports the failure.
		if (getSDCardPath() == null) {
			return null;
		} else {
			String folderPath = getSDCardPath() + "/NumberRecycled/Screenshots";
			// The name uses the current time in milliseconds, so successive shots get distinct
			// files.
			String viewPicName = "/Screenshot_" + new Date().getTime() + ".png";

			try {
				File path = new File(folderPath); // 创建文件夹
				String filepath = folderPath + viewPicName; // 定义图片名
				File file = new File(filepath); // 创建图片
				if (!path.exists()) {
					path.mkdirs();
				}
				if (!file.exists()) {
					file.createNewFile();
				}
				FileOutputStream fos = new FileOutputStream(file); // 导入图片到手机里
				if (fos != null) {
					// PNG is lossless, so the quality argument has no effect on the output.
					bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
					fos.flush();
					fos.close();
					Toast.makeText(MainActivity.instance,
							"Screenshots save to " + folderPath,
							Toast.LENGTH_LONG).show();
				}
			} catch (Exception e) {
				// Any failure while creating or writing the file yields null instead of a path.
				e.printStackTrace();
				return null;
			}

			shareBmpPath = folderPath + viewPicName;
		}
		return shareBmpPath;
	}
	
	/**
	 * 判断SDCard是否存在[当没有外挂SD卡时，内置ROM也被识别为存在sd卡]
	 */
	private static String getSDCardPath() {
		String storagePath = null;
		// Returns the external storage directory only when its state is mounted; otherwise it
		// vibrates, toasts and returns null.
		boolean sdcardExist = Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED);
		if (sdcardExist) {
			storagePath = Environment.getExternalStorageDirectory().toString();
		} else {
			lVibrator.start(lVibrator.defaultTimeout);
			Toast.makeText(MainActivity.instance, "Error, SDCARD not found !",
					Toast.LENGTH_LONG).show();
		}
		return storagePath;
	}

}
