/*
 * Static helpers for an Android app that keep login, gesture-lock and first-launch state in two
 * private SharedPreferences files, and that turn raw server values into display text, drawable ids
 * and images. Data under KEY_CONFIG holds the account, the processed password, the token, the
 * auto-login flag and the last recorded version name; data under KEY_LOCK holds the gesture
 * string, the lock and fingerprint switches and two counters. Every setter writes with commit(),
 * so the value is on disk before the call returns. The gesture helpers share the nine-entry zi
 * table: getShu maps a character to its index, getPos builds the -1-filled selection array, and
 * getGestData turns that array into icons. The QR helpers encode text with ZXing, can overlay a
 * centred logo, and save the result to external storage and the media gallery.
 */
package com.telsabex;

import android.Manifest;
import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.hardware.fingerprint.FingerprintManagerCompat;
import android.text.TextUtils;

import com.telsabex.entity.ServiceGridBean;
import com.telsabex.ui.AccountActivity;
import com.telsabex.ui.FriendActivity;
import com.telsabex.ui.InvestmentActivity;
import com.telsabex.ui.LoanActivity;
import com.telsabex.ui.MessageActivity;
import com.telsabex.ui.RewardActivity;
import com.telsabex.ui.StatisticsActivity;
import com.telsabex.ui.ThreeOneActivity;
import com.telsabex.utils.MD5;
import com.telsabex.utils.Utils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Random;

public final class Config {

	private static final String KEY_TOKEN = "token";
	/**
	 * KEY_LOCK is used as the name of a preferences file, not as a key inside one; KEY_FINGER
	 * holds the same string.
	 */
	private static final String KEY_LOCK = "lock";
	private static final String KEY_FINGER = "lock";
	private static final String KEY_SHOUSHI = "shoushi";
	private static final String KEY_ACCOUNT = "account";
	private static final String KEY_PWD = "pwd";
	private static final String KEY_AUTO_LOGIN = "autoLogin";
	private static final String APP_Vcode = "app_code";
	private static final String KEY_NUM = "num";
	private static final String KEY_NUM1 = "num1";
	/**
	 * Stored in the lock file, so clearPassword resets this flag along with the gesture data.
	 */
	private static final String ACTITY518 = "518活动";

	private static final String KEY_IS_FIRST = "isFirst";

	private static final String KEY_OPEN = "isOpen";
	/**
	 * Names the preferences file for account, token, auto-login and first-launch data;
	 * clearAccoutAndPassword wipes everything in it.
	 */
	private static final String KEY_CONFIG = "appConfig";
	private static final String KEY_Finger_OPEN = "isOpen_finger";

	/**
	 * Every accessor goes through here, so all state lives in two private files named KEY_CONFIG
	 * and KEY_LOCK; MyApp.getInstance() must already be set.
	 */
	private static SharedPreferences getSharedPreferences(String key) {
		return MyApp.getInstance().getSharedPreferences(key, Context.MODE_PRIVATE);
	}

	//手势位置参数
	public static int[] pos = new int[] { -1, -1, -1, -1, -1, -1, -1, -1, -1 };
	//手势各位置对应的字
	public static String[] zi = {"皆", "临", "列", "者", "兵", "在", "斗", "阵", "前"};

	public static void setFirstOpenSoftWare(boolean isfirst) {
		SharedPreferences preferences = getSharedPreferences(KEY_CONFIG);
		preferences.edit().putBoolean(KEY_IS_FIRST, isfirst).commit();
	}

	/**
	 * Defaults to true, so every launch counts as the first until setFirstOpenSoftWare(false) is
	 * stored.
	 */
	public static boolean isFirstOpenSoftWare() {
		SharedPreferences preferences = getSharedPreferences(KEY_CONFIG);
		return preferences.getBoolean(KEY_IS_FIRST, true);
	}

	public static void setAutoLogin(boolean auto) {
		SharedPreferences preferences = getSharedPreferences(KEY_CONFIG);
		preferences.edit().putBoolean(KEY_AUTO_LOGIN, auto).commit();
	}

	/**
	 * If the package lookup fails, "0" is stored, which getFistActivity reads as "never recorded",
	 * so its check fires again on the next call.
	 */
	public static void setFistActivity() {
		String versionName = "0";
		try {
			// 获取packagemanager的实例
			PackageManager packageManager = MyApp.getInstance().getPackageManager();
			// getPackageName()是你当前类的包名，0代表是获取版本信息
			PackageInfo packInfo = packageManager.getPackageInfo(MyApp.getInstance().getPackageName(), 0);
			versionName = packInfo.versionName;
		} catch (Exception e) {
			e.printStackTrace();
		}
		SharedPreferences preferences = getSharedPreferences(KEY_CONFIG);
		preferences.edit().putString(APP_Vcode, versionName).commit();
	}

	/**
	 * Returns true at most once per installed version name, and only on API 23+ with fingerprint
	 * permission granted, fingerprint hardware present, a secure keyguard, at least one enrolled
	 * fingerprint and a logged-in user. For example, stored "1.2" with installed "1.3" returns
	 * true and records "1.3", so the next call returns false.
	 */
	public static boolean getFistActivity(Activity activity) {
		boolean first = false;
		if (Build.VERSION.SDK_INT >= 23) {
			FingerprintManagerCompat fingermanager = FingerprintManagerCompat.from(activity);
			KeyguardManager mKeyManager = (KeyguardManager) activity.getSystemService(Context.KEYGUARD_SERVICE);
			// Each empty branch is a failed precondition that leaves first as false.
			if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.USE_FINGERPRINT) != PackageManager.PERMISSION_GRANTED) {
			} else if (!fingermanager.isHardwareDetected()) {
			} else if (!mKeyManager.isKeyguardSecure()) {
			} else if (!fingermanager.hasEnrolledFingerprints()) {
			} else {
				SharedPreferences preferences = getSharedPreferences(KEY_CONFIG);
				if (MyApp.getInstance().getIsLogin()) {
					String Vcode = preferences.getString(APP_Vcode, "0");
					if (Vcode.equals("0")) {
						first = true;
						setFistActivity();
					} else {
						String versionName = "0";
						try {
							// 获取packagemanager的实例
							PackageManager packageManager = MyApp.getInstance().getPackageManager();
							// getPackageName()是你当前类的包名，0代表是获取版本信息
							PackageInfo packInfo = packageManager.getPackageInfo(MyApp.getInstance().getPackageName(), 0);
							versionName = packInfo.versionName;
						} catch (Exception e) {
							e.printStackTrace();
						}
						if (!versionName.equals(Vcode)) {
							first = true;
							setFistActivity();
						}
					}
				}
			}
		}


		return first;
	}

	/**
	 * Defaults to false when the key has never been written.
	 */
	public static boolean isAutoLogin() {
		return getSharedPreferences(KEY_CONFIG).getBoolean(KEY_AUTO_LOGIN, false);
	}

	public static boolean isOpen() {
		SharedPreferences sp = null;
		sp = getSharedPreferences(KEY_LOCK);
		return sp.getBoolean(KEY_OPEN, false);
	}

	public static void setOpen(boolean isOpen) {
		SharedPreferences sp;
		sp = getSharedPreferences(KEY_LOCK);
		SharedPreferences.Editor editor = sp.edit();
		editor.putBoolean(KEY_OPEN, isOpen);
		editor.commit();
	}

	/**
	 * Kept in the lock file under ACTITY518 and read back by isLongActivty, defaulting to false.
	 */
	public static void setLongActivty(boolean isOpen) {
		SharedPreferences sp;
		sp = getSharedPreferences(KEY_LOCK);
		SharedPreferences.Editor editor = sp.edit();
		editor.putBoolean(ACTITY518, isOpen);
		editor.commit();
	}

	public static boolean isLongActivty() {
		SharedPreferences sp = null;
		sp = getSharedPreferences(KEY_LOCK);
		return sp.getBoolean(ACTITY518, false);
	}

	/**
	 * Uses its own key, isOpen_finger, so the fingerprint switch is independent of the
	 * gesture-lock switch read by isOpen.
	 */
	public static boolean isOpenFinger() {
		return getSharedPreferences(KEY_LOCK).getBoolean(KEY_Finger_OPEN, false);
	}

	public static void setFinger(boolean isOpen) {
		SharedPreferences sp;
		sp = getSharedPreferences(KEY_LOCK);
		SharedPreferences.Editor editor = sp.edit();
		editor.putBoolean(KEY_Finger_OPEN, isOpen);
		editor.commit();
	}

	/**
	 * Returns null if no gesture was ever stored and "" after clearHeader, so callers must treat
	 * both as "no gesture".
	 */
	public static String getShoushi() {
		SharedPreferences sp = null;
		sp = getSharedPreferences(KEY_LOCK);
		return sp.getString(KEY_SHOUSHI, null);
	}

	public static void setNum1(int num) {
		SharedPreferences sp;
		sp = getSharedPreferences(KEY_LOCK);
		SharedPreferences.Editor editor = sp.edit();
		editor.putInt(KEY_NUM1, num);
		editor.commit();
	}

	/**
	 * Both counters default to 0 and are erased by clearPassword.
	 */
	public static int getNum1() {
		SharedPreferences sp = null;
		sp = getSharedPreferences(KEY_LOCK);
		return sp.getInt(KEY_NUM1, 0);
	}

	public static void setNum(int num) {
		SharedPreferences sp;
		sp = getSharedPreferences(KEY_LOCK);
		SharedPreferences.Editor editor = sp.edit();
		editor.putInt(KEY_NUM, num);
		editor.commit();
	}

	public static int getNum() {
		SharedPreferences sp = null;
		sp = getSharedPreferences(KEY_LOCK);
		return sp.getInt(KEY_NUM, 0);
	}

	/**
	 * The gesture string is stored exactly as given, under the same key that getShoushi reads.
	 */
	public static void setPassword(String value) {
		SharedPreferences sp = null;
		sp = getSharedPreferences(KEY_LOCK);
		SharedPreferences.Editor editor = sp.edit();
		editor.putString(KEY_SHOUSHI, value);
		editor.commit();
	}

	/**
	 * 清除手势密码
	 */
	public static void clearPassword() {
		// clear() empties the whole lock file, so the lock and fingerprint switches, both counters
		// and the ACTITY518 flag are reset too, not only the gesture.
		SharedPreferences sp = null;
		sp = getSharedPreferences(KEY_LOCK);
		SharedPreferences.Editor editor = sp.edit();
		editor.clear();
		editor.commit();
	}

	/**
	 * Unlike clearPassword, this keeps the counters and the fingerprint switch; it only blanks the
	 * gesture and turns the lock off.
	 */
	public static void clearHeader() {
		SharedPreferences sp = null;
		sp = getSharedPreferences(KEY_LOCK);
		SharedPreferences.Editor editor = sp.edit();
		editor.putString(KEY_SHOUSHI, "");
		editor.putBoolean(KEY_OPEN, false);
		editor.commit();
	}

	public static String getAccount() {
		return getSharedPreferences(KEY_CONFIG).getString(KEY_ACCOUNT, "");
	}

	public static String getPassword() {
		return getSharedPreferences(KEY_CONFIG).getString(KEY_PWD, "");
	}

	/**
	 * The password goes through MD5.md5Encryption before storage, so getPassword returns that
	 * method's output, not the typed text.
	 */
	public static void setAccoutAndPassword(String account, String pwd) {
		SharedPreferences preferences = getSharedPreferences(KEY_CONFIG);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString(KEY_ACCOUNT, account);
		editor.putString(KEY_PWD, MD5.md5Encryption(pwd));
		editor.commit();
	}

	public static void setToken(String token) {
		SharedPreferences preferences = getSharedPreferences(KEY_CONFIG);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString(KEY_TOKEN, token);
		editor.commit();
	}

	public static String getToken() {
		return getSharedPreferences(KEY_CONFIG).getString(KEY_TOKEN, "");
	}

	/**
	 * Clears the whole config file, including the token, the auto-login flag, the first-launch
	 * flag and the stored version name. The next isFirstOpenSoftWare call therefore returns true,
	 * and getFistActivity can fire again.
	 */
	public static void clearAccoutAndPassword() {
		SharedPreferences preferences = getSharedPreferences(KEY_CONFIG);
		SharedPreferences.Editor editor = preferences.edit();
		editor.clear();
		editor.commit();
	}

	public static void setAccout(String accout) {
		SharedPreferences preferences = getSharedPreferences(KEY_CONFIG);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString(KEY_ACCOUNT, accout);
		editor.commit();
	}

	/**
	 * Types other than Integer, String, Boolean, Float and Long, including null, are skipped, and
	 * the commit then writes nothing new.
	 */
	public static void savePerefernce(String key, Object obj) {
		SharedPreferences preferences = getSharedPreferences(KEY_CONFIG);
		SharedPreferences.Editor editor = preferences.edit();
		if (obj instanceof Integer) {
			Integer j = (Integer) obj;
			editor.putInt(key, j);
		} else if (obj instanceof String) {
			String j = (String) obj;
			editor.putString(key, j);
		} else if (obj instanceof Boolean) {
			Boolean j = (Boolean) obj;
			editor.putBoolean(key, j);
		} else if (obj instanceof Float) {
			Float j = (Float) obj;
			editor.putFloat(key, j);
		} else if (obj instanceof Long) {
			Long j = (Long) obj;
			editor.putLong(key, j);
		}

		editor.commit();
	}

	/**
	 * Prefix that getRandomNum puts in front of its random digits.
	 */
	public static String platmoneymore = "p145";
	public static String smsCode = "10690000000001";
	public static String publicKey = "PublicKey";
	public static String lthj = "lantingheijian.TTF";
	/**
	 * my_content and my_image are parallel arrays: entry i of one belongs with entry i of the
	 * other, and getMyData pairs them by index.
	 */
	public static String[] my_content = { "账户资产", "资金统计", "交易明细", "我的投资", "我的借款", "奖励管理", "我的消息", "邀请好友", "银行卡管理" };
	public static int[] my_image = { R.mipmap.my_zhanghuzichan, R.mipmap.my_zijintongji, R.mipmap.my_jiaoyimingxi, R.mipmap.my_wodetouzi,
			R.mipmap.my_wodejiekuan, R.mipmap.my_jiangli, R.mipmap.my_wodexiaoxi, R.mipmap.my_yaoqinghaoyou, R.mipmap.my_yinhangka };
	public static Class[] act = new Class[] { AccountActivity.class, StatisticsActivity.class, InvestmentActivity.class, LoanActivity.class,
			RewardActivity.class, MessageActivity.class, FriendActivity.class, ThreeOneActivity.class };

	/**
	 * Pixel size used by getImage for both the QR matrix and the bitmap.
	 */
	public static int QR_WIDTH = 150;
	public static int QR_HEIGHT = 150;

	/**
	 * Builds the prefix plus ten digits from 0 to 9, e.g. "p145" followed by ten digits, 14
	 * characters in total.
	 */
	public static String getRandomNum() {
		String str = null;
		try {
			Random r = new Random();
			StringBuffer ranNum = new StringBuffer();
			ranNum.append(platmoneymore);
			for (int i = 0; i < 10; i++) {
				ranNum.append(Integer.toString(r.nextInt(10)));
			}
			str = ranNum.toString();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return str;
	}

	/**
	 * The buffer is sized from available() and filled by a single read, then decoded as UTF-8; any
	 * exception, such as a missing asset, yields "".
	 */
	public static String getJson(String fileName) {

		//将assets中的文件读成字符串
		String json;
		try {
			InputStream is = MyApp.getInstance().getAssets().open(fileName);
			int size = is.available();
			byte[] buffer = new byte[size];
			is.read(buffer);
			is.close();
			json = new String(buffer, "utf-8");
		} catch (Exception e) {
			e.printStackTrace();
			json = "";
		}
		return json;
	}

	/**
	 * Returns "" for null, empty or "null"; otherwise prints the value with two decimals after a
	 * yuan sign, e.g. "3.5" becomes "¥3.50". Non-numeric text throws NumberFormatException.
	 */
	public static String getDoubleString(String number) {

		String names = "";
		if (!TextUtils.isEmpty(number) && !"null".equals(number)) {
			names = "¥" + String.format("%.2f", Double.valueOf(number));
		}
		return names;
	}

	/**
	 * Returns null for null or empty input and when ZXing throws WriterException; otherwise
	 * encodes the text as UTF-8 into a QR_WIDTH by QR_HEIGHT bitmap.
	 */
	public static Bitmap getImage(String str) {

		try {
			//判断输入字符是否为空
			if (str != null && !"".equals(str) && str.length() >= 1) {
				Hashtable<EncodeHintType, String> hst = new Hashtable<EncodeHintType, String>();
				hst.put(EncodeHintType.CHARACTER_SET, "utf-8");//编码
				QRCodeWriter writer = new QRCodeWriter();//自带的扩展QRcode生成的write方法
				//生成二维码矩阵信息
				BitMatrix matrix = writer.encode(str, BarcodeFormat.QR_CODE, QR_WIDTH, QR_HEIGHT, hst);
				//定义数组长度为二维码宽度*二维码高度，用于记录矩阵中像素信息
				int[] pixels = new int[QR_WIDTH * QR_HEIGHT];
				// Pixels are laid out row by row at y * QR_WIDTH + x, e.g. x=3, y=2 gives index
				// 303 with width 150; dark modules become opaque black and the rest opaque white.
				for (int y = 0; y < QR_HEIGHT; y++) {//从行开始迭代矩阵
					for (int x = 0; x < QR_WIDTH; x++) {//迭代列
						if (matrix.get(x, y)) {//如果有黑块点，记录信息
							pixels[y * QR_WIDTH + x] = 0xff000000;//记录黑块信息
						} else {
							pixels[y * QR_WIDTH + x] = 0xffffffff;
						}
					}
				}
				Bitmap mBitmap = Bitmap.createBitmap(QR_WIDTH, QR_HEIGHT, Bitmap.Config.ARGB_8888);
				//通过像素数组生成bitmap
				mBitmap.setPixels(pixels, 0, QR_WIDTH, 0, 0, QR_WIDTH, QR_HEIGHT);
				return mBitmap;
			}
		} catch (WriterException e) {
			e.printStackTrace();
			return null;
		}
		return null;
	}

	/**
	 * Does nothing for a null bitmap. The file is named by the current millisecond time and
	 * written as JPEG at quality 100; if writing fails, the method returns without touching the
	 * gallery or showing the toast.
	 */
	public static void saveImage(Context context, Bitmap bmp) {
		if (bmp != null) {
			// 首先保存图片
			File appDir = new File(Environment.getExternalStorageDirectory(), "Boohee");
			if (!appDir.exists()) {
				appDir.mkdir();
			}
			String fileName = System.currentTimeMillis() + ".jpg";
			File file = new File(appDir, fileName);
			try {
				FileOutputStream fos = new FileOutputStream(file);
				bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
				fos.flush();
				fos.close();
			} catch (FileNotFoundException e) {
				e.printStackTrace();
				return;
			} catch (IOException e) {
				e.printStackTrace();
				return;
			}

			// 其次把文件插入到系统图库
			try {
				// A failure to insert into MediaStore is only printed, and the scan broadcast and
				// the success toast still follow.
				MediaStore.Images.Media.insertImage(context.getContentResolver(),
						file.getAbsolutePath(), fileName, null);
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			}
			// 最后通知图库更新
			context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
					Uri.parse("file://" + Environment.getExternalStorageDirectory())));
			Utils.getInstance().toast("保存成功");
		}
	}

	/**
	 * null gives "0". Values below 10000, or not an exact multiple of 10000, use Double's own
	 * text, e.g. 12500.0 gives "12500.0". Exact multiples are divided and their decimals cut, e.g.
	 * 30000.0 gives "3.0", then "3", then "3万".
	 */
	public static String getNumber(Double number) {
		String count = "0";
		if (number == null) {
			count = "0";
		} else if (number < 10000 || (number % 10000 != 0)) {
			count = String.valueOf(number);
		} else if (number % 10000 == 0) {
			if (number % 10000 == 0) {
				count = String.valueOf(number / 10000);
				if (count.contains(".0") || count.contains(".00")) {
					count = count.substring(0, count.indexOf("."));
				}
				count = count + "万";
			}
		}
		return count;
	}

	/**
	 * Slots 0 to 8 map to def_yuan1 and anything else, such as the -1 placeholder, maps to
	 * def_yuan, so the result has one icon per input entry in the same order.
	 */
	public static List<Integer> getGestData(int[] pos) {
		List<Integer> datas = new ArrayList<>();
		for (int i = 0; i < pos.length; i++) {
			switch (pos[i]) {
				case 0:
					datas.add(R.mipmap.def_yuan1);
					break;
				case 1:
					datas.add(R.mipmap.def_yuan1);
					break;
				case 2:
					datas.add(R.mipmap.def_yuan1);
					break;
				case 3:
					datas.add(R.mipmap.def_yuan1);
					break;
				case 4:
					datas.add(R.mipmap.def_yuan1);
					break;
				case 5:
					datas.add(R.mipmap.def_yuan1);
					break;
				case 6:
					datas.add(R.mipmap.def_yuan1);
					break;
				case 7:
					datas.add(R.mipmap.def_yuan1);
					break;
				case 8:
					datas.add(R.mipmap.def_yuan1);
					break;
				default:
					datas.add(R.mipmap.def_yuan);
					break;
			}
		}
		return datas;
	}

	/**
	 * null src gives null, a null logo returns src unchanged, a zero-sized src gives null and a
	 * zero-sized logo returns src; on an exception during drawing the result is null.
	 */
	public static Bitmap addLogo(Bitmap src, Bitmap logo) {
		if (src == null) {
			return null;
		}
		if (logo == null) {
			return src;
		}
		int srcWidth = src.getWidth();
		int srcHeight = src.getHeight();
		int logoWidth = logo.getWidth();
		int logoHeight = logo.getHeight();
		if (srcWidth == 0 || srcHeight == 0) {
			return null;
		}
		if (logoWidth == 0 || logoHeight == 0) {
			return src;
		}
		// Scales the logo to one fifth of the source width, e.g. a 150-pixel source with a
		// 50-pixel logo gives 0.6, so the logo is drawn 30 pixels wide.
		float scaleFactor = srcWidth * 1.0f / 5f / logoWidth;
		Bitmap bitmap = Bitmap
				.createBitmap(srcWidth, srcHeight, Bitmap.Config.ARGB_8888);
		try {
			Canvas canvas = new Canvas(bitmap);
			canvas.drawBitmap(src, 0, 0, null);
			// Scaling about the centre, while placing the logo at centred unscaled coordinates,
			// keeps the logo's centre on the bitmap's centre after scaling.
			canvas.scale(scaleFactor, scaleFactor, srcWidth / 2, srcHeight / 2);
			canvas.drawBitmap(logo, (srcWidth - logoWidth) / 2,
					(srcHeight - logoHeight) / 2, null);
			canvas.save(Canvas.ALL_SAVE_FLAG);
			canvas.restore();
		} catch (Exception e) {
			bitmap = null;
			e.getStackTrace();
		}
		return bitmap;
	}

	/**
	 * Makes one bean per my_content entry, taking the image at the same index from my_image.
	 */
	public static List<ServiceGridBean> getMyData() {
		List<ServiceGridBean> datas = new ArrayList<>();
		for (int i = 0; i < my_content.length; i++) {
			ServiceGridBean bean = new ServiceGridBean();
			bean.setContent(my_content[i]);
			bean.setImage(my_image[i]);
			datas.add(bean);

		}
		return datas;
	}

	/**
	 * Returns true only when an active network reports both isConnected() and state CONNECTED; any
	 * exception is swallowed and gives false.
	 */
	public static boolean checkNet(Context context) {
		try {
			ConnectivityManager connectivity = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			if (connectivity != null) {

				NetworkInfo info = connectivity.getActiveNetworkInfo();
				if (info != null && info.isConnected() && info.getState() == NetworkInfo.State.CONNECTED) {
					return true;
				}
			}
		} catch (Exception e) {
		}
		return false;
	}

	// int转字符串
	public static String getStr(int value) {
		return String.valueOf(value);
	}

	/**
	 * Maps 0 to GET, 1 to POST, 2 to PUT and 3 to DELETE; any other code gives "".
	 */
	public static String getHttp(int type) {
		String data = "";
		if (type == 2) {
			data = "PUT";
		} else if (type == 3) {
			data = "DELETE";
		} else if (type == 0) {
			data = "GET";
		} else if (type == 1) {
			data = "POST";
		}
		return data;
	}

	/**
	 * Prefixes each argument with a slash, e.g. getUri("user", 5) gives "/user/5"; no arguments
	 * give "", and a null argument is appended as "null".
	 */
	public static String getUri(Object... strs) {
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < strs.length; i++) {
			sb.append("/");
			sb.append(strs[i]);
		}
		return sb.toString();
	}

	/**
	 * "0" selects the b list and any other string the a list; a null argument throws
	 * NullPointerException.
	 */
	public static String getType(String type) {
		String str = "a1,a2,a3,a4,a5";
		if (type.equals("0")) {
			str = "b1,b2,b3,b4,b5";
		}
		return str;
	}

	/**
	 * String.valueOf turns a null object into "null", so null, "null" and "" all give "0";
	 * anything else returns its string form.
	 */
	public static String getdata(Object strs) {
		String str = "0";
		if ("null".equals(String.valueOf(strs)) || TextUtils.isEmpty(String.valueOf(strs))) {
			str = "0";
		} else {
			str = TextUtils.isEmpty(String.valueOf(strs)) ? "0" : String.valueOf(strs);

		}
		return str;
	}

	/**
	 * Code "4" and code "5" have their own labels; any other value, including null, gets the
	 * unknown-method label.
	 */
	public static String getReply(String strs) {
		String str = "未知还款方式";
		if ("4".equals(strs)) {
			str = "每月到期还本";
		} else if ("5".equals(strs)) {
			str = "一次性还款";
		}
		return str;
	}

	/**
	 * Treats the string as epoch milliseconds and formats it in the device's default time zone;
	 * non-numeric text throws NumberFormatException, while empty or "null" gives "".
	 */
	public static String getTime(String str) {
		String dataString = "";
		if (!TextUtils.isEmpty(str) && !"null".equals(str)) {
			SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
			dataString = format.format(Long.valueOf(str));
		}
		return dataString;
	}

	/**
	 * Same as getTime, but with dots between the year, month and day.
	 */
	public static String getTime1(String str) {
		String dataString = "";
		if (!TextUtils.isEmpty(str) && !"null".equals(str)) {
			SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd");
			dataString = format.format(Long.valueOf(str));
		}
		return dataString;
	}

	/**
	 * Only a null reference is replaced, by a new zero; any other value is returned as the same
	 * instance.
	 */
	public static BigDecimal getBig(BigDecimal data) {
		BigDecimal big = data;
		if (data == null || data.equals(null) || "null".equals(data)) {
			big = new BigDecimal("0");
		}
		return big;
	}

	/**
	 * Unboxes the value, with null giving 0.
	 */
	public static int getInt(Integer data) {
		int big = 0;
		if (data == null || "null".equals(data)) {
			big = 0;
		} else {
			big = data;
		}
		return big;
	}

	/**
	 * null, empty and the literal "null" all give "0"; other text is returned unchanged.
	 */
	public static String getString(String data) {
		String big = "0";
		if (TextUtils.isEmpty(data) || "null".equals(data)) {
			big = "0";
		} else {
			big = data;
		}
		return big;
	}

	/**
	 * Status codes 0 to 3 each map to a drawable; any other code gives 0, which is not a valid
	 * resource id.
	 */
	public static int getResource(int i) {
		int resouse = 0;
		if (i == 0) {
			resouse = R.mipmap.weishiyong;
		} else if (i == 1) {
			resouse = R.mipmap.yishiyong;
		} else if (i == 2) {
			resouse = R.mipmap.yishixiao;
		} else if (i == 3) {
			resouse = R.mipmap.weijihuo;
		}
		return resouse;
	}

	//手机号中间四位用*号隐藏
	public static String getPhone(String phone) {
		// Keeps characters 0 to 2 and everything from index 7 on, e.g. "abcdefghijk" becomes
		// "abc****hijk"; input shorter than 7 characters throws StringIndexOutOfBoundsException.
		return phone.substring(0, 3) + "****" + phone.substring(7, phone.length());
	}

	public static void print(String tag, String string) {

		// Writes to standard output with a fixed separator between tag and message.
		System.out.println(tag + "++++++++" + string);
	}

	//手势排的参数
	public static int[] getPos(String position) {

		// Accepts text such as "[临, 者]": it removes the brackets, splits on commas, maps each
		// trimmed character through getShu and sets pos[m] = m. That example gives {-1, 1, -1, 3,
		// -1, -1, -1, -1, -1}; the stroke order is lost, and unknown characters mark slot 0.
		int[] pos = new int[] { -1, -1, -1, -1, -1, -1, -1, -1, -1 };
		if (!TextUtils.isEmpty(position)) {
			String ss = position;
			if (ss.contains("[")) {
				ss = ss.replace("[", "");
			}
			if (ss.contains("]")) {
				ss = ss.replace("]", "");
			}

			//截取手势参数排列
			String[] ravens = ss.split(",");
			for (int i = 0; i < ravens.length; i++) {

				int m = getShu(ravens[i].trim());
				Config.print("dkkdkkd", m + "==");
				pos[m] = m;
			}
		}
		return pos;
	}

	/**
	 * Linear search over zi; a character that is not found returns 0, the same as the first entry.
	 */
	public static int getShu(String str) {


		int pos = 0;
		for (int i = 0; i < zi.length; i++) {
			if (zi[i].equals(str)) {
				pos = i;

				break;
			}
		}
		return pos;
	}

	/**
	 * key picks the plain drawable and false picks the "_t" variant. Code "7" and every unlisted
	 * code share the same default pair, and a null bankCode throws NullPointerException.
	 */
	public static int getIcon(String bankCode, boolean key) {
		int bankdrawble = R.mipmap.zgjsyh;
		if (bankCode.equals("1")) {
			if (key) {
				bankdrawble = R.mipmap.zgyh;
			} else {
				bankdrawble = R.mipmap.zgyh_t;
			}
		} else if (bankCode.equals("2")) {
			if (key) {
				bankdrawble = R.mipmap.zggsyh;
			} else {
				bankdrawble = R.mipmap.zggsyh_t;
			}
		} else if (bankCode.equals("5")) {
			if (key) {
				bankdrawble = R.mipmap.gfyh;
			} else {
				bankdrawble = R.mipmap.gfyh_t;
			}
		} else if (bankCode.equals("7")) {
			if (key) {
				bankdrawble = R.mipmap.zgjsyh;
			} else {
				bankdrawble = R.mipmap.zgjsyh_t;
			}
		} else if (bankCode.equals("8")) {
			if (key) {
				bankdrawble = R.mipmap.shpfyh;
			} else {
				bankdrawble = R.mipmap.shpfyh_t;
			}
		} else if (bankCode.equals("10")) {
			if (key) {
				bankdrawble = R.mipmap.zsyh;
			} else {
				bankdrawble = R.mipmap.zsyh_t;
			}
		} else if (bankCode.equals("11")) {
			if (key) {
				bankdrawble = R.mipmap.zgyzcxyh;
			} else {
				bankdrawble = R.mipmap.zgyzcxyh_t;
			}
		} else if (bankCode.equals("12")) {
			if (key) {
				bankdrawble = R.mipmap.msyh;
			} else {
				bankdrawble = R.mipmap.msyh_t;
			}
		} else if (bankCode.equals("13")) {
			if (key) {
				bankdrawble = R.mipmap.xyyh;
			} else {
				bankdrawble = R.mipmap.xyyh_t;
			}
		} else if (bankCode.equals("17")) {
			if (key) {
				bankdrawble = R.mipmap.zxyh;
			} else {
				bankdrawble = R.mipmap.zxyh_t;
			}
		} else if (bankCode.equals("18")) {
			if (key) {
				bankdrawble = R.mipmap.hxyh;
			} else {
				bankdrawble = R.mipmap.hxyh_t;
			}
		} else if (bankCode.equals("19")) {
			if (key) {
				bankdrawble = R.mipmap.zggdyh;
			} else {
				bankdrawble = R.mipmap.zggdyh_t;
			}
		} else if (bankCode.equals("21")) {
			if (key) {
				bankdrawble = R.mipmap.shyh;
			} else {
				bankdrawble = R.mipmap.shyh_t;
			}
		} else if (bankCode.equals("24")) {
			if (key) {
				bankdrawble = R.mipmap.hzyh;
			} else {
				bankdrawble = R.mipmap.hzyh_t;
			}
		} else if (bankCode.equals("25")) {
			if (key) {
				bankdrawble = R.mipmap.nbyh;
			} else {
				bankdrawble = R.mipmap.nbyh_t;
			}
		} else if (bankCode.equals("28")) {
			if (key) {
				bankdrawble = R.mipmap.zgpa;
			} else {
				bankdrawble = R.mipmap.zgpa_t;
			}
		} else {
			if (key) {
				bankdrawble = R.mipmap.zgjsyh;
			} else {
				bankdrawble = R.mipmap.zgjsyh_t;
			}
		}
		return bankdrawble;
	}
}
