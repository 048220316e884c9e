/*
 * Handles a province pick: the chosen entry of provinceList becomes activity.selectedCity, which
 * NameAuthorizationCityListener reads, and its code is posted as "cityId" on a new BaseThread with
 * request type 3.
 */
package com.zentetec.more.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.zentetec.more.basil.BaseThread;
import com.zentetec.more.basil.Conts;

import java.util.HashMap;
import java.util.Map;

final class NameAuthorizationProvinceListener implements AdapterView.OnItemSelectedListener {

	private NameAuthorizationActivity activity;

	NameAuthorizationProvinceListener(NameAuthorizationActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		activity.selectedCity = this.activity.provinceList.get(position);
		Map<String, Object> data = new HashMap<String, Object>();
		data.put("cityId", activity.selectedCity.getCode());
		BaseThread basethread = new BaseThread(Conts.getServiceUrl() + Conts.getCityAction(), data, 3);
		// The code also goes in a bundle under "procode", attached before start() so it is in
		// place when the thread runs.
		Bundle bundle = new Bundle();
		bundle.putString("procode", activity.selectedCity.getCode());
		basethread.setBundle(bundle);
		basethread.start();
	}

	@Override
	public final void onNothingSelected(AdapterView<?> parent) {
	}

}
