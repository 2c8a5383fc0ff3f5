/*
 * Holds the common fields of a JSON server reply: a numeric code and message, an unread-message
 * count, sold and favorited counts, and the seller's company name and avatar. RequestData parses
 * each successful reply into this type and ignores replies that fail to parse.
 */
package com.alvetia.mylibrary.bean;

/**
 * 返回结果JOSN
 */
public class ResultBean {

	private int code;
	private String msg; // 返回说明

	private int new_message_count; // 未读消息

	/**
	 * The sold and favorited counts are held as strings rather than numbers, so code that does
	 * arithmetic on them must parse them first.
	 */
	private String published_number; // 已出售

	private String favorited_number; //收藏条数

	private String member_company;  //卖家公司名称

	public String getMember_logo() {
		return member_logo;
	}

	public void setMember_logo(String member_logo) {
		this.member_logo = member_logo;
	}

	private String member_logo;  //卖家头像


	public int getNew_message_count() {
		return new_message_count;
	}


	public void setNew_message_count(int new_message_count) {
		this.new_message_count = new_message_count;
	}


	public String getPublished_number() {
		return published_number;
	}

	public void setPublished_number(String published_number) {
		this.published_number = published_number;
	}

	public String getFavorited_number() {
		return favorited_number;
	}

	public void setFavorited_number(String favorited_number) {
		this.favorited_number = favorited_number;
	}


	public String getMember_company() {
		return member_company;
	}

	public void setMember_company(String member_company) {
		this.member_company = member_company;
	}


	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}


}
