/*
 * A drop-down popup with five selectable rows, each an icon and a label, shown over a dim overlay
 * view that the caller supplies. The constructor inflates the layout, sizes the window and wires
 * every row to both the click and touch listeners. Pressing a row highlights it in onTouch. The
 * click that follows calls the matching PopGoto method, fades the overlay and closes the window.
 * showPopupWindow toggles between showing and dismissing, and onDismiss hides the overlay however
 * the window closes.
 */
package com.telsabex.custom;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.telsabex.R;
import com.telsabex.utils.LogUtil;

/**
 * 选择标状态
 * 
 *
 */
public class PopWindos_Sel_Tag extends PopupWindow implements View.OnClickListener,View.OnTouchListener, PopupWindow.OnDismissListener {
	/**
	 * conentView is the inflated popup content; main_half_view is the caller's overlay, which this
	 * class shows, fades and hides but never creates.
	 */
	private View conentView,main_half_view;
	/**
	 * Rows, icons and labels share the suffixes yi, fang, qi, san and zhuan, which pair each row
	 * with its icon and label through matching ids.
	 */
	private LinearLayout pop_tag_ll_yi,pop_tag_ll_fang,pop_tag_ll_qi,pop_tag_ll_san,pop_tag_ll_zhuan;
	private  ImageView pop_tag_img_yi,pop_tag_img_fang,pop_tag_img_qi,pop_tag_img_san,pop_tag_img_zhuan;
	private TextView pop_tag_tex_yi,pop_tag_tex_fang,pop_tag_tex_qi,pop_tag_tex_san,pop_tag_tex_zhuan;
	
	/**
	 * Receives the selection; it is called without a null check, so it must be set before any row
	 * is clicked.
	 */
	private PopGoto popGoto;
	/**
	 * main_half_view must be non-null, since showing, clicking and dismissing all change its
	 * visibility. Rows get both a click and a touch listener: onTouch does the highlight on press
	 * and onClick does the selection.
	 */
	@SuppressWarnings("deprecation")
	public PopWindos_Sel_Tag(final Activity context,final PopGoto popGoto,View main_half_view) {//View main_half_view 背景色透明蒙层
		this.main_half_view=main_half_view;
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
		conentView = inflater.inflate(R.layout.popwindos_sel_tag, null);
 	    context.getWindowManager().getDefaultDisplay().getHeight();
        int w = context.getWindowManager().getDefaultDisplay().getWidth();
        this.setContentView(conentView);
        //这个是popwindow宽度
        this.setWidth(w/2 + 50);
        this.setHeight(LayoutParams.WRAP_CONTENT);
        // Registering this class as dismiss listener means onDismiss runs for every close,
        // including outside touches and back presses.
        this.setOnDismissListener(this);
        this.setFocusable(true);
 	    this.setOutsideTouchable(true);
        this.update();
        // The zero literal is octal zero, which gives a fully transparent background drawable.
        ColorDrawable dw = new ColorDrawable(0000000000);
       
        this.setBackgroundDrawable(dw);
         this.setAnimationStyle(R.style.AnimationPreview);
		this.popGoto=popGoto;
		pop_tag_ll_yi=(LinearLayout)conentView.findViewById(R.id.pop_tag_ll_yi);
		pop_tag_ll_fang=(LinearLayout)conentView.findViewById(R.id.pop_tag_ll_fang);
		pop_tag_ll_qi=(LinearLayout)conentView.findViewById(R.id.pop_tag_ll_qi);
		pop_tag_ll_san=(LinearLayout)conentView.findViewById(R.id.pop_tag_ll_san);
		pop_tag_ll_zhuan=(LinearLayout)conentView.findViewById(R.id.pop_tag_ll_zhuan);
		pop_tag_ll_yi.setOnClickListener(this);
		pop_tag_ll_fang.setOnClickListener(this);
		pop_tag_ll_qi.setOnClickListener(this);
		pop_tag_ll_san.setOnClickListener(this);
		pop_tag_ll_zhuan.setOnClickListener(this);
		
		pop_tag_ll_yi.setOnTouchListener(this);
		pop_tag_ll_fang.setOnTouchListener(this);
		pop_tag_ll_qi.setOnTouchListener(this);
		pop_tag_ll_san.setOnTouchListener(this);
		pop_tag_ll_zhuan.setOnTouchListener(this);

		pop_tag_img_yi=(ImageView)conentView.findViewById(R.id.pop_tag_img_yi);
		pop_tag_img_fang=(ImageView)conentView.findViewById(R.id.pop_tag_img_fang);
		pop_tag_img_qi=(ImageView)conentView.findViewById(R.id.pop_tag_img_qi);
		pop_tag_img_san=(ImageView)conentView.findViewById(R.id.pop_tag_img_san);
		pop_tag_img_zhuan=(ImageView)conentView.findViewById(R.id.pop_tag_img_zhuan);
		
		pop_tag_tex_yi=(TextView)conentView.findViewById(R.id.pop_tag_tex_yi);
		pop_tag_tex_fang=(TextView)conentView.findViewById(R.id.pop_tag_tex_fang);
		pop_tag_tex_qi=(TextView)conentView.findViewById(R.id.pop_tag_tex_qi);
		pop_tag_tex_san=(TextView)conentView.findViewById(R.id.pop_tag_tex_san);
		pop_tag_tex_zhuan=(TextView)conentView.findViewById(R.id.pop_tag_tex_zhuan);



	}
 	/**
 	 * When hidden, the window drops down below parent, offset right by the width in parent's
 	 * layout params and down by 40 pixels, and the overlay fades in; when already shown, the
 	 * window closes.
 	 */
 	public void showPopupWindow(View parent) {
		if (!this.isShowing()) {
			// 以下拉方式显示popupwindow
			this.showAsDropDown(parent, parent.getLayoutParams().width,40);
			 View_half_Show(main_half_view);
 		} else {
			this.dismiss();
			// dismiss() already triggers onDismiss, which sets the same GONE state.
			main_half_view.setVisibility(View.GONE);
		}
	}
	/**
	 * Only the five row ids are handled. For each, the PopGoto callback runs first, then the row
	 * is drawn selected, the overlay starts fading and the window closes; the other rows keep
	 * whatever state onTouch gave them.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.pop_tag_ll_yi:
			popGoto.PopSel_yi();
			pop_tag_img_yi.setImageResource(R.mipmap.pop_yi_sel);
			pop_tag_tex_yi.setTextColor(0xFF14253E);

 			View_half_Dismis(main_half_view);
			this.dismiss();

			break;
		case R.id.pop_tag_ll_fang:
			popGoto.PopSel_fang();
			pop_tag_img_fang.setImageResource(R.mipmap.pop_fang_sel);
			pop_tag_tex_fang.setTextColor(0xFF14253E);
 			View_half_Dismis(main_half_view);
			this.dismiss();
			break;
		case R.id.pop_tag_ll_qi:
			popGoto.PopSel_qi();
			pop_tag_img_qi.setImageResource(R.mipmap.pop_qi_sel);
			pop_tag_tex_qi.setTextColor(0xFF14253E);
 			View_half_Dismis(main_half_view);
			this.dismiss();
			break;
		case R.id.pop_tag_ll_san:
			popGoto.PopSel_san();
			pop_tag_img_san.setImageResource(R.mipmap.pop_san_sel);
			pop_tag_tex_san.setTextColor(0xFF14253E);
 			View_half_Dismis(main_half_view);
			this.dismiss();
			break;
		case R.id.pop_tag_ll_zhuan:
			popGoto.PopSel_zhuan();
			pop_tag_img_zhuan.setImageResource(R.mipmap.pop_zhuan_sel);
			pop_tag_tex_zhuan.setTextColor(0xFF14253E);
 			View_half_Dismis(main_half_view);
			this.dismiss();
			break;
		default:
			break;
		}

	}

	/**
	 * On ACTION_DOWN the pressed row gets its _sel icon and color 0xFF14253E, and every other row
	 * gets its _no icon and 0xFF2D3139, so exactly one row looks selected. Other actions change
	 * nothing.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if(event.getAction()==MotionEvent.ACTION_DOWN){
		switch (v.getId()) {
		case R.id.pop_tag_ll_yi:
 			pop_tag_img_yi.setImageResource(R.mipmap.pop_yi_sel);
			pop_tag_tex_yi.setTextColor(0xFF14253E);
			pop_tag_img_qi.setImageResource(R.mipmap.pop_qi_no);
			pop_tag_tex_qi.setTextColor(0xFF2D3139);
			pop_tag_img_fang.setImageResource(R.mipmap.pop_fang_no);
			pop_tag_tex_fang.setTextColor(0xFF2D3139);
			pop_tag_img_san.setImageResource(R.mipmap.pop_san_no);
			pop_tag_tex_san.setTextColor(0xFF2D3139);
			pop_tag_img_zhuan.setImageResource(R.mipmap.pop_zhuan_no);
			pop_tag_tex_zhuan.setTextColor(0xFF2D3139);
			break;
		case R.id.pop_tag_ll_fang:
			pop_tag_img_yi.setImageResource(R.mipmap.pop_yi_no);
			pop_tag_tex_yi.setTextColor(0xFF2D3139);
			pop_tag_img_qi.setImageResource(R.mipmap.pop_qi_no);
			pop_tag_tex_qi.setTextColor(0xFF2D3139);
			pop_tag_img_fang.setImageResource(R.mipmap.pop_fang_sel);
			pop_tag_tex_fang.setTextColor(0xFF14253E);
			pop_tag_img_san.setImageResource(R.mipmap.pop_san_no);
			pop_tag_tex_san.setTextColor(0xFF2D3139);
			pop_tag_img_zhuan.setImageResource(R.mipmap.pop_zhuan_no);
			pop_tag_tex_zhuan.setTextColor(0xFF2D3139);
			break;
		case R.id.pop_tag_ll_qi:
 			pop_tag_img_yi.setImageResource(R.mipmap.pop_yi_no);
			pop_tag_tex_yi.setTextColor(0xFF2D3139);
			pop_tag_img_qi.setImageResource(R.mipmap.pop_qi_sel);
			pop_tag_tex_qi.setTextColor(0xFF14253E);
			pop_tag_img_fang.setImageResource(R.mipmap.pop_fang_no);
			pop_tag_tex_fang.setTextColor(0xFF2D3139);
			pop_tag_img_san.setImageResource(R.mipmap.pop_san_no);
			pop_tag_tex_san.setTextColor(0xFF2D3139);
			pop_tag_img_zhuan.setImageResource(R.mipmap.pop_zhuan_no);
			pop_tag_tex_zhuan.setTextColor(0xFF2D3139);
			break;
		case R.id.pop_tag_ll_san:
 			pop_tag_img_yi.setImageResource(R.mipmap.pop_yi_no);
			pop_tag_tex_yi.setTextColor(0xFF2D3139);
			pop_tag_img_qi.setImageResource(R.mipmap.pop_qi_no);
			pop_tag_tex_qi.setTextColor(0xFF2D3139);
			pop_tag_img_fang.setImageResource(R.mipmap.pop_fang_no);
			pop_tag_tex_fang.setTextColor(0xFF2D3139);
			pop_tag_img_san.setImageResource(R.mipmap.pop_san_sel);
			pop_tag_tex_san.setTextColor(0xFF14253E);
 			pop_tag_img_zhuan.setImageResource(R.mipmap.pop_zhuan_no);
			pop_tag_tex_zhuan.setTextColor(0xFF2D3139);
			break;
		case R.id.pop_tag_ll_zhuan:
 			pop_tag_img_yi.setImageResource(R.mipmap.pop_yi_no);
			pop_tag_tex_yi.setTextColor(0xFF2D3139);
			pop_tag_img_qi.setImageResource(R.mipmap.pop_qi_no);
			pop_tag_tex_qi.setTextColor(0xFF2D3139);
			pop_tag_img_fang.setImageResource(R.mipmap.pop_fang_no);
			pop_tag_tex_fang.setTextColor(0xFF2D3139);
			pop_tag_img_san.setImageResource(R.mipmap.pop_san_no);
			pop_tag_tex_san.setTextColor(0xFF2D3139);
 			pop_tag_img_zhuan.setImageResource(R.mipmap.pop_zhuan_sel);
			pop_tag_tex_zhuan.setTextColor(0xFF14253E);
			break;
		default:
			break;
		}
		}
 		// Returning false leaves the event unconsumed, so the row's click listener still receives
 		// the tap and onClick runs.
 		return false;
	}

 	/**
 	 * Runs on every close, whether from onClick, showPopupWindow or an outside touch, and hides
 	 * the overlay at once.
 	 */
 	@Override
	public void onDismiss() {
 		main_half_view.setVisibility(View.GONE);
 		LogUtil.e("页面消失");
	} 
	/**
	 * Fades the overlay in over one second; it is made visible before the animation starts.
	 */
	private void View_half_Show(final View main_half_view) {
 		AlphaAnimation aAnima = new AlphaAnimation(0, 1);
 		aAnima.setDuration(1000);
 		main_half_view.setVisibility(View.VISIBLE);
 		main_half_view.startAnimation(aAnima);
 		// The start callback sets VISIBLE again; the end and repeat callbacks do nothing, so the
 		// overlay stays visible after the fade.
 		aAnima.setAnimationListener(new Animation.AnimationListener() {
 			@Override
 			public void onAnimationStart(Animation animation) {
 				main_half_view.setVisibility(View.VISIBLE);
 			}
 			
 			@Override
 			public void onAnimationRepeat(Animation animation) {
 				
 			}
 			
 			@Override
 			public void onAnimationEnd(Animation animation) {
 				
 			}
 		});
 
 	}
 	
 	/**
 	 * Fades the overlay from opaque to transparent over one second.
 	 */
 	private void View_half_Dismis(final View main_half_view) {
 		AlphaAnimation aAnima = new AlphaAnimation(1, 0);
 		aAnima.setDuration(1000);
 		main_half_view.startAnimation(aAnima);
 		aAnima.setAnimationListener(new Animation.AnimationListener() {
 			@Override
 			public void onAnimationStart(Animation animation) {
 				
 			}
 			
 			@Override
 			public void onAnimationRepeat(Animation animation) {
 				
 			}
 			
 			@Override
 			public void onAnimationEnd(Animation animation) {
 				// An alpha animation does not keep its final value, so the view is set GONE at the
 				// end; without this it would reappear fully opaque.
 				main_half_view.setVisibility(View.GONE);
 			}
 		});
 	}

	/**
	 * Selection callbacks, one per row; onClick calls the matching method before the window
	 * closes.
	 */
	public interface PopGoto {
		public void PopSel_yi();

		public void PopSel_fang();

		public void PopSel_qi();

		public void PopSel_san();

		public void PopSel_zhuan();

	}
}
