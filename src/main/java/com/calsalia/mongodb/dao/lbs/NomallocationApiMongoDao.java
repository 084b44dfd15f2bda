/*
 * Data access contract for Nomallocation documents: writes, list and paged queries, update,
 * remove, and fetching a single match.
 */
package com.calsalia.mongodb.dao.lbs;

import com.calsalia.base.Page;
import com.calsalia.mongodb.entity.Nomallocation;

import java.util.List;

import org.springframework.data.mongodb.core.query.Query;
import org.springframework.data.mongodb.core.query.Update;

public interface NomallocationApiMongoDao {
    void insert(Nomallocation lbsEntity);

    void batchInsert(List<Nomallocation> lbsList);

    List<Nomallocation> findList(Query query);

    Page<Nomallocation> findPage(Page<Nomallocation> page, Query query);

    void update(Query query, Update update);

    void remove(Query query);
    
    /**
     * Returns null in NomallocationApiMongoDaoImpl when nothing matches.
     */
    Nomallocation findOne(Query query);
}
