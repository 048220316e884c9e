/*
 * An ImageView that, whichever constructor runs, sets the listview_anim drawable and starts it
 * playing at once; the shorter constructors delegate to the three-argument one.
 */
package com.telsabex.custom;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.telsabex.R;

public class LoadingHeadImage extends ImageView {
 
 
	private AnimationDrawable animationDrawable;

	public LoadingHeadImage(Context context) {
		this(context, null);
	}

	public LoadingHeadImage(Context context, AttributeSet attrs) {
		this(context, attrs,0);
	}

	public LoadingHeadImage(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);

		setImageResource(R.drawable.listview_anim);
		// The cast needs listview_anim to be an animation list.
		animationDrawable = (AnimationDrawable) getDrawable();
		animationDrawable.start();
	}
 
}
