/*
 * Handles a province pick: the chosen entry of provinceList becomes activity.selectedProvince,
 * which ThreeinoneCityListener reads, and its code is posted as "cityId" with request type 3
 * through the ConnectionUtil instance for this activity.
 */
package com.zentetec.more.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.zentetec.more.basil.Conts;
import com.zentetec.more.bean.City;
import com.zentetec.more.utils.ConnectionUtil;

import java.util.HashMap;
import java.util.Map;

final class ThreeinoneProvinceListener implements AdapterView.OnItemSelectedListener {

	private ThreeinoneActivity activity;

	ThreeinoneProvinceListener(ThreeinoneActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		this.activity.selectedProvince = (City) activity.provinceList.get(position);
		Map<String, Object> data = new HashMap<String, Object>();
		data.put("cityId", this.activity.selectedProvince.getCode());
		ConnectionUtil.getInstance(this.activity).connPost(Conts.getCityAction(), data, 3);
		// The province code also goes in a bundle under "procode", set on the object
		// ConnectionUtil.getInstance returns for this activity.
		Bundle bundle = new Bundle();
		bundle.putString("procode", this.activity.selectedProvince.getCode());
		ConnectionUtil.getInstance(this.activity).setBundle(bundle);
	}

	@Override
	public final void onNothingSelected(AdapterView<?> parent) {
	}

}
