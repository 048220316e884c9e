package com.zentetec.more.basil;

import java.util.HashMap;
import java.util.Map;

/**
 * Class title : 活动管理器。
 * Description : 该类主要功能是管理界面。
 */
public class ActivityManager {

	// 本类对象
	private static ActivityManager instance;
	// 储存所有 活动的集合对象
	private Map map;

	/**
	 * 创建本类对象。
	 * @return 本类对象。
	 */
	public static ActivityManager getInstance() {

		// This lazy init is not synchronized, so it assumes all calls come from the UI thread.
		if (null == instance) {
			instance = new ActivityManager();
		}
		// 返回本类对象
		return instance;
	}

	/**
	 * 构造函数。私有化，通过上面的静态方法生成本类对象。
	 */
	private ActivityManager() {
		// 定义 哈希表对象
		map = new HashMap();
	}

	/**
	 * 根据Map的大小，返回当前存活的总数 。
	 * @return Map的大小。
	 */
	public int count() {

		// Counts entries by key. The same activity may appear once only, because putActivity
		// checks values.
		return map.size();
	}

	/**
	 * 关闭指定的活动。
	 * @param key 活动标识。
	 */
	public void finishActivity(String key) {

		// 判断活动是否存在
		if (null != map.get(key)) {
			// 关闭活动
			((BaseActivity) map.get(key)).finish();
			// 移除活动
			map.remove(key);
		}
	}

	/**
	 * 关闭所有活动。
	 */
	public void finishAll() {

		// 遍历所有活动
		for (Object key : map.keySet()) {
			// 关闭活动
			((BaseActivity) map.get(key)).finish();
		}
		// 清除所有活动
		map.clear();
	}

	/**
	 * 根据活动标识，返回相应活动。
	 * @param key 活动标识。
	 * @return 相应活动。
	 */
	public BaseActivity getActivity(String key) {

		// Returns null when no activity is stored under the key.
		return (BaseActivity) map.get(key);
	}

	/**
	 * 将新建的活动添加到管理类。
	 * @param key 活动标识。
	 * @param activity 新建活动。
	 */
	public void putActivity(String key, BaseActivity activity) {

		// 判断该活动是否以存在
		if (!map.containsValue(activity)) {
			// An activity already stored under any key is skipped; a new activity under an
			// existing key replaces the old one without finishing it.
			map.put(key, activity);
		}
	}

	/**
	 * 移除指定的活动。
	 * @param key 活动标识。
	 */
	public void removeActivity(String key) {

		// Only drops the reference; the activity is not finished.
		map.remove(key);
	}

}
