package com.zentetec.more.adapter;

import android.widget.TextView;

/**
 * Class title : Question的ListView item 项视图持有器。
 * Description : 该类用于提供给QuestionAdapter使用，主要作用是缓存item的视图对象，加快列表显示速度。
 */
final class QuestionViewHolder {

	// 问题内容
	TextView text;

}
