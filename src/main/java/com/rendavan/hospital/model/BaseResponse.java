/*
 * Generic serializable response with public status, message and typed data fields.
 */
package com.rendavan.hospital.model;

import java.io.Serializable;

public class BaseResponse<T> implements Serializable {

	private static final long serialVersionUID = -5982243039631978489L;

	//状态码
	public int status;
	
	//信息
	public String msg;
	
	//主要数据
	public T data;
	
	@Override
	public String toString() {
		return "BaseResponse{" +
				"status=" + status +
				", msg='" + msg + '\'' +
				", data=" + data +
				'}';
	}
}
