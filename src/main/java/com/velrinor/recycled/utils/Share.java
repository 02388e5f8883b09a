/*
 * Shares the current screen. share captures the screen for the given rendering mode through
 * ScreenShots, appends the constant address to the intro string resource and, on success, offers
 * both to other apps; a null path shows a failure toast instead.
 */
package com.velrinor.recycled.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.velrinor.recycled.MainActivity;
import com.velrinor.recycled.R;

import java.io.File;

// 应用分享
public class Share {
	private static final String addrUri = "http://share.example/app";

	public static void share( int renderingMode) {
		String bmpPath = ScreenShots.GetandSaveCurrentImage(renderingMode);
		String addr = MainActivity.instance.getResources().getString(R.string.intro) + addrUri;
		if (bmpPath != null) {
			SharePhoto(bmpPath, addr, MainActivity.instance);
		} else {
			Toast.makeText(MainActivity.instance, "Share the failure !",  Toast.LENGTH_SHORT).show();
		}
	}


	/**
	 * 使用Intent.ACTION_SEND向其他应用发送图片和文字，
	 * 最后用startActivity（...）打开选择器
	 */
	public static void SharePhoto(String photoUri, String addr,Activity activity) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		File file = new File(photoUri);
		intent.setType("image/*");
		intent.putExtra(Intent.EXTRA_TEXT, addr);
		intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
		activity.startActivity(Intent.createChooser(intent, activity.getTitle()));
	}
}
