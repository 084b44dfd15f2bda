/*
 * Generic MongoDB data access for one entity class, built on Spring Data MongoTemplate. The
 * constructor captures the entity class from the subclass's type argument. Every query, count,
 * insert, update and remove passes that class, so the template maps the documents and picks the
 * collection. Subclasses choose which of the three injected templates to use by overriding
 * getMongoTemplate. findPage combines count and find to fill a Page.
 */
package com.calsalia.mongodb.dao;

import com.calsalia.base.Page;

import java.io.Serializable;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;

import org.springframework.data.mongodb.core.MongoTemplate;
import org.springframework.data.mongodb.core.mapreduce.GroupBy;
import org.springframework.data.mongodb.core.mapreduce.GroupByResults;
import org.springframework.data.mongodb.core.query.Criteria;
import org.springframework.data.mongodb.core.query.Query;
import org.springframework.data.mongodb.core.query.Update;

public abstract class MongoBaseDao<T extends Serializable> {

    /**
     * Entity class resolved once in the constructor and passed to every template call.
     */
    private Class<T> clazz;

    /**
     * The three templates are set through the setters below and stay null until injected;
     * getMongoTemplate decides which one the operations use.
     */
    public MongoTemplate mongolbsTemplate;

    public MongoTemplate mongoimTemplate;

    public MongoTemplate mongotaskTempleate;

    /**
     * 获取 MongoTemplate
     * 
     * @return
     */
    public abstract MongoTemplate getMongoTemplate();

    public MongoBaseDao() {
        // Requires a direct subclass with a concrete type argument: ImApiMongoDaoImpl extends
        // MongoBaseDao<ImEntity> gives clazz = ImEntity.class, while a subclass of that class has
        // a non-parameterized generic superclass and the cast throws ClassCastException.
        ParameterizedType parameterizedType = (ParameterizedType) getClass()
                .getGenericSuperclass();
        Type[] typeArguments = parameterizedType.getActualTypeArguments();
        clazz = (Class<T>) typeArguments[0];
    }

    /** 根据某个属性查询出单个对象 */
    public T findOne(Query query) {
        // Returns the first matching document mapped to clazz, or null when none matches.
        return getMongoTemplate().findOne(query, clazz);
    }

    /** 根据某个属性查询数据对象 */
    public List<T> find(Query query) {
        return getMongoTemplate().find(query, clazz);
    }

    /**
     * 聚合统计
     * 
     * @param criteria
     *            查询语句
     * @param inputCollectionName
     *            集合名称
     * @return 返回聚合结果
     */
    public GroupByResults<T> findGroup(Criteria criteria,
            String inputCollectionName, GroupBy groupBy) {
        // Runs MongoDB's group command on the named collection rather than one derived from clazz,
        // and maps each group to clazz.
        return getMongoTemplate().group(criteria, inputCollectionName,
                groupBy, clazz);
    }

    /** 查询所有记录 */
    public List<T> findAll() {
        return getMongoTemplate().findAll(clazz);
    }

    /** 根据某个属性统计数据量 */
    public long count(Query query) {
        return getMongoTemplate().count(query, clazz);
    }

    /** 查询分页(currentPage,pageSize必须有值) */
    public Page<T> findPage(Page<T> page, Query query) {
        int pageSize = page.getPageSize();
        // The count is taken before skip and limit are added to the query, so totalCount is not
        // cut down to this page.
        long totalCount = this.count(query);
        page.setTotalCount(totalCount);
        long totalPage = Page.computeTotalPage(totalCount, pageSize);
        page.setTotalPage(totalPage);
        // skip and limit change the caller's Query object, so a query reused afterwards keeps this
        // page's window.
        query.skip(Page.computeStartPage(page.getCurrentPage(), pageSize));
        query.limit(pageSize);
        List<T> resultList = this.find(query);
        page.setResultList(resultList);
        return page;
    }

    /** 插入一条记录 */
    public void insert(T entity) {
        // The target collection comes from the entity's own class mapping.
        getMongoTemplate().insert(entity);
    }

    /** 批量保存 */
    public void batchInsert(List<T> list) {
        // The whole list goes to the collection mapped for clazz in one insert call.
        getMongoTemplate().insert(list, clazz);
    }

    /***
     * 查询后即更新
     * 
     * @param query
     * @param update
     */
    public void update(Query query, Update update) {
        // findAndModify changes at most the first matching document, and the document it returns
        // is discarded.
        getMongoTemplate().findAndModify(query, update, clazz);
    }

    /**
     * 根据条件移除数据
     */
    public void remove(Query query) {
        // Deletes every document that matches the query, not just the first.
        getMongoTemplate().remove(query, clazz);
    }

    public MongoTemplate getMongolbsTemplate() {
        return mongolbsTemplate;
    }

    public void setMongolbsTemplate(MongoTemplate mongolbsTemplate) {
        this.mongolbsTemplate = mongolbsTemplate;
    }

    public MongoTemplate getMongoimTemplate() {
        return mongoimTemplate;
    }

    public void setMongoimTemplate(MongoTemplate mongoimTemplate) {
        this.mongoimTemplate = mongoimTemplate;
    }

    public MongoTemplate getMongotaskTempleate() {
        return mongotaskTempleate;
    }

    public void setMongotaskTempleate(MongoTemplate mongotaskTempleate) {
        this.mongotaskTempleate = mongotaskTempleate;
    }

}
