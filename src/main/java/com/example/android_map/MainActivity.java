/*
 * Shows a map screen. When the launching intent carries both coordinate extras, the map opens
 * centred on that point at zoom 19 with a custom marker placed there. Otherwise it shows a map
 * with default options. Either way the activity owns one MapView and forwards its pause, resume
 * and destroy callbacks to it.
 */
package com.example.android_map;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BaiduMapOptions;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.woyaoliuba.app.R;

public class MainActivity extends Activity {

	MapStatusUpdate statusUpdate;

	private BaiduMap baiduMap;
	private MapView mapView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		boolean flag = intent.hasExtra("") && intent.hasExtra("");
		if (flag) {
			// The first parsed extra becomes the latitude and the second the longitude, because
			// LatLng takes them in that order. Double.parseDouble throws NumberFormatException on
			// text that is not a number.
			Log.i("", "");
			// 获取点
			LatLng point = new LatLng(Double.parseDouble(intent
					.getStringExtra("")), Double.parseDouble(intent
					.getStringExtra("")));
			// 定义地图状态
				mapView = new MapView(this, new BaiduMapOptions()
						.mapStatus(new MapStatus.Builder().target(point).build()));
				// The MapView already starts at the point; this update adds zoom level 19 and is
				// applied once the map object exists.
				statusUpdate = MapStatusUpdateFactory
						.newLatLngZoom(point, 19);
				setContentView(mapView);
				// 获取地图对象
				baiduMap = mapView.getMap();
				baiduMap.setMapStatus(statusUpdate);
				// The marker position is read back from the centre of the map status, which the
				// update above set to the same point.
				MapStatus status = baiduMap.getMapStatus();
				// 获取中心位置
				LatLng target = status.target;
				// 设置覆盖物属性
				BitmapDescriptor customMark = BitmapDescriptorFactory
						.fromResource(R.drawable.map_point);
				MarkerOptions options = new MarkerOptions().icon(customMark)
						.position(target);
				// 添加覆盖物
				Marker marker = (Marker) baiduMap.addOverlay(options);
		} else {
			Log.i("", "");
			// 初始化地图控件
			mapView = new MapView(this, new BaiduMapOptions());
			// Both branches assign mapView, and the lifecycle overrides below rely on that.
			setContentView(mapView);
			// 获取地图实例
			baiduMap = mapView.getMap();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// 销毁地图控件
		mapView.onDestroy();
	}

	/**
	 * The map view is paused and resumed together with the activity, as the map SDK requires.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		// 暂停地图控件
		mapView.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// 恢复地图控件
		mapView.onResume();
	}
}
