/*
 * Serializable response carrying only a status code and a message.
 */
package com.rendavan.hospital.model;

import java.io.Serializable;

/**
 * 不需要data字段的响应
 */

public class SimpleResponse implements Serializable {
	private static final long serialVersionUID = -1477609349345966116L;

	public int code;        //状态码
	public String msg;      //信息

	/**
	 * Copies code and msg into a new instance, so later field changes on either object leave the
	 * other unchanged.
	 */
	public SimpleResponse toLzyResponse() {
		SimpleResponse simpleResponse = new SimpleResponse();
		simpleResponse.code = this.code;
		simpleResponse.msg = this.msg;
		return simpleResponse;
	}
}
