/*
 * Plain serializable bean holding twelve private properties, each with a getter and setter that
 * store or return the value exactly as given, with no checks, so null or empty values pass
 * straight through. Eleven properties are Strings; only retimestamp is a Date.
 */
package com.calsalia.mongodb.entity;

import java.io.Serializable;
import java.util.Date;

/**
 * 用户x，y坐标点信息
 */

public class LbsStartStopEntity implements Serializable{
	/**
	 * The fixed version id keeps instances serialized earlier readable after recompiling; changing
	 * it makes Java deserialization reject those older streams with InvalidClassException.
	 */
	private static final long serialVersionUID = -1149456087150266160L;
	private String jobid;
	private String userid;
	private String event;
	private String dojobstart;
	private String baidup;
	private String gaodep;
	/**
	 * Date is mutable and the getter and setter pass the same instance in and out with no copy, so
	 * changing a returned Date alters this bean's value too.
	 */
	private Date retimestamp;
	private String appversion;
	private String userjobstate;
	private String androidoriphone;
	private String communityid;
	private String username;
	
	public String getJobid() {
		return jobid;
	}
	public void setJobid(String jobid) {
		this.jobid = jobid;
	}
	public String getUserid() {
		return userid;
	}
	public void setUserid(String userid) {
		this.userid = userid;
	}
	public String getEvent() {
		return event;
	}
	public void setEvent(String event) {
		this.event = event;
	}
	public String getDojobstart() {
		return dojobstart;
	}
	public void setDojobstart(String dojobstart) {
		this.dojobstart = dojobstart;
	}
	public String getBaidup() {
		return baidup;
	}
	public void setBaidup(String baidup) {
		this.baidup = baidup;
	}
	public String getGaodep() {
		return gaodep;
	}
	public void setGaodep(String gaodep) {
		this.gaodep = gaodep;
	}
	public Date getRetimestamp() {
		return retimestamp;
	}
	public void setRetimestamp(Date retimestamp) {
		this.retimestamp = retimestamp;
	}
	public String getAppversion() {
		return appversion;
	}
	public void setAppversion(String appversion) {
		this.appversion = appversion;
	}
	public String getUserjobstate() {
		return userjobstate;
	}
	public void setUserjobstate(String userjobstate) {
		this.userjobstate = userjobstate;
	}
	public String getAndroidoriphone() {
		return androidoriphone;
	}
	public void setAndroidoriphone(String androidoriphone) {
		this.androidoriphone = androidoriphone;
	}
	public String getCommunityid() {
		return communityid;
	}
	public void setCommunityid(String communityid) {
		this.communityid = communityid;
	}
	public String getUsername() {
		return username;
	}
	public void setUsername(String username) {
		this.username = username;
	}
}
