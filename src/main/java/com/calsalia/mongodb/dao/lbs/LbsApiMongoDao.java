/*
 * Data access contract for LbsStartStopEntity documents that adds a group aggregation to the usual
 * insert, query, page, update and remove operations.
 */
package com.calsalia.mongodb.dao.lbs;

import com.calsalia.base.Page;
import com.calsalia.mongodb.entity.LbsStartStopEntity;

import java.util.List;

import org.springframework.data.mongodb.core.mapreduce.GroupBy;
import org.springframework.data.mongodb.core.mapreduce.GroupByResults;
import org.springframework.data.mongodb.core.query.Criteria;
import org.springframework.data.mongodb.core.query.Query;
import org.springframework.data.mongodb.core.query.Update;

public interface LbsApiMongoDao {
    void insert(LbsStartStopEntity lbsEntity);

    void batchInsert(List<LbsStartStopEntity> lbsList);

    List<LbsStartStopEntity> findList(Query query);

    /**
     * The implementation fills in the page's totals and result list.
     */
    Page<LbsStartStopEntity> findPage(Page<LbsStartStopEntity> page, Query query);

    void update(Query query, Update update);

    void remove(Query query);

    /**
     * Groups the documents that match criteria in the named collection; LbsApiMongoDaoImpl passes
     * the call straight to MongoBaseDao.findGroup.
     */
    GroupByResults<LbsStartStopEntity> fingGroup(Criteria criteria,
            String inputCollectionName, GroupBy group);

}
