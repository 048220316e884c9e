/*
 * Callback giving the clicked item view and its position.
 */
package com.telsabex.custom.gesture;

import android.view.View;

public  interface OnlhdSwipItemClickListener {
   void onItemClick(View view,int position);
}
