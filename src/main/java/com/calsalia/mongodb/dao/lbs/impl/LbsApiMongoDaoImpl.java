/*
 * Implements LbsApiMongoDao on MongoBaseDao with LbsStartStopEntity as the entity class. Each
 * method passes the call to the base class. Every operation runs on mongolbsTemplate, which
 * getMongoTemplate returns.
 */
package com.calsalia.mongodb.dao.lbs.impl;

import com.calsalia.base.Page;
import com.calsalia.mongodb.dao.MongoBaseDao;
import com.calsalia.mongodb.dao.lbs.LbsApiMongoDao;
import com.calsalia.mongodb.entity.LbsStartStopEntity;

import java.util.List;

import org.springframework.data.mongodb.core.MongoTemplate;
import org.springframework.data.mongodb.core.mapreduce.GroupBy;
import org.springframework.data.mongodb.core.mapreduce.GroupByResults;
import org.springframework.data.mongodb.core.query.Criteria;
import org.springframework.data.mongodb.core.query.Query;
import org.springframework.data.mongodb.core.query.Update;

public class LbsApiMongoDaoImpl extends MongoBaseDao<LbsStartStopEntity>
        implements LbsApiMongoDao {

    @Override
    public void insert(LbsStartStopEntity lbsEntity) {
        super.insert(lbsEntity);
    }

    @Override
    public void batchInsert(List<LbsStartStopEntity> lbsList) {
        // All entries are sent in one insert call to the collection mapped for LbsStartStopEntity.
        super.batchInsert(lbsList);
    }

    @Override
    public List<LbsStartStopEntity> findList(Query query) {
        return super.find(query);
    }

    @Override
    public Page<LbsStartStopEntity> findPage(Page<LbsStartStopEntity> page,
            Query query) {
        return super.findPage(page, query);
    }

    @Override
    public void update(Query query, Update update) {
        // Only the first document that matches the query is changed.
        super.update(query, update);
    }

    @Override
    public void remove(Query query) {
        super.remove(query);
    }

    @Override
    public GroupByResults<LbsStartStopEntity> fingGroup(Criteria criteria,
            String inputCollectionName, GroupBy groupBy) {
        // The interface's fingGroup name maps onto the base findGroup; the collection is named
        // explicitly instead of being derived from the entity class.
        return super.findGroup(criteria, inputCollectionName, groupBy);
    }

    /**
     * Uses mongolbsTemplate, the same template NomallocationApiMongoDaoImpl uses; it must be set
     * through setMongolbsTemplate before any call.
     */
    @Override
    public MongoTemplate getMongoTemplate() {
        return mongolbsTemplate;
    }

}
