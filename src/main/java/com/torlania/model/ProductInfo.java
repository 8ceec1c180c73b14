/*
 * Holds the summary of one product (id, title, subtitle, prices, image, sales and stock), all as
 * strings with getters and setters. price and originalPrice are set independently, and nothing
 * here derives one from the other or checks their order.
 */
package com.torlania.model;

/**
 * 商品信息对象
 */
public class ProductInfo {
	private String productId;
	private String title;
	private String subtitle; // 副标题
	private String price; // 售价
	private String originalPrice; // 原价
	private String imageUrl;
	/**
	 * Sales count as text, kept independent of stock.
	 */
	private String sales; // 销量
	private String stock;
	public String getProductId() {
		return productId;
	}
	public void setProductId(String productId) {
		this.productId = productId;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getSubtitle() {
		return subtitle;
	}
	public void setSubtitle(String subtitle) {
		this.subtitle = subtitle;
	}
	public String getPrice() {
		return price;
	}
	public void setPrice(String price) {
		this.price = price;
	}
	public String getOriginalPrice() {
		return originalPrice;
	}
	public void setOriginalPrice(String originalPrice) {
		this.originalPrice = originalPrice;
	}
	public String getImageUrl() {
		return imageUrl;
	}
	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}
	public String getSales() {
		return sales;
	}
	public void setSales(String sales) {
		this.sales = sales;
	}
	public String getStock() {
		return stock;
	}
	public void setStock(String stock) {
		this.stock = stock;
	}
	
}
