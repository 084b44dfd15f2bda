/*
 * Serializable bean with the same twelve property names and types as LbsStartStopEntity, declared
 * in a different order; only retimestamp is a Date, the rest are Strings. The two classes share no
 * supertype, so moving data between them means copying each property one by one. Accessors store
 * and return values unchanged, with no validation.
 */
package com.calsalia.mongodb.entity;

import java.io.Serializable;
import java.util.Date;

public class Nomallocation implements Serializable{

	/**
	 * The version id is 1L, unlike the generated value in LbsStartStopEntity; changing it breaks
	 * deserialization of instances serialized under the current value.
	 */
	private static final long serialVersionUID = 1L;
	private String jobid;
	private String userid;
	private String username;
	private String event;
	private String dojobstart;
	private String baidup;
	private String gaodep;
	private Date retimestamp;
	private String appversion;
	private String userjobstate;
	private String androidoriphone;
	private String communityid;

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

	/**
	 * Keeps the caller's Date object itself, so later changes the caller makes to it also change
	 * this record.
	 */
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
