/*
 * Declares the persistence operations for TaskPositionEntity records: single and batch inserts,
 * lookups returning a list or a page, and updates and removals, each selected by a Spring Data
 * MongoDB Query.
 */
package com.calsalia.mongodb.dao.task;

import com.calsalia.base.Page;
import com.calsalia.mongodb.entity.TaskPositionEntity;

import java.util.List;

import org.springframework.data.mongodb.core.query.Query;
import org.springframework.data.mongodb.core.query.Update;

public interface TaskPositionApiDao{
	void insert(TaskPositionEntity taskPositionEntity);

	void batchInsert(List<TaskPositionEntity> taskPositionList);

	List<TaskPositionEntity> findList(Query query);

	Page<TaskPositionEntity> findPage(Page<TaskPositionEntity> page, Query query);

	void update(Query query, Update update);

	void remove(Query query);
}
