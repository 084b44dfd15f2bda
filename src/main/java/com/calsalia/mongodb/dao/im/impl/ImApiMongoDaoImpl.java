/*
 * Implements ImApiMongoDao by passing every method to MongoBaseDao with ImEntity as the entity
 * class, and runs all operations through mongoimTemplate.
 */
package com.calsalia.mongodb.dao.im.impl;

import com.calsalia.base.Page;
import com.calsalia.mongodb.dao.MongoBaseDao;
import com.calsalia.mongodb.dao.im.ImApiMongoDao;
import com.calsalia.mongodb.entity.ImEntity;

import java.util.List;

import org.springframework.data.mongodb.core.MongoTemplate;
import org.springframework.data.mongodb.core.query.Query;
import org.springframework.data.mongodb.core.query.Update;

public class ImApiMongoDaoImpl extends MongoBaseDao<ImEntity> implements
        ImApiMongoDao {

    @Override
    public void insert(ImEntity imEntity) {
        super.insert(imEntity);
    }

    @Override
    public void batchInsert(List<ImEntity> imList) {
        super.batchInsert(imList);
    }

    @Override
    public List<ImEntity> findList(Query query) {
        // Returns all documents that match the query, through the base find.
        return super.find(query);
    }

    @Override
    public Page<ImEntity> findPage(Page<ImEntity> page, Query query) {
        // The base class fills in the page's totals and results and sets skip and limit on the
        // query.
        return super.findPage(page, query);
    }

    @Override
    public void update(Query query, Update update) {
        super.update(query, update);
    }

    @Override
    public void remove(Query query) {
        super.remove(query);
    }
    
    /**
     * mongoimTemplate must be injected through setMongoimTemplate before any call, because every
     * base operation obtains its template from this getter.
     */
    @Override
    public MongoTemplate getMongoTemplate() {
        return mongoimTemplate;
    }

}
