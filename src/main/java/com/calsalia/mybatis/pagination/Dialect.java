package com.calsalia.mybatis.pagination;

import com.calsalia.base.Page;

/**
 * Define various methods of database paging query statement structure<br/>
 * If you need to support other database pagination, you need to inherit this
 * abstract class and override <code>constructPageSql</code> methods as needed to implement the SQL
 *
 */
public abstract class Dialect {

    /**
     * Paging query the database type enumeration class, implement this class when the database need
     * Add the corresponding database type of the Dialect class
     *
     */
    public static enum DialectType {
        /**
         * Each constant names the Dialect subclass that builds paging SQL. Supporting another
         * database needs both a new constant and its subclass.
         */
        MYSQL(MySQLDialect.class),
        ORACLE(OracleDialect.class),
        SQLITE(SQLiteDialect.class);
        
        private Class<? extends Dialect> clazz;

        public Class<? extends Dialect> getClazz() {
            return clazz;
        }

        /**
         * Enum constants are shared across the whole JVM, so replacing the class here affects
         * every caller using this constant.
         */
        public void setClazz(Class<? extends Dialect> clazz) {
            this.clazz = clazz;
        }

        DialectType(Class<? extends Dialect> clazz) {
            this.clazz = clazz;
        }
    }

    /**
     * Modify the original SQL statement, plus paging structure
     * @param sql Not paged SQL structure
     * @param page pagination parameter
     * @return Pagination SQL
     */
    public abstract String constructPageSql(String sql, Page<?> page);
}
