/*
 * Holds the full description of one product as thirteen string fields, each with a getter and a
 * setter. Every field, including price, stock, rating and the two times, is a String, so
 * comparisons or arithmetic need parsing first. Nothing is validated, so any field may be null
 * until it is set.
 */
package com.torlania.model;

/**
 * 商品信息详细对象
 */
public class ProductDetail {
	/**
	 * Tells products apart; nothing here makes sure it is set or unique.
	 */
	private String productId;
	private String name;
	private String price;
	/**
	 * Stock as text, so comparing it with a requested quantity needs a parse first.
	 */
	private String stock;
	private String description;
	/**
	 * Stored as given; no URL format check is made.
	 */
	private String imageUrl;
	private String brand; // 品牌
	private String category; // 分类
	/**
	 * Average rating as text, not recomputed here from any review data.
	 */
	private String rating; // 平均评分
	private String shopName; // 店铺名称
	private String createTime;
	private String updateTime;
	private String remark; // 备注
	public String getProductId() {
		return productId;
	}
	public void setProductId(String productId) {
		this.productId = productId;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getPrice() {
		return price;
	}
	public void setPrice(String price) {
		this.price = price;
	}
	public String getStock() {
		return stock;
	}
	public void setStock(String stock) {
		this.stock = stock;
	}
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public String getImageUrl() {
		return imageUrl;
	}
	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}
	public String getBrand() {
		return brand;
	}
	public void setBrand(String brand) {
		this.brand = brand;
	}
	public String getCategory() {
		return category;
	}
	public void setCategory(String category) {
		this.category = category;
	}
	public String getRating() {
		return rating;
	}
	public void setRating(String rating) {
		this.rating = rating;
	}
	public String getShopName() {
		return shopName;
	}
	public void setShopName(String shopName) {
		this.shopName = shopName;
	}
	public String getCreateTime() {
		return createTime;
	}
	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}
	public String getUpdateTime() {
		return updateTime;
	}
	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}
	public String getRemark() {
		return remark;
	}
	public void setRemark(String remark) {
		this.remark = remark;
	}
	
}
