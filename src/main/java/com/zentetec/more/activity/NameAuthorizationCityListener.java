/*
 * Turns a spinner position into an entry of activity.selectedCity's city list and passes it to
 * updateDistrict, doing nothing while selectedCity, set by NameAuthorizationProvinceListener, is
 * null.
 */
package com.zentetec.more.activity;

import android.view.View;
import android.widget.AdapterView;

import com.zentetec.more.bean.City;

final class NameAuthorizationCityListener implements AdapterView.OnItemSelectedListener{
	
	private NameAuthorizationActivity activity;
	
	NameAuthorizationCityListener(NameAuthorizationActivity activity){
		this.activity = activity;
	}
	@Override
	public final void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		if (activity.selectedCity!=null) {
			// The position indexes selectedCity.getCityList(), so the spinner must show that same
			// list in the same order.
			City district = (City) activity.selectedCity.getCityList().get(position);
			this.activity.updateDistrict(district);
		}
	}

	@Override
	public final void onNothingSelected(AdapterView<?> parent) {
		if (activity.selectedCity!=null && !activity.selectedCity.getCityList().isEmpty()) {
			// With nothing selected, the first entry is used when the city list has one.
			City district = (City) activity.selectedCity.getCityList().get(0);
			this.activity.updateDistrict(district);
		}
	}

}
