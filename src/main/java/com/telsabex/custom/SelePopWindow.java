/*
 * Shows a full-height, wrap-width popup on the right edge of an activity's window and closes it on
 * request; context must be an Activity.
 */
package com.telsabex.custom;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.telsabex.R;
import com.telsabex.utils.LogUtil;

public class SelePopWindow {
    Context context;
    private PopupWindow menuWindow;

    public SelePopWindow(Context context){
        this.context=context;
    }
    /**
     * Each call inflates a fresh layout and builds a new window, replacing the reference to any
     * earlier one.
     */
    public void showPopwindow( ) {
        View view = LayoutInflater.from(context).inflate(R.layout.sel_popwindow_layout, null);
        menuWindow=new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        menuWindow.setFocusable(true);
        menuWindow.setAnimationStyle(R.style.PopWindow_Sel);
        menuWindow.setBackgroundDrawable(new BitmapDrawable());
        // The activity's decor view is passed as the anchor; only its window token is used for the
        // placement.
        menuWindow.showAtLocation(((Activity) context).getWindow().getDecorView(),Gravity.RIGHT,0,0);
        menuWindow.setOutsideTouchable(true);

        // Clearing menuWindow on close makes a later disMissPopwindow do nothing until the next
        // show.
        menuWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                LogUtil.e("消失");
                menuWindow.dismiss();
                menuWindow = null;
            }
        });
    }

    /**
     * Does nothing when no window exists or it is already hidden.
     */
    public void disMissPopwindow(){
        if(menuWindow!=null){
            if(menuWindow.isShowing()){
                menuWindow.dismiss();
            }
        }
    }

}
