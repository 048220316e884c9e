package com.zentetec.more.adapter;

import android.widget.TextView;

/**
 * Class title : City的ListView item 项视图持有器。
 * Description : 该类用于提供给CityAdapter使用，主要作用是缓存item的视图对象，加快列表显示速度。
 */
final class CityViewHolder {

	// 城市名称文本框
	TextView cityName;

}
