/*
 * Checks that DynamicDataSource picks its target by the key held for the current thread, using two
 * in-memory H2 databases that each store their own name in one row. The @After method clears the
 * key, so a key set in one test does not carry into the next on the same thread.
 */
package com.calsalia.datasource;

import static org.junit.Assert.assertEquals;

import java.util.HashMap;
import java.util.Map;

import javax.sql.DataSource;

import org.junit.After;
import org.junit.Test;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.datasource.DriverManagerDataSource;

public class DynamicDataSourceTest {

    @After
    public void clearKey() {
        DynamicDataSourceHolder.setDataSourceKey(null);
    }

    /**
     * The holder's key picks the database a query reads; with no key the default answers.
     */
    @Test
    public void routesByTheThreadsKey() {
        Map<Object, Object> targets = new HashMap<Object, Object>();
        targets.put("master", database("master"));
        targets.put("slave", database("slave"));
        DynamicDataSource dataSource = new DynamicDataSource();
        dataSource.setTargetDataSources(targets);
        dataSource.setDefaultTargetDataSource(targets.get("master"));
        // Called by hand because no Spring container initializes the bean here.
        dataSource.afterPropertiesSet();
        JdbcTemplate jdbcTemplate = new JdbcTemplate(dataSource);

        DynamicDataSourceHolder.setDataSourceKey("slave");
        assertEquals("slave", jdbcTemplate.queryForObject("select name from db", String.class));
        DynamicDataSourceHolder.setDataSourceKey("master");
        assertEquals("master", jdbcTemplate.queryForObject("select name from db", String.class));
        // A null key should fall back to the default target, master.
        DynamicDataSourceHolder.setDataSourceKey(null);
        assertEquals("master", jdbcTemplate.queryForObject("select name from db", String.class));
    }

    private DataSource database(String name) {
        // DB_CLOSE_DELAY=-1 keeps each database and its table after the setup connection closes.
        DataSource dataSource = new DriverManagerDataSource("jdbc:h2:mem:" + name + ";DB_CLOSE_DELAY=-1");
        JdbcTemplate jdbcTemplate = new JdbcTemplate(dataSource);
        jdbcTemplate.execute("create table db (name varchar(20))");
        jdbcTemplate.update("insert into db values (?)", name);
        return dataSource;
    }
}
