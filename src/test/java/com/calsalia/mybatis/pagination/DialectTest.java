/*
 * Builds each dialect by reflection, runs its page SQL for pages 2 and 3 of size 2 on a five-row
 * table, and compares the ids returned. Each dialect gets its own connection, and closing it drops
 * the in-memory database.
 */
package com.calsalia.mybatis.pagination;

import static org.junit.Assert.assertEquals;

import com.calsalia.base.Page;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class DialectTest {

    /**
     * Each dialect's SQL pages a five-row table on a real database: SQLite, and H2 in MySQL and in
     * Oracle mode.
     */
    @Test
    public void eachDialectPagesOnItsDatabase() throws Exception {
        for (Dialect.DialectType type : Dialect.DialectType.values()) {
            Dialect dialect = type.getClazz().getDeclaredConstructor().newInstance();
            String url = type == Dialect.DialectType.SQLITE ? "jdbc:sqlite::memory:"
                    : "jdbc:h2:mem:" + type + ";MODE=" + (type == Dialect.DialectType.MYSQL ? "MySQL" : "Oracle");
            try (Connection connection = DriverManager.getConnection(url);
                    Statement statement = connection.createStatement()) {
                statement.execute("create table t (id int)");
                // The rows go in out of order, so only the order by inside the paged SQL puts them
                // as 1 to 5.
                statement.execute("insert into t values (4), (2), (5), (1), (3)");
                assertEquals(type.name(), Arrays.asList(3, 4), ids(statement, dialect, 2));
                // Page 3 skips (3 - 1) * 2 = 4 rows, leaving the short last page [5]; for Oracle
                // that is rownum <= 6 and rownum_ > 4.
                assertEquals(type.name(), Arrays.asList(5), ids(statement, dialect, 3));
            }
        }
    }

    private List<Integer> ids(Statement statement, Dialect dialect, int currentPage) throws Exception {
        Page<Integer> page = new Page<Integer>();
        page.setCurrentPage(currentPage);
        page.setPageSize(2);
        List<Integer> ids = new ArrayList<Integer>();
        try (ResultSet rs = statement.executeQuery(dialect.constructPageSql("select id from t order by id", page))) {
            while (rs.next()) {
                ids.add(rs.getInt("id"));
            }
        }
        return ids;
    }
}
