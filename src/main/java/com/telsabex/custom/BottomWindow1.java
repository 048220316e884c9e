package com.telsabex.custom;

import android.app.Activity;

import com.telsabex.entity.SelectBean;
import com.telsabex.ui.view.SelectListener;

import java.util.List;

/**
 * Bottom picker listing the cities of the chosen province; a tap reports the index through
 * updateCity and closes the window.
 */
public class BottomWindow1 extends BottomWindow {

    public BottomWindow1(Activity activity, SelectListener listener, List<SelectBean.SelectBean1.SelectBean2> datas) {
        // The protected constructor leaves names empty. It is filled here with the city names in
        // order.
        super(activity, listener);
        for (SelectBean.SelectBean1.SelectBean2 bean : datas) {
            names.add(bean.getName());
        }
    }

    /**
     * The list is the same as the province picker's. Only the callback differs.
     */
    @Override
    protected void pick(int position) {
        listener.updateCity(position);
    }
}
