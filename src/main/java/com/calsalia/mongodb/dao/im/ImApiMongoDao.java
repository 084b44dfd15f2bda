/*
 * Data access operations for ImEntity documents: insert, batch insert, list and paged queries,
 * update and remove by Query.
 */
package com.calsalia.mongodb.dao.im;

import com.calsalia.base.Page;
import com.calsalia.mongodb.entity.ImEntity;

import java.util.List;

import org.springframework.data.mongodb.core.query.Query;
import org.springframework.data.mongodb.core.query.Update;

public interface ImApiMongoDao {

    void insert(ImEntity imEntity);

    void batchInsert(List<ImEntity> imList);

    public List<ImEntity> findList(Query query);

    public Page<ImEntity> findPage(Page<ImEntity> page, Query query);

    /**
     * In ImApiMongoDaoImpl this changes only the first matching document.
     */
    void update(Query query, Update update);

    void remove(Query query);

}
