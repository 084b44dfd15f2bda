/*
 * Message record that the im DAO stores and reads as a plain bean. fastjson fills it through the
 * setters in the tests and the example, and skips the jobid that MongoDaoTest's records carry,
 * since this class has no such property.
 */
package com.calsalia.mongodb.entity;

import java.io.Serializable;
import java.util.Date;

/**
 * 即时消息: userid sends content to touserid.
 */
public class ImEntity implements Serializable{
	private static final long serialVersionUID = 1L;
	private String userid;
	private String touserid;
	private String content;
	private Date retimestamp;

	public String getUserid() {
		return userid;
	}
	public void setUserid(String userid) {
		this.userid = userid;
	}
	public String getTouserid() {
		return touserid;
	}
	public void setTouserid(String touserid) {
		this.touserid = touserid;
	}
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public Date getRetimestamp() {
		return retimestamp;
	}
	public void setRetimestamp(Date retimestamp) {
		this.retimestamp = retimestamp;
	}
}
