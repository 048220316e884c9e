/*
 * Keeps activity.selectedCity matching the city spinner, indexing the city list of
 * activity.selectedProvince and using its first entry when nothing is selected.
 */
package com.zentetec.more.activity;

import android.view.View;
import android.widget.AdapterView;

import com.zentetec.more.bean.City;

final class ThreeinoneCityListener implements AdapterView.OnItemSelectedListener{
	
	private ThreeinoneActivity activity;
	
	ThreeinoneCityListener(ThreeinoneActivity activity){
		this.activity = activity;
	}
	@Override
	public final void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		// Before a province is chosen, selections are ignored and selectedCity keeps its previous
		// value.
		if (this.activity.selectedProvince!=null) {
			this.activity.selectedCity = (City) this.activity.selectedProvince.getCityList().get(position);
		}
	}

	@Override
	public final void onNothingSelected(AdapterView<?> parent) {
		if (this.activity.selectedProvince!=null) {
			this.activity.selectedCity = (City) this.activity.selectedProvince.getCityList().get(0);
		}
	}

}
