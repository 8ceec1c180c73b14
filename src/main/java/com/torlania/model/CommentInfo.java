/*
 * Holds one product review as strings. CommentListCallback fills each field from the reply, so
 * stars and commentTime keep the server's text form and are never parsed into numbers or dates
 * here.
 */
package com.torlania.model;

/**
 * 评价信息对象
 * @key stars; // 星级
 * @key commentId; // 客户评价id
 * @key contents; // 评价内容
 * @key userid; // 用户id
 * @key commenttime; // 评价时间
 */
public class CommentInfo {
	private String commentId;
	private String userId;
	private String stars;
	private String contents;
	/**
	 * Stored exactly as the commenttime string arrives, with no date parsing.
	 */
	private String commentTime;
	public String getCommentId() {
		return commentId;
	}
	public void setCommentId(String commentId) {
		this.commentId = commentId;
	}
	public String getUserId() {
		return userId;
	}
	public void setUserId(String userId) {
		this.userId = userId;
	}
	public String getStars() {
		return stars;
	}
	public void setStars(String stars) {
		this.stars = stars;
	}
	public String getContents() {
		return contents;
	}
	public void setContents(String contents) {
		this.contents = contents;
	}
	public String getCommentTime() {
		return commentTime;
	}
	public void setCommentTime(String commentTime) {
		this.commentTime = commentTime;
	}
	
}
