/*
 * Runs the four DAOs against a fresh in-memory MongoDB server for each test. @Before starts the
 * server on a free port and connects a client, and @After closes both, so no records carry over
 * between tests. Each DAO test wires its template as a caller would and runs the shared store,
 * list, page, update and remove sequence. nomallocation also checks findOne, and lbs checks
 * grouping through fingGroup.
 */
package com.calsalia.mongodb.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.alibaba.fastjson.JSON;
import com.calsalia.base.Page;
import com.calsalia.mongodb.dao.im.impl.ImApiMongoDaoImpl;
import com.calsalia.mongodb.dao.lbs.impl.LbsApiMongoDaoImpl;
import com.calsalia.mongodb.dao.lbs.impl.NomallocationApiMongoDaoImpl;
import com.calsalia.mongodb.dao.task.impl.TaskPositionApiDaoImpl;
import com.calsalia.mongodb.entity.ImEntity;
import com.calsalia.mongodb.entity.LbsStartStopEntity;
import com.calsalia.mongodb.entity.Nomallocation;
import com.calsalia.mongodb.entity.TaskPositionEntity;
import com.calsalia.stubs.MongoStandIn;
import com.mongodb.MongoClient;
import com.mongodb.ServerAddress;

import de.bwaldvogel.mongo.MongoServer;

import java.io.Serializable;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.springframework.data.mongodb.core.MongoTemplate;
import org.springframework.data.mongodb.core.mapreduce.GroupBy;
import org.springframework.data.mongodb.core.mapreduce.GroupByResults;
import org.springframework.data.mongodb.core.query.Criteria;
import org.springframework.data.mongodb.core.query.Query;
import org.springframework.data.mongodb.core.query.Update;

/**
 * Each DAO set up as a caller sets it up, on the MongoDB stand-in from stubs/.
 */
public class MongoDaoTest {

    private MongoServer server;

    private MongoClient client;

    @Before
    public void start() {
        server = MongoStandIn.start();
        client = new MongoClient(new ServerAddress(server.getLocalAddress()));
    }

    @After
    public void stop() {
        client.close();
        server.shutdownNow();
    }

    @Test
    public void lbsRecords() {
        LbsApiMongoDaoImpl dao = new LbsApiMongoDaoImpl();
        dao.setMongolbsTemplate(new MongoTemplate(client, "lbs"));
        storeListPageUpdateRemove(dao, dao::findList, LbsStartStopEntity.class);
    }

    @Test
    public void nomallocationRecords() {
        NomallocationApiMongoDaoImpl dao = new NomallocationApiMongoDaoImpl();
        // nomallocation uses the lbs database too, as in BackendExample.
        dao.setMongolbsTemplate(new MongoTemplate(client, "lbs"));
        storeListPageUpdateRemove(dao, dao::findList, Nomallocation.class);
        // After the sequence only the u2 record is left, so u2 finds its job-u2 record and u1, all
        // of whose records were removed, finds null.
        assertEquals("job-u2", dao.findOne(byUser("u2")).getJobid());
        assertNull(dao.findOne(byUser("u1")));
    }

    @Test
    public void imMessages() {
        ImApiMongoDaoImpl dao = new ImApiMongoDaoImpl();
        dao.setMongoimTemplate(new MongoTemplate(client, "im"));
        storeListPageUpdateRemove(dao, dao::findList, ImEntity.class);
    }

    @Test
    public void taskPositions() {
        TaskPositionApiDaoImpl dao = new TaskPositionApiDaoImpl();
        dao.setMongotaskTempleate(new MongoTemplate(client, "task"));
        storeListPageUpdateRemove(dao, dao::findList, TaskPositionEntity.class);
    }

    /**
     * fingGroup runs the reduce function on the records that match the criteria, per userid.
     */
    @Test
    public void lbsRecordsGroupedByUser() {
        LbsApiMongoDaoImpl dao = new LbsApiMongoDaoImpl();
        dao.setMongolbsTemplate(new MongoTemplate(client, "lbs"));
        // Four records: three in job j1, two of them u1's, plus a u1 start in j2 that the j1
        // criteria leave out.
        dao.batchInsert(JSON.parseArray("[{userid:'u1',jobid:'j1',event:'start'}, {userid:'u2',jobid:'j1',event:'start'},"
                + " {userid:'u1',jobid:'j1',event:'stop'}, {userid:'u1',jobid:'j2',event:'start'}]", LbsStartStopEntity.class));
        GroupByResults<LbsStartStopEntity> results = dao.fingGroup(Criteria.where("jobid").is("j1"),
                "lbsStartStopEntity", GroupBy.key("userid").initialDocument("{ event: '' }")
                        .reduceFunction("function(doc, prev) { prev.event += doc.event + ';'; }"));
        Map<String, String> events = new HashMap<String, String>();
        for (LbsStartStopEntity entity : results) {
            events.put(entity.getUserid(), entity.getEvent());
        }
        // u1's events are joined in the order its two j1 records were stored, start then stop.
        assertEquals("start;stop;", events.get("u1"));
        assertEquals("start;", events.get("u2"));
        assertEquals(2, events.size());
        // count is the number of matched documents, 3, not the number of groups, 2; getCount
        // returns a double, hence the zero delta.
        assertEquals(3, results.getCount(), 0);
    }

    /**
     * insert and batchInsert store, findList reads by userid, findPage pages the matches, update
     * changes the first match only and remove removes every match.
     */
    private <T extends Serializable> void storeListPageUpdateRemove(MongoBaseDao<T> dao,
            Function<Query, List<T>> findList, Class<T> type) {
        // After both inserts there are three u1 records and one u2.
        dao.insert(record(type, "u1"));
        dao.batchInsert(Arrays.asList(record(type, "u1"), record(type, "u2"), record(type, "u1")));
        assertEquals(3, findList.apply(byUser("u1")).size());

        Page<T> page = new Page<T>();
        page.setCurrentPage(2);
        page.setPageSize(2);
        // Three matches make (3 + 2 - 1) / 2 = 2 pages; page 2 skips (2 - 1) * 2 = 2 of them and
        // holds the last one.
        dao.findPage(page, byUser("u1"));
        assertEquals(3, page.getTotalCount());
        assertEquals(2, page.getTotalPage());
        assertEquals(1, page.getResultList().size());

        // Only the first u1 becomes u3, leaving two u1 records and one u3.
        dao.update(byUser("u1"), Update.update("userid", "u3"));
        assertEquals(2, findList.apply(byUser("u1")).size());
        assertEquals(1, findList.apply(byUser("u3")).size());

        // Removing both userids takes three records, leaving just u2 in the collection.
        dao.remove(Query.query(Criteria.where("userid").in("u1", "u3")));
        assertEquals(0, findList.apply(byUser("u1")).size());
        assertEquals(1, findList.apply(new Query()).size());
    }

    private <T> T record(Class<T> type, String userid) {
        // Every record gets userid and jobid job-<userid>; fastjson skips jobid for a type without
        // that property, such as ImEntity.
        return JSON.parseObject("{userid:'" + userid + "',jobid:'job-" + userid + "'}", type);
    }

    private Query byUser(String userid) {
        return Query.query(Criteria.where("userid").is(userid));
    }
}
