/*
 * Holds one transaction's id, amount and status as strings. amount is not parsed, so totals or
 * comparisons must convert it first.
 */
package com.torlania.model;

/**
 * 交易记录对象
 */
public class TransactionInfo {
	private String transactionId;
	private String amount;
	private String status;
	public String getTransactionId() {
		return transactionId;
	}
	public void setTransactionId(String transactionId) {
		this.transactionId = transactionId;
	}
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public String getAmount() {
		return amount;
	}
	public void setAmount(String amount) {
		this.amount = amount;
	}
	
}
