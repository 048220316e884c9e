/*
 * Renders account-binding rows from a list of Maps, joining each row's account1 and account2
 * values into one line and adding the current user's real name and ID number, which are the same
 * on every row. A single StringBuilder field is cleared and refilled on each getView call, so rows
 * are built one at a time on the thread that draws the list. setListDate replaces the rows and the
 * user together.
 */
package com.zentetec.more.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zentetec.more.R;
import com.zentetec.more.bean.User;
import com.zentetec.more.utils.StringUtil;

import java.util.List;
import java.util.Map;

/**
 * Class title : 美贷账号绑定集合适配器。
 */
public class BindAdapter extends BaseAdapter {

	// 数据集合
    private List items;
	// 布局填充器
	private LayoutInflater inflater;
	// 当前登录 用户信息
	private User user;
	// 账号拼接用的输出流
	private StringBuilder accountBuilder;

	/**
	 * 构造函数。
	 * @param items 数据集合。
	 * @param context 布局填充参照上下文。
	 * @param user 当前用户信息。
	 */
    public BindAdapter(List items, Context context, User user) {
        this.items = items;
    	this.user = user;
    	accountBuilder = new StringBuilder();
    	inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {

        // items must not be null; there is no zero-row fallback here.
        return items.size();
    }

    @Override
    public Object getItem(int position) {

        return position;
    }

    @Override
    public long getItemId(int position) {

        return position;
    }

    /**
     * The separator is added only when both accounts are non-empty by StringUtil.isEmpty. For
     * example, account1 "A" and account2 "B" give "A|B", only "A" gives "A", only "B" gives "B",
     * and neither gives an empty line. The selected icon shows only when the "selecter" value
     * equals "SELECTER"; a missing value gets the unselected icon.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // 视图持有器
        BindViewHolder holder;
        // A new row inflates item_bind and caches its four views in the tag. A recycled row reuses
        // them, so every view is overwritten below rather than left as it was.
        if (convertView == null) {
        	// 新建视图持有器
            holder = new BindViewHolder();
            // 设置布局资源
			convertView = inflater.inflate(R.layout.item_bind, null);
			// 获取选中图片对象
			holder.selecterIcon = (ImageView) convertView.findViewById(R.id.selecter);
			// 获取美贷账号显示对象
			holder.mddAccount = (TextView) convertView.findViewById(R.id.mdd_account);
			// 获取用户姓名显示对象
			holder.userName = (TextView) convertView.findViewById(R.id.user_name);
			// 获取 身份证号码 显示对象
			holder.userIdcard = (TextView) convertView.findViewById(R.id.user_idcard);
			// 设置视图持有器
            convertView.setTag(holder);
        } else {
        	// 直接获取视图持有器
            holder = (BindViewHolder) convertView.getTag();
        }
        // 清空账号输出流
        accountBuilder.delete(0, accountBuilder.length());
        // 判断集合中账号是否为空
        if (!StringUtil.isEmpty((String)((Map)items.get(position)).get("account1"))) {
        	// 追加账号
        	accountBuilder.append((String)((Map)items.get(position)).get("account1"));
        	// 判断集合中账号是否为空
        	if (!StringUtil.isEmpty((String)((Map)items.get(position)).get("account2"))) {
        		// 追加隔断符号
        		accountBuilder.append("|");
        	}
        }
        // 判断集合中账号是否为空
        if (!StringUtil.isEmpty((String)((Map)items.get(position)).get("account2"))) {
        	// 追加账号
        	accountBuilder.append((String)((Map)items.get(position)).get("account2"));
        }
        // 设置美贷账号显示
        holder.mddAccount.setText(accountBuilder.toString());
        // 设置用户姓名显示
        holder.userName.setText(user.getRealname());
        // 设置 身份证号码 显示
        holder.userIdcard.setText(user.getIdcard());
        // 判断是否是选中项
        if ("SELECTER".equals(((Map)items.get(position)).get("selecter"))) {
        	// 显示选中图片
        	holder.selecterIcon.setImageResource(R.drawable.selecter);
		} else {
			// 显示未选中图片
			holder.selecterIcon.setImageResource(R.drawable.no_selecter);
		}

		return convertView;
    }
    
    /**
     * 设置数据集合。
     * @param user 当前用户信息。
     * @param items 数据集合。
     */
    public void setListDate(User user, List items) {
    	
    	// Clearing the shared builder here leaves no text from an earlier row; getView also clears
    	// it before each use.
    	if (null == accountBuilder) {
			accountBuilder = new StringBuilder();
		} else {
			accountBuilder.delete(0, accountBuilder.length());
		}
    	this.items = items;
    	this.user = user;
	}

}
