/*
 * A toggle view whose background swaps between an opening and a closing frame animation. A click
 * flips the boolean status, replaces the background, notifies the listener and starts the new
 * animation. open and close set the state and play the animation without notifying the listener.
 */
package com.zentetec.more.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.View;

import com.zentetec.more.R;

/**
 * 开关按钮：点击时在打开/关闭状态间切换并播放动画
 */
public class SlideButton extends View implements android.view.View.OnClickListener{
	public static final String TAG = "SlideButton";
	
	/**
	 * True when open. It is read from the status attribute, and is false if that attribute is
	 * absent.
	 */
	private boolean status;
	private AnimationDrawable animation;
	private OnSlideClickListener onSlideClickListener;

	public SlideButton(Context context) {
		// Passes null attributes and skips init, so no click listener is installed and status
		// stays false.
		super(context, null);
	}
	
	public SlideButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(attrs);
	}

	public SlideButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(attrs);
	}
	
	/**
	 * 自定义属性。
	 * @param attrs
	 */
	private void init(AttributeSet attrs) {
		TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.SlideButton);
		status = typedArray.getBoolean(R.styleable.SlideButton_status, false);
		// The open animation is set as background whatever status was read. It does not play until
		// a click or a call to open.
		setBackgroundResource(R.anim.anim_mddslide_open);
		typedArray.recycle();
		setOnClickListener(this);
	}

	/**
	 * 关闭
	 */
	public void close() {
		status = false;
		setBackgroundResource(R.anim.anim_mddslide_close);
		animation = (AnimationDrawable) getBackground();
		animation.start();
	}

	/**
	 * 获取 onSlideClickListener 属性值.
	 */
	public OnSlideClickListener getOnSlideClickListener() {
		return onSlideClickListener;
	}

	/**
	 * 获取当前状态
	 */
	public boolean getStatus() {
		return status;
	}

	/**
	 * 监听点击事件
	 * @param view
	 */
	@Override
	public void onClick(View view) {
		if (!status) {
			setBackgroundResource(R.anim.anim_mddslide_open);
			status = true;
			if (onSlideClickListener != null) {
				onSlideClickListener.onOpen(view);
			}
			// The drawable is fetched after setBackgroundResource because each call installs a new
			// background. The listener runs before the animation starts.
			animation = (AnimationDrawable) getBackground();
			animation.start();
			return;
		} else {
			setBackgroundResource(R.anim.anim_mddslide_close);
			status = false;
			if (onSlideClickListener != null) {
				onSlideClickListener.onClose(view);
			}
			animation = (AnimationDrawable) getBackground();
			animation.start();
		}
	}


	/**
	 * 打开
	 */
	public void open() {
		status = true;
		setBackgroundResource(R.anim.anim_mddslide_open);
		animation = (AnimationDrawable) getBackground();
		animation.start();
	}

	/**
	 * 设置 onSlideClickListener 属性值.
	 * @param onSlideClickListener
	 */
	public void setOnSlideClickListener(
			OnSlideClickListener onSlideClickListener) {
		this.onSlideClickListener = onSlideClickListener;
	}

	/**
	 * 必须指定的侦听器抽象接口
	 */
	public interface OnSlideClickListener {

		/**
		 * 打开事件调用
		 * @param paramView
		 */
		void onOpen(View paramView);

		/**
		 * 关闭事件调用
		 * @param paramView
		 */
		void onClose(View paramView);
	
	}
}
