/*
 * Collects UI, formatting and app-routing helpers, split between instance methods on a lazily
 * created singleton and static methods. The singleton keeps three cached Toast objects, so
 * repeated toasts reuse one view instead of stacking. Qiniu uploads run on a worker thread and
 * report through QiniuCallBack. Push texts are parsed for an id and routed to WebJSActivity, and
 * getUrl fetches a link through HttpUtils before answering a pending WebView JavaScript dialog.
 */
package com.telsabex.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.JsResult;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.telsabex.Config;
import com.telsabex.MyApp;
import com.telsabex.R;
import com.telsabex.api.API;
import com.telsabex.api.MangerAction;
import com.telsabex.entity.Tang_Bean;
import com.telsabex.ui.WebJSActivity;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;
import org.xutils.image.ImageOptions;

/**
 * getInstance creates the single instance on first use, without locking; the static methods need
 * no instance.
 */
public final class Utils {
	private static Utils instance = null;

	public static Utils getInstance() {
		if (instance == null) {
			instance = new Utils();
		}
		return instance;
	}

	/**
	 * 验证数值是否在范围内
	 */
	public boolean rangeInDefined(long current, long min, long max) {
		// The maximum of min and current equals the minimum of current and max exactly when min <=
		// current <= max, bounds included: min 1, max 10, current 5 gives 5 == 5, current 12 gives
		// 12 != 10. With min > max it is false for every current.
		return Math.max(min, current) == Math.min(current, max);
	}

	/**
	 * One Toast is kept so a new message replaces the text of the one on screen rather than
	 * queuing another.
	 */
	private Toast mToast;

	public void toast(String msg) {
		if (mToast == null) {
			mToast = Toast.makeText(MyApp.getInstance(), msg, Toast.LENGTH_LONG);
		} else {
			mToast.setText(msg);
		}
		mToast.show();
	}

	public void toast(int resourceId) {
		this.toast(MyApp.getInstance().getResources().getString(resourceId));
	}

	public static String MessageFid(int resourceId) {
		return MyApp.getInstance().getResources().getString(resourceId);
	}

	private Toast mToasts;

	public void toasts(int Id) {
		// The view is built only on the first call, so the image chosen then is shown on every
		// later call, whatever Id is passed.
		if (mToasts == null) {
			mToasts = new Toast(MyApp.getInstance());
			ImageView mImageView = new ImageView(MyApp.getInstance());
			mImageView.setBackgroundResource(Id);
			mToasts.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
			mToasts.setDuration(Toast.LENGTH_LONG);
			mToasts.setView(mImageView);
		}
		mToasts.show();
	}

	private Toast mToast1;

	public void toastText(int Id) {
		// As with toasts, the layout and its text are set once; later calls show the first text
		// again, whatever Id is passed.
		if (mToast1 == null) {
			mToast1 = new Toast(MyApp.getInstance());
			View v = View.inflate(MyApp.getInstance(),
					R.layout.toast_text, null);
			TextView mtextView = (TextView) v.findViewById(R.id.txtView);
			mtextView.setText(Id);
			mToast1.setGravity(Gravity.TOP, 0, 30);
			mToast1.setDuration(Toast.LENGTH_SHORT);
			mToast1.setView(v);
		}
		mToast1.show();
	}

	public void forTextViewAddMiddleLine(TextView tv) {
		tv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
	}

	public void forbidScollViewToBottom(ScrollView sv) {
		// The ScrollView takes focus before its children, so a child gaining focus does not scroll
		// it. The touch listener moves focus to the view and returns false, leaving normal touch
		// scrolling in place.
		sv.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
		sv.setFocusable(true);
		sv.setFocusableInTouchMode(true);
		sv.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				v.requestFocusFromTouch();
				return false;
			}
		});
	}



	/**
	 * 获取当前系统时间
	 */
	public String getCurrentTime(String format) {
		java.util.Date date = new java.util.Date();
		// Formats with the default locale and time zone; the no-argument form uses a pattern with
		// two spaces between date and time.
		java.text.SimpleDateFormat sdf = new java.text.SimpleDateFormat(format,
				java.util.Locale.getDefault());
		String currentTime = sdf.format(date);
		return currentTime;
	}

	public String getCurrentTime() {
		return getCurrentTime("yyyy-MM-dd  HH:mm:ss");
	}



	/**
	 * 还款方式的转换
	 */
	public String getString(int type) {
		// Repayment type codes 2, 4 and 5 map to their labels; every other code gets "未知".
		return (type == 2) ? "按月分期还款" : (type == 4) ? "每月还息到期还本" : (type == 5) ? "一次性还款"
				: "未知";
	}




	/**
	 * 七牛上传
	 * 
	 * @param filename
	 * @param key
	 * @param token
	 */
	public static void QiNiuUP(final String filename, final String key,
			final String token, final QiniuCallBack callBack) {
		/**
		 * 七牛文件上传
		 */
		new Thread() {// 开启子线程
			@Override
			public void run() {

				// Runs off the main thread; Qiniu hands its answer to the main thread, and so does
				// the missing network below.
				if (Config.checkNet(MyApp.getInstance())) {// 能够访问互联网
					// The app's shared upload manager sends filename as the file, stored under key
					// and authorized by token, with no upload options.
					MyApp.getInstance().getUpdate()
							.put(filename.toString(), key, token,
									new UpCompletionHandler() {
										@Override
										public void complete(String key,
												ResponseInfo info,
												JSONObject res) {
											/**
											 * res s返回的json格式的数据
											 * 
											 */
											System.out.println("qiniu" + key
													+ ",\r\n " + info + ",\r\n "
													+ res);
											// Only info.isOK() decides the branch; Success
											// receives Qiniu's JSON reply, while Failure carries
											// no detail.
											if (info.isOK()) {
												callBack.Success(res);
											} else {
												callBack.Failure();
											}
										}
									}, null);
				} else {
					new Handler(Looper.getMainLooper()).post(new Runnable() {
						@Override
						public void run() {
							callBack.Failure();
						}
					});
				}
			}
		}.start();
	}

	/** 七牛回调 **/
	public interface QiniuCallBack {
		/**
		 * Failure covers both a rejected upload and having no network at all.
		 */
		void Success(JSONObject jsonObject);

		void Failure();
	}


	/** 根据手机的分辨率从 dp 的单位 转成为 px(像素) **/
	public static int dip2px(Context context, float dpValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before the truncating cast rounds to nearest: 10.3 dp at density 3.0 gives
		// 31.4, so 31 px; px2dip turns 50 px at density 3.0 into 17.17, so 17.
		return (int) (dpValue * scale + 0.5f);
	}

	/** 根据手机的分辨率从 px(像素) 的单位 转成为 dp **/
	public static int px2dip(Context context, float pxValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (pxValue / scale + 0.5f);
	}

	/**
	 * 细节调整
	 */
	public static String proSize(String str) {
		// 保留两位小数
		double dd = Double.parseDouble(str);
		// "#.##" keeps at most two decimals and drops trailing zeros: "3.456" gives "3.46", "5.00"
		// gives "5". Non-numeric input makes parseDouble throw.
		DecimalFormat df = new DecimalFormat("#.##");
		return df.format(dd);
	}

	/**
	 * 格式化金额数据，保留两位小数并带千位分隔符
	 */
	public static String floChangeStr(String floo) {
		String returnSrt = "";
		if (!TextUtils.isEmpty(floo) && !"null".equals(floo)) {
			// Null, empty or the literal text "null" all give "0.00"; other text is parsed as a
			// float, so non-numeric input throws. "1234.5" becomes "1,234.50", with separators
			// from the default locale.
			returnSrt = String.format("%,.2f", Float.valueOf(floo));
		} else {
			returnSrt = "0.00";
		}
		return returnSrt;
	}

	/** 获取版本号 **/
	public static String getVersion(Context context) {
		String version;
		try {
			PackageManager manager = context.getPackageManager();
			PackageInfo info = manager.getPackageInfo(context.getPackageName(),
					0);
			version = info.versionName;
		} catch (Exception e) {
			e.printStackTrace();
			// Any failure in the package lookup falls back to "1.0".
			version = "1.0";
		}
		return version;
	}

	/** Bitmap 显示工具 **/
	public static ImageOptions XutlsBitmap() {
		// The same placeholder serves both while loading and on failure, and images are cropped to
		// a circle.
		ImageOptions imageOptions = new ImageOptions.Builder()
				.setLoadingDrawableId(R.mipmap.unhanler)
				.setFailureDrawableId(R.mipmap.unhanler).setCircular(true)
				.setIgnoreGif(false).build();
		return imageOptions;
	}

	/** Bitmap 专用显示工具 **/
	public static ImageOptions BannerOptions() {
		ImageOptions imageOptions = new ImageOptions.Builder()
				.setCrop(true).setUseMemCache(true).build();
		return imageOptions;
	}

	/**
	 * 时间戳
	 */
	public static String TimeChange(long date) {
		// date is epoch milliseconds, shown in the default time zone as year.month.day.hour:minute
		// with a dot before the time.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd.HH:mm");
		String Time = sdf.format(new Date(date));
		return Time;
	}

	/**
	 * 时间戳
	 */
	public static String TimeChangeList(long date) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd");
		String Time = sdf.format(new Date(date));
		// 分割
		SimpleDateFormat sdf1 = new SimpleDateFormat("HH:mm:ss");
		String Times = sdf1.format(new Date(date));
		// Date and time end up on two lines, so the result can fill a two-line list cell.
		String TimeReturn = Time + "\n" + Times;
		return TimeReturn;
	}

	/**
	 * 交易时间戳
	 */
	public static String TimeChangeTradingsList(long date) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd");
		String Time = sdf.format(new Date(date));
		return Time;
	}

	public static String TimeChangeCompany(long date) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss");
		String Time = sdf.format(new Date(date));
		return Time;
	}

	/**
	 * 键盘收起
	 */
	public static void ChangSoftkeyboard(Context context, View view) {
		InputMethodManager imm = (InputMethodManager) context
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		// 如果输入法在窗口上已经显示，则隐藏
		if (imm.isActive()) {
			imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}

	}

	/**
	 * 空字符串判断
	 */
	public static boolean StringUtlsNull(String string) {
		// Whitespace-only strings count as not empty here.
		if (string == null || string.equals("")) {
			return true;
		} else {
			return false;
		}
	}

	/** 小米推送 **/
	public static boolean MiPushTang(Context context, String contion) {
		LogUtil.e("【1】" + contion);
		if (contion == null || contion.equals("")) {
			return false;
		}
		// Texts containing any of these four words take this branch first and open with fromType
		// 0, even when they also contain "转". The id is the text after the colon.
		if (contion.contains("企业") || contion.contains("散") || contion.contains("房") || contion.contains("艺")) {
			String id = null;
			// 截取
			if (contion.contains("：")) {
				id = contion.substring(contion.indexOf("：") + 1, contion.length());
			}

			// When both kinds of colon occur, this later check wins, so the id follows the first
			// ASCII colon: "转：a:5" gives "5". The method returns true only when an activity was
			// started.
			if (contion.contains(":")) {
				id = contion.substring(contion.indexOf(":") + 1, contion.length());
			}

			if (id == null || id.equals("")) {
				return false;
			}

			// 跳转
			Intent intent = new Intent(context, WebJSActivity.class);
			intent.putExtra("orid", "" + id);
			intent.putExtra("fromType", 0);
			intent.putExtra("MiType", true);
			// Needed because context may not be an Activity.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
			return true;
		}

		// 转让标
		if (contion.contains("转")) {
			String id = null;
			// 截取
			if (contion.contains("：")) {
				id = contion.substring(contion.indexOf("：") + 1, contion.length());
			}

			if (contion.contains(":")) {
				id = contion.substring(contion.indexOf(":") + 1, contion.length());
			}

			if (id == null || id.equals("")) {
				return false;
			}

			// 跳转
			Intent intent = new Intent(context, WebJSActivity.class);
			intent.putExtra("orid", "" + id);
			intent.putExtra("fromType", 1);
			intent.putExtra("MiType", true);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
			return true;
		}

		return false;

	}

	public static Bitmap BytesToBimap(byte[] byteArray) {
		// An empty array gives null without decoding. BitmapFactory also returns null when the
		// bytes are not an image, so callers must handle null in both cases.
		if (byteArray.length != 0) {
			return BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length);
		} else {
			return null;
		}
	}

	/**
	 * Requests the bank list with the current user's token. When the reply's ret is "1", the
	 * returned URL opens in an external viewer. result.confirm runs on both the success and
	 * failure callbacks, so the WebView's waiting JavaScript dialog is always answered.
	 */
	public static void getUrl(final JsResult result) {
		API api = API.getInstance();
		MangerAction action = MangerAction.getManger();
		HttpUtils mhttp = HttpUtils.getHttpUtils();
		Map<String, Object> map = new HashMap<String, Object>();

		String url = api.getActionUri(action.BankList) + Config.getUri(MyApp.getInstance().getUserBean().getToken());
		map.put("ActionUrl", url);
		map.put("httpRequest", "" + Config.getStr(0));
		map.put("httpAction", "" + Config.getStr(895));

		mhttp.get(HttpUtils.setParamsUtils(map), new HttpUtils.httpCallback() {
			@Override
			public void onStart() {

			}

			@Override
			public void NetworkSuccess(String data) {
				Gson gson = new Gson();
				// Gson returns null for empty input, so a null bean is checked before use.
				Tang_Bean tang_bean = gson.fromJson(data, Tang_Bean.class);
				LogUtil.e("=" + (tang_bean != null ? tang_bean.getRet() : null));

				if (tang_bean != null) {
					if (tang_bean.getRet().equals("1")) {
						Uri uri = Uri.parse(tang_bean.getObj().getURL());
						Intent it = new Intent(Intent.ACTION_VIEW, uri);
						// The activity is started from the application context, not an Activity,
						// so a new task is required.
						it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						MyApp.getInstance().startActivity(it);
					}
				}
				// Confirmation also happens when ret is not "1" or the reply did not parse, so the
				// page is never left waiting.
				result.confirm();
			}

			@Override
			public void NetworkFail(String data) {
				// The fixed message "网络异常" is shown whatever failure text HttpUtils passes.
				Utils.getInstance().toast("网络异常");
				result.confirm();
			}
		});



	}
}
