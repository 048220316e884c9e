package com.zentetec.more.basil;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.zentetec.more.R;
import com.zentetec.more.utils.StringUtil;

import java.lang.reflect.Field;

/**
 * Class title : 活动基类。
 * Description : 继承活动必须重写的方法。
 */
public abstract class BaseActivity extends Activity {

	// 全局静态变量，用于储存状态栏的高度
	public static int STATUS_HEIGHT = 0;
	// 用于接收子线程数据的回调
	public static BaseHandler handler;
	// 用于界面数据回调标识
	public int resultCode = 0;
	// 头部控件对象--返回按钮 、标题 、 操作按钮
	private Button leftButton, rightButton;
	/**
	 * These are filled by initTitle and are null until it runs.
	 */
	private TextView titleText;

	/**
	 * 返回原来的活动。
	 * @param returnResultCode 设置本次活动的标识值，用于在返回后上一个活动中使用。
	 * @param returnCode 本次活动数据回调标识，通常为0当特殊时可为-1。
	 * @param returnMsg 本次活动数据回调消息。
	 * @param resultStr 本次活动数据回调消息。
	 */
	public void back(int returnResultCode, int returnCode, String returnMsg, String resultStr) {

		// 创建对象
		Intent intent = new Intent();
		// 回调数据
		intent.putExtra("code", returnCode);
		// The extra "resultStr" is added only when non-empty, so the receiver must handle it
		// missing.
		intent.putExtra("message", returnMsg);
		// 判断本次回调是否包含传值
		if (!StringUtil.isEmpty(resultStr)) {
			intent.putExtra("resultStr", resultStr);
		}
		// 设置 本次数据回调
		setResult(returnResultCode, intent);
		// 关闭当前活动
		finish();
	}

	/**
	 * 返回原来的活动。
	 * @param returnResultCode 设置本次活动的标识值，用于在返回后上一个活动中使用。
	 * @param intent 本次活动数据回调传值对象。
	 */
	public void back(int returnResultCode, Intent intent) {

		// 设置 本次数据回调
		setResult(returnResultCode, intent);
		// 关闭当前活动
		finish();
	}

	/**
	 * 实现按键返回的方法，子类必须拥有此方法。
	 */
	public abstract void backKeyDown();

	/**
	 * 刷新本活动 。
	 * @param object 回调内容：0 请求结果标识、1 请求标识、2 回调消息、3 回调数据（Bundle）、4 回调对象。
	 */
	public void freshActivity(Object... object) {
		// 判断 服务器没有数据返回
		if (null == object) {
			// A null varargs array is treated as a failed request, with action and code both -1.
			onFresh(-1, -1, "数据获取失败", null, null);
		} else {
			// 本次活动标识
			int action = Integer.parseInt(String.valueOf(object[0]));
			// 本次回调标识
			int code = Integer.parseInt(String.valueOf(object[1]));
			// 回调消息内容
			String message = null != object[2] ? object[2].toString() : null;
			// 回调数据内容
			Bundle data = (object.length > 3 && null != object[3] && object[3] instanceof Bundle) ? (Bundle) object[3]
					: null;
			// 回调对象内容
			if (object.length > 4) {
				// object[0] and object[1] must print as integers or parseInt throws. object[2]
				// must be present even if null, so at least three items are needed.
				onFresh(action, code, message, data, object[4]);
			} else {
				onFresh(action, code, message, data, null);
			}
		}
	}

	/**
	 * 根据资源的类型和变量名得到此变量的Id值。
	 * @param context 上下文环境。
	 * @param resType 资源类型。
	 * @param resName 资源名称。
	 * @return 	此变量的Id值
	 */
	public int getId(Context context, String resType, String resName) {

		// 获得此变量的Id值
		int id = 0;

		// Example: resType "layout" with resName "main" reads the static field
		// <package>.R$layout.main. On any failure it returns 0.
		try {
			// 获得Package名称和R文件的完整路径名
			String className = context.getPackageName() + ".R$" + resType;
			// 实例化R文件
			Class R = Class.forName(className);
			// 获得Field
			Field field = R.getField(resName);
			// 得到此变量的Id值
			id = Integer.parseInt(field.get(field.getName()).toString());

		} catch (Exception e) {
			e.printStackTrace();
		}

		return id;
	}

	/**
	 * 初始化 顶部标题栏 位置局部。
	 * @param titleView 局部对象。
	 * @param title 标题名称。
	 * @param resIds 资源标识：资源数组（0：左键资源、1：右键资源 ，资源为ID值。）。
	 */
	public View[] initTitle(View titleView, String title, Integer[] resIds) {
		// 初始化 左侧 按钮对象
		leftButton = (Button) titleView.findViewById(R.id.left_btn);
		// 初始化 居中 标题对象
		titleText = (TextView) titleView.findViewById(R.id.title_text);
		// 初始化 右侧 按钮对象
		rightButton = (Button) titleView.findViewById(R.id.right_btn);
		// 设置设置标题名称
		if (!StringUtil.isEmpty(title)) {
			titleText.setText(title);
		}
		// 设置设置标题背景
		if (null != resIds) {
			// 判断左侧按钮标识
			if (null != resIds[0]) {
				// resIds must have at least two items when not null; a null entry leaves that
				// button's background unchanged.
				leftButton.setBackgroundResource(resIds[0]);
			}
			// 判断右侧按钮标识
			if (null != resIds[1]) {
				rightButton.setBackgroundResource(resIds[1]);
			}
		}

		// The order is left button, title, right button.
		return new View[] { leftButton, titleText, rightButton };
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		// requestWindowFeature must run before any setContentView, so subclasses must call
		// super.onCreate first.
		super.onCreate(savedInstanceState);
		// 窗口不显示标题栏
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// 判断handler为空
		if (null == handler) {
			// 初始化handler
			handler = new BaseHandler();
		}
		// 设置当前活动
		handler.setActivity(this);
	}

	@Override
	protected void onResume() {

		super.onResume();
		// 设置当前活动为可见的活动
		handler.setActivity(this);
	}

	/**
	 * 从服务获取反馈数据后执行的方法，子类必须拥有此方法。
	 * @param action 请求结果标识(-1为请求失败)。
	 * @param code 请求标识。
	 * @param message 所携带的消息。
	 * @param data 所携带的数据。
	 * @param object 所携带的任意数据。
	 */
	public abstract void onFresh(int action, int code, String message, Bundle data, Object... object);

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// The back key is consumed here and sent to backKeyDown; returning false also stops the
		// default finish.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			backKeyDown();
			return false;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {

		// The height is read once per process, the first time a window gets focus with a positive
		// top inset; a reading of 0 is retried later.
		super.onWindowFocusChanged(hasFocus);
		// 判断状态栏高度尚未获取
		if (STATUS_HEIGHT <= 0) {
			Rect frame = new Rect();
			// 获取应用程序的矩形区域
			getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
			// 应用程序矩形区域的顶部是应用程序区域的顶部位置，该区域上部是手机顶部的状态栏区域
			STATUS_HEIGHT = frame.top;
		}
	}

}
