/*
 * Implements TaskPositionApiDao by forwarding each call unchanged to the inherited MongoBaseDao
 * operation, with findList mapped to the base find. The only behaviour of its own is choosing
 * which MongoTemplate is returned from getMongoTemplate.
 */
package com.calsalia.mongodb.dao.task.impl;

import com.calsalia.base.Page;
import com.calsalia.mongodb.dao.MongoBaseDao;
import com.calsalia.mongodb.dao.task.TaskPositionApiDao;
import com.calsalia.mongodb.entity.TaskPositionEntity;

import java.util.List;

import org.springframework.data.mongodb.core.MongoTemplate;
import org.springframework.data.mongodb.core.query.Query;
import org.springframework.data.mongodb.core.query.Update;

public class TaskPositionApiDaoImpl extends MongoBaseDao<TaskPositionEntity> implements TaskPositionApiDao{

	@Override
	public void insert(TaskPositionEntity taskPositionEntity) {
		super.insert(taskPositionEntity);
	}
	public void batchInsert(List<TaskPositionEntity> taskPositionList) {
		super.batchInsert(taskPositionList);
	}
	public List<TaskPositionEntity> findList(Query query) {

		return super.find(query);
	}
	public Page<TaskPositionEntity> findPage(Page<TaskPositionEntity> page, Query query) {
		return super.findPage(page, query);
	}
	public void update(Query query, Update update) {
		super.update(query, update);
	}
	public void remove(Query query) {
		super.remove(query);
	}

	/**
	 * Overrides the base accessor to hand out the template from getMongotaskTempleate; changing
	 * this changes which template every caller of getMongoTemplate receives.
	 */
	@Override
	public MongoTemplate getMongoTemplate() {
		return super.getMongotaskTempleate();
	}

}
