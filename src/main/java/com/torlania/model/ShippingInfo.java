/*
 * Holds one shipment tracking record as six strings. All six have setters, but only status and
 * updateTime can be read back, so carrier, trackingNo, location and note cannot be read through
 * this class.
 */
package com.torlania.model;

/**
 * 物流信息对象
 */
public class ShippingInfo {
	private String carrier;
	private String trackingNo;
	private String status;
	private String location;
	private String note;
	private String updateTime;
	public String getStatus() {
		return status;
	}
	public void setCarrier(String carrier) {
		this.carrier = carrier;
	}
	public String getUpdateTime() {
		return updateTime;
	}
	public void setTrackingNo(String trackingNo) {
		this.trackingNo = trackingNo;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public void setLocation(String location) {
		this.location = location;
	}
	public void setNote(String note) {
		this.note = note;
	}
	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}
	

}
