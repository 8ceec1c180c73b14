/*
 * Scrolls CityActivity's city list to the first city for a touched letter, using cityIndexMap;
 * letters that are absent from the map do nothing.
 */
package com.torlania.activity.citychoose;

class CitySelectListener implements OnTouchLetterChangedListener {
	
	final CityActivity cityActivity;
	
	CitySelectListener(CityActivity cityActivity){
		this.cityActivity = cityActivity;
	}
	
	@Override
	public void onTouchLetterChanged(String s) {
		if (cityActivity.cityIndexMap.get(s) != null) {
			int position = (Integer) cityActivity.cityIndexMap.get(s);
			cityActivity.cityList.setSelection(position);
		}
	}

}
