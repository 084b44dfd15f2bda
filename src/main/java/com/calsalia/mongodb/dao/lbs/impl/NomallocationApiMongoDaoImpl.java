/*
 * Implements NomallocationApiMongoDao by passing each call to MongoBaseDao with Nomallocation as
 * the entity class, on the same mongolbsTemplate that LbsApiMongoDaoImpl uses.
 */
package com.calsalia.mongodb.dao.lbs.impl;

import com.calsalia.base.Page;
import com.calsalia.mongodb.dao.MongoBaseDao;
import com.calsalia.mongodb.dao.lbs.NomallocationApiMongoDao;
import com.calsalia.mongodb.entity.Nomallocation;

import java.util.List;

import org.springframework.data.mongodb.core.MongoTemplate;
import org.springframework.data.mongodb.core.query.Query;
import org.springframework.data.mongodb.core.query.Update;

public class NomallocationApiMongoDaoImpl extends MongoBaseDao<Nomallocation>
        implements NomallocationApiMongoDao {

    @Override
    public void insert(Nomallocation lbsEntity) {
        super.insert(lbsEntity);
    }

    @Override
    public void batchInsert(List<Nomallocation> list) {
        // Inserts the list into the collection mapped for Nomallocation.
        super.batchInsert(list);
    }

    @Override
    public List<Nomallocation> findList(Query query) {
        return super.find(query);
    }

    @Override
    public Page<Nomallocation> findPage(Page<Nomallocation> page,
            Query query) {
        return super.findPage(page, query);
    }

    @Override
    public void update(Query query, Update update) {
        super.update(query, update);
    }

    @Override
    public void remove(Query query) {
        // Deletes every document that matches the query.
        super.remove(query);
    }

    /**
     * Both this DAO and the start-stop DAO resolve their own collections through this template, by
     * their entity classes.
     */
    @Override
    public MongoTemplate getMongoTemplate() {
        return mongolbsTemplate;
    }

    @Override
    public Nomallocation findOne(Query query) {
        // Returns the first matching document, or null when none matches.
        return super.findOne(query);
    }
}
