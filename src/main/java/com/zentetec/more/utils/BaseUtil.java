package com.zentetec.more.utils;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import java.util.regex.Pattern;

/**
 * 功能：通用工具（卡号掩码、屏幕尺寸、正则、单位换算）
 */
public class BaseUtil {

	/**
	 * Masks a card number, keeping the first four and the last four characters, e.g.
	 * "6222000011112222" gives "6222********2222". Numbers of eight characters or fewer are
	 * returned as they are.
	 * @param cardno	卡号
	 * @return 带星号的卡号
	 */
	public static String asteriskCardno(String cardno) {
		// A null number, or one of eight characters or fewer, comes back unchanged, so "12345678"
		// is shown in full.
		if (cardno == null || cardno.length() <= 8) {
			return cardno;
		}
		StringBuilder builder = new StringBuilder(cardno.substring(0, 4));
		// One star for each character between the first four and the last four, e.g. a 19-digit
		// number gets 11 stars.
		for (int i = 4; i < cardno.length() - 4; i++) {
			builder.append('*');
		}
		builder.append(cardno.substring(cardno.length() - 4));
		return builder.toString();
	}

	/**
	 * Screen size in pixels.
	 * @param context	上下文
	 * @return {width, height}
	 */
	public static int[] getScreenSize(Context context) {
		WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics metrics = new DisplayMetrics();
		manager.getDefaultDisplay().getMetrics(metrics);
		return new int[] { metrics.widthPixels, metrics.heightPixels };
	}

	/**
	 * Screen size as "width*height" in pixels, e.g. "480*800", the form of the entries of
	 * R.array.screensize.
	 * @param activity	当前活动
	 * @return 屏幕尺寸串
	 */
	public static String getScreenSizeString(Activity activity) {
		int[] size = getScreenSize(activity);
		return size[0] + "*" + size[1];
	}

	/**
	 * Whether the whole string matches the regular expression; null never matches.
	 * @param str	待检查的串
	 * @param regex	正则表达式
	 * @return 是否匹配
	 */
	public static boolean regexString(String str, String regex) {
		// The pattern is compiled on every call. matches() needs the whole string to match, not
		// just a part of it.
		return str != null && Pattern.compile(regex).matcher(str).matches();
	}

	/**
	 * Converts dp to pixels, rounded.
	 * @param context	上下文
	 * @param dpValue	dp值
	 * @return 像素值
	 */
	public static int dip2px(Context context, float dpValue) {
		float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before the cast rounds to the nearest pixel for positive values, e.g. 3dp at
		// density 1.5 gives 4.5 + 0.5, which is 5. Negative values are rounded toward zero
		// instead.
		return (int) (dpValue * scale + 0.5f);
	}
}
