/*
 * A popup that shows a message beside a frame animation, in one of two sizes chosen by type,
 * placed by gravity plus caller-set x and y offsets. The constructor inflates and sizes the view.
 * The show methods can start the animation before placing the window, and dismiss stops it.
 */
package com.zentetec.more.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.view.Gravity;

import com.zentetec.more.R;
import com.zentetec.more.utils.BaseUtil;
import com.zentetec.more.utils.StringUtil;

public class MddPopupWindow extends PopupWindow{
	
	public static final int POPUP_TYPE_INTERNET = 2;
	public static final int POPUP_TYPE_MSG = 1;
	private AnimationDrawable loadingAnim;
	private TextView messageText;
	private int movex = 0;
	private int movey = 0;
	private int type;
	private Context context;
	private ImageView imageView;
	
	/**
	 * Type 1 is a bar as wide as the screen and 50dp high. Type 2 is a square a quarter of the
	 * screen width per side, so a width of 1080 gives 270 by 270. Any other type inflates the
	 * message layout without binding views or setting a size, leaving messageText and loadingAnim
	 * null.
	 */
	public MddPopupWindow(Context context, int type) {
		this.context = context;
		this.type = type;
		View popView;
		switch (this.type) {
		default:
			popView = (LayoutInflater.from(context).inflate(
					R.layout.mdd_popup_msg, null));
			break;
		case MddPopupWindow.POPUP_TYPE_MSG:
			popView = LayoutInflater.from(this.context).inflate(R.layout.mdd_popup_msg, null);
			messageText = ((TextView) popView.findViewById(R.id.send_msg_text));
			imageView = ((ImageView) popView.findViewById(R.id.send_msg_image));
			imageView.setBackgroundResource(R.anim.anim_mdd_loading);
			loadingAnim = ((AnimationDrawable) imageView.getBackground());
			setWidth(BaseUtil.getScreenSize(this.context)[0]);
			setHeight(BaseUtil.dip2px(this.context, 50.0F));
			break;
		case MddPopupWindow.POPUP_TYPE_INTERNET:
			popView = LayoutInflater.from(this.context)
					.inflate(R.layout.mdd_popup_internet, null);
			messageText = ((TextView) popView.findViewById(R.id.popup_text));
			imageView = ((ImageView) popView.findViewById(R.id.popup_image));
			imageView.setBackgroundResource(R.anim.anim_mdd_loading);
			loadingAnim = ((AnimationDrawable) imageView.getBackground());
			int size = BaseUtil.getScreenSize(this.context)[0] / 4;
			setWidth(size);
			setHeight(size);
		}
		setContentView(popView);
		setFocusable(true);
		
		setOutsideTouchable(false);
	}
	
	public void dismiss() {
		super.dismiss();
		// Stops the animation only if it is running; types without one have loadingAnim null and
		// skip this.
		if ((loadingAnim != null) && (loadingAnim.isRunning())) {
			loadingAnim.stop();
		}
	}
	
	public int getMovex() {
		return movex;
	}
	
	public int getMovey() {
		return movey;
	}
	
	public void setMessage(String messageString) {
		if ((messageText != null) && (!StringUtil.isEmpty(messageString))) {
			messageText.setText(messageString);
		}
	}
	
	public void setMovex(int paramInt) {
		movex = paramInt;
	}
	
	public void setMovey(int paramInt) {
		movey = paramInt;
	}
	
	/**
	 * When the flag is true the animation starts before the popup is placed at the parent's
	 * centre. An animation already running is left as it is.
	 */
	public void showCenter(View parentView, boolean paramBoolean) {
		if (paramBoolean && (loadingAnim != null) && (!loadingAnim.isRunning())) {
			loadingAnim.start();
		}
		// movex and movey offset the position.
		showAtLocation(parentView, Gravity.CENTER, movex, movey);
	}
	
	/**
	 * Places the popup at the top, centred horizontally, without touching the animation.
	 */
	public void showTop(View parentView) {
		showAtLocation(parentView, Gravity.TOP | Gravity.CENTER_HORIZONTAL, movex, movey);
	}

	public void showTop(View parentView,boolean paramBoolean) {
		if (paramBoolean && (loadingAnim != null) && (!loadingAnim.isRunning())) {
			loadingAnim.start();
		}
		showAtLocation(parentView, Gravity.TOP | Gravity.CENTER_HORIZONTAL, movex, movey);
	}
	
	/**
	 * Has no null check, so it needs type 1 or 2; other types leave loadingAnim null.
	 */
	public void startAnim() {
		loadingAnim.start();
	}
}
