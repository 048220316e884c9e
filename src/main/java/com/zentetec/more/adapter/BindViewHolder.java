package com.zentetec.more.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Class title : Bind的ListView item 项视图持有器。
 * Description : 该类用于提供给BindAdapter使用，主要作用是缓存item的视图对象，加快列表显示速度。
 */
final class BindViewHolder {

	// 选中图标
	ImageView selecterIcon;
	// 美贷账号
	TextView mddAccount;
	// 用户姓名
	TextView userName;
	// 身份证号码
	TextView userIdcard;

}
