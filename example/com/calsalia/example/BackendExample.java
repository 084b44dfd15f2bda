/*
 * Runs the back end on in-process databases and prints each result. main drives the four Mongo
 * DAOs and a grouped query through an in-memory MongoDB server, closing client and server in a
 * finally. It then routes one query between two H2 databases by the thread's key, runs each
 * dialect's page SQL on its own database, and calls a proxied Greeter under a mock request so the
 * log aspect writes a line.
 */
package com.calsalia.example;

import com.alibaba.fastjson.JSON;
import com.calsalia.base.Page;
import com.calsalia.datasource.DynamicDataSource;
import com.calsalia.datasource.DynamicDataSourceHolder;
import com.calsalia.log.LogAspect;
import com.calsalia.log.LogTypeEnum;
import com.calsalia.mongodb.dao.MongoBaseDao;
import com.calsalia.mongodb.dao.im.impl.ImApiMongoDaoImpl;
import com.calsalia.mongodb.dao.lbs.impl.LbsApiMongoDaoImpl;
import com.calsalia.mongodb.dao.lbs.impl.NomallocationApiMongoDaoImpl;
import com.calsalia.mongodb.dao.task.impl.TaskPositionApiDaoImpl;
import com.calsalia.mongodb.entity.ImEntity;
import com.calsalia.mongodb.entity.LbsStartStopEntity;
import com.calsalia.mongodb.entity.Nomallocation;
import com.calsalia.mongodb.entity.TaskPositionEntity;
import com.calsalia.mybatis.pagination.Dialect;
import com.calsalia.stubs.MongoStandIn;
import com.mongodb.MongoClient;
import com.mongodb.ServerAddress;

import de.bwaldvogel.mongo.MongoServer;

import java.io.Serializable;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.springframework.aop.aspectj.annotation.AspectJProxyFactory;
import org.springframework.data.mongodb.core.MongoTemplate;
import org.springframework.data.mongodb.core.mapreduce.GroupBy;
import org.springframework.data.mongodb.core.query.Criteria;
import org.springframework.data.mongodb.core.query.Query;
import org.springframework.data.mongodb.core.query.Update;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.datasource.DriverManagerDataSource;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

/**
 * Back end used as a caller uses it: the four MongoDB DAOs on the stand-in from stubs/, routing
 * between two H2 databases, paging SQL for each dialect and the request-logging aspect.
 */
public class BackendExample {

    public interface Greeter {
        Object greet(String name);
    }

    /**
     * The log aspect a caller hands in: paths under /app/ log the request parameters, others the
     * method arguments.
     */
    @Aspect
    public static class AppLogAspect extends LogAspect {
        /**
         * The pointcut matches every method execution, so each call on a proxy goes to
         * doLogAround; LogAspectTest expects the target's result or exception to come back
         * unchanged.
         */
        @Override
        @Around("execution(* *(..))")
        public Object doAround(ProceedingJoinPoint pjp) throws Throwable {
            return doLogAround(pjp);
        }

        @Override
        public String fetchTypeByPath(String path) {
            // Only the prefix decides: "/app/greet" gives "APP", while "/crm/call" or
            // "/application" gives null, and a null path throws NullPointerException.
            return path.startsWith("/app/") ? LogTypeEnum.APP.getValue() : null;
        }
    }

    public static void main(String[] args) throws Exception {
        MongoServer server = MongoStandIn.start();
        MongoClient client = new MongoClient(new ServerAddress(server.getLocalAddress()));
        // The try/finally closes client and server even if a DAO call throws; the SQL parts below
        // need no Mongo server.
        try {
            mongo(client);
        } finally {
            client.close();
            server.shutdownNow();
        }
        routing();
        paging();
        logging();
    }

    private static void mongo(MongoClient client) {
        // lbs and nomallocation share one template on the database lbs, while im and task each get
        // their own database on the same client.
        LbsApiMongoDaoImpl lbsDao = new LbsApiMongoDaoImpl();
        lbsDao.setMongolbsTemplate(new MongoTemplate(client, "lbs"));
        NomallocationApiMongoDaoImpl nomallocationDao = new NomallocationApiMongoDaoImpl();
        nomallocationDao.setMongolbsTemplate(lbsDao.getMongolbsTemplate());
        ImApiMongoDaoImpl imDao = new ImApiMongoDaoImpl();
        imDao.setMongoimTemplate(new MongoTemplate(client, "im"));
        TaskPositionApiDaoImpl taskDao = new TaskPositionApiDaoImpl();
        taskDao.setMongotaskTempleate(new MongoTemplate(client, "task"));

        crud("lbs", lbsDao, lbsDao::findList, LbsStartStopEntity.class, "{userid:'%s',event:'start'}");
        crud("nomallocation", nomallocationDao, nomallocationDao::findList, Nomallocation.class, "{userid:'%s',jobid:'j1'}");
        // By now crud has turned the first u1 into u3 and removed u2, so u3 prints a record, and
        // u9, never stored, prints null.
        System.out.println("nomallocation findOne u3: " + JSON.toJSONString(nomallocationDao.findOne(byUser("u3")))
                + ", u9: " + nomallocationDao.findOne(byUser("u9")));
        crud("im", imDao, imDao::findList, ImEntity.class, "{userid:'%s',touserid:'u9',content:'hello'}");
        crud("task", taskDao, taskDao::findList, TaskPositionEntity.class, "{userid:'%s',jobid:'j1',baidup:'116.4,39.9'}");

        // With the u3 start and the u1 start left by crud, this stop record makes the group below
        // print u3: start;stop; and u1: start;, joined in the order the records were stored.
        lbsDao.insert(JSON.parseObject("{userid:'u3',event:'stop'}", LbsStartStopEntity.class));
        // userid exists matches every record; each group starts from event '' and the reduce
        // function appends each document's event and a semicolon.
        for (LbsStartStopEntity group : lbsDao.fingGroup(Criteria.where("userid").exists(true), "lbsStartStopEntity",
                GroupBy.key("userid").initialDocument("{ event: '' }")
                        .reduceFunction("function(doc, prev) { prev.event += doc.event + ';'; }"))) {
            System.out.println("lbs group " + group.getUserid() + ": " + group.getEvent());
        }
    }

    /** Stores three records, lists, pages, updates the first u1 and removes u2. */
    private static <T extends Serializable> void crud(String name, MongoBaseDao<T> dao,
            Function<Query, List<T>> findList, Class<T> type, String record) {
        dao.insert(JSON.parseObject(String.format(record, "u1"), type));
        dao.batchInsert(Arrays.asList(JSON.parseObject(String.format(record, "u1"), type),
                JSON.parseObject(String.format(record, "u2"), type)));
        System.out.println(name + " list of u1: " + JSON.toJSONString(findList.apply(byUser("u1"))));
        Page<T> page = new Page<T>();
        page.setCurrentPage(2);
        page.setPageSize(2);
        // findPage fills page in place: three records make (3 + 2 - 1) / 2 = 2 pages, and page 2
        // skips (2 - 1) * 2 = 2, leaving one record.
        dao.findPage(page, new Query());
        System.out.println(name + " page 2 of " + page.getTotalPage() + ", " + page.getTotalCount() + " records: "
                + JSON.toJSONString(page.getResultList()));
        dao.update(byUser("u1"), Update.update("userid", "u3"));
        dao.remove(byUser("u2"));
        // Two records remain, u3 and the second u1, if update changed only the first match as
        // MongoDaoTest expects.
        System.out.println(name + " after update and remove: " + JSON.toJSONString(findList.apply(new Query())));
    }

    private static Query byUser(String userid) {
        return Query.query(Criteria.where("userid").is(userid));
    }

    private static void routing() {
        Map<Object, Object> targets = new HashMap<Object, Object>();
        for (String name : new String[] { "master", "slave" }) {
            // DB_CLOSE_DELAY=-1 keeps the in-memory database after its last connection closes;
            // without it the table would be gone by the time of the routed query, because
            // DriverManagerDataSource opens a new connection each time.
            DriverManagerDataSource database = new DriverManagerDataSource("jdbc:h2:mem:" + name + ";DB_CLOSE_DELAY=-1");
            JdbcTemplate jdbcTemplate = new JdbcTemplate(database);
            jdbcTemplate.execute("create table db (name varchar(20))");
            jdbcTemplate.update("insert into db values (?)", name);
            targets.put(name, database);
        }
        DynamicDataSource dataSource = new DynamicDataSource();
        dataSource.setTargetDataSources(targets);
        dataSource.setDefaultTargetDataSource(targets.get("master"));
        // No Spring container runs here, so initialization is called by hand once both properties
        // are set.
        dataSource.afterPropertiesSet();
        // A null key should fall back to the default, master, as DynamicDataSourceTest checks; the
        // loop leaves the thread's key null.
        for (String key : new String[] { "slave", null }) {
            DynamicDataSourceHolder.setDataSourceKey(key);
            System.out.println("key " + key + " answered by "
                    + new JdbcTemplate(dataSource).queryForObject("select name from db", String.class));
        }
    }

    private static void paging() throws Exception {
        Page<Integer> page = new Page<Integer>();
        page.setCurrentPage(2);
        page.setPageSize(2);
        // Each class is built through its no-argument constructor. Page 2 of size 2 over rows 1 to
        // 5 skips 2 rows: MySQL gets limit 2,2, SQLite limit 2 offset 2 and Oracle rownum <= 4
        // with rownum_ > 2, each giving [3, 4].
        for (Dialect.DialectType type : Dialect.DialectType.values()) {
            String sql = type.getClazz().getDeclaredConstructor().newInstance()
                    .constructPageSql("select id from t order by id", page);
            // SQLite runs in memory itself; the MySQL and Oracle SQL run on H2 in that
            // compatibility mode, in a database named after the type that goes away when this
            // connection closes.
            String url = type == Dialect.DialectType.SQLITE ? "jdbc:sqlite::memory:"
                    : "jdbc:h2:mem:" + type + ";MODE=" + (type == Dialect.DialectType.MYSQL ? "MySQL" : "Oracle");
            List<Integer> ids = new ArrayList<Integer>();
            try (Connection connection = DriverManager.getConnection(url);
                    Statement statement = connection.createStatement()) {
                statement.execute("create table t (id int)");
                statement.execute("insert into t values (1), (2), (3), (4), (5)");
                try (ResultSet rs = statement.executeQuery(sql)) {
                    while (rs.next()) {
                        ids.add(rs.getInt("id"));
                    }
                }
            }
            System.out.println(type + ": " + sql + " -> " + ids);
        }
    }

    /**
     * The lambda is the target; the request is bound to this thread only around the call and reset
     * afterwards, so it does not outlive the demo.
     */
    private static void logging() {
        AspectJProxyFactory factory = new AspectJProxyFactory((Greeter) name -> "hello " + name);
        factory.addAspect(new AppLogAspect());
        Greeter greeter = factory.getProxy();
        MockHttpServletRequest request = new MockHttpServletRequest("GET", "/app/greet");
        request.addParameter("name", "tom");
        RequestContextHolder.setRequestAttributes(new ServletRequestAttributes(request));
        System.out.println("greet: " + greeter.greet("tom"));
        RequestContextHolder.resetRequestAttributes();
    }
}
