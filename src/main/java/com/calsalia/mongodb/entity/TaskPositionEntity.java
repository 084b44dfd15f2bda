/*
 * Bean for a user's position within a job, stored through the task DAO. The example fills userid,
 * jobid and baidup from JSON and leaves gaodep and retimestamp null.
 */
package com.calsalia.mongodb.entity;

import java.io.Serializable;
import java.util.Date;

/**
 * 任务中用户的位置信息
 */
public class TaskPositionEntity implements Serializable{
	private static final long serialVersionUID = 1L;
	private String jobid;
	private String userid;
	/**
	 * The position is held as one string, such as "116.4,39.9" in the example, not as separate
	 * numbers.
	 */
	private String baidup;
	private String gaodep;
	private Date retimestamp;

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
}
