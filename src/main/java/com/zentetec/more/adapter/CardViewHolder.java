package com.zentetec.more.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Class title : Card的ListView item 项视图持有器。
 * Description : 该类用于提供给CardAdapter使用，主要作用是缓存item的视图对象，加快列表显示速度。
 */
final class CardViewHolder {

	// 银行名称
	TextView bankName;
	// 选中图标
	ImageView chooseIcon;

}
