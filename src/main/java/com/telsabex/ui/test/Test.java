/*
 * Builds one withdrawal record with fixed bank, province, city and card values and inserts it
 * through DatabaseUtil, opening the database before the insert and closing it afterwards.
 */
package com.telsabex.ui.test;

import android.test.AndroidTestCase;

import com.telsabex.entity.CustomBean;
import com.telsabex.ui.db.DatabaseUtil;

public class Test extends AndroidTestCase {

    DatabaseUtil db;

    public void aa() {
        // The context comes from the AndroidTestCase base class.
        db = new DatabaseUtil(getContext());
        db.open();
        CustomBean bean = new CustomBean();
        bean.setWITHDRAWALS_BANKCODE("11");
        bean.setWITHDRAWALS_BANKNAME("中国银行");
        bean.setWITHDRAWALS_PROVICECODE("56");
        bean.setWITHDRAWALS_PROVICENAME("北京");
        bean.setWITHDRAWALS_CITYCODE("12");
        bean.setWITHDRAWALS_CITYNAME("北京");
        bean.setWITHDRAWALS_CARD("620000000000000");
        db.insertWithdrawals(bean);
        db.close();
    }

}
