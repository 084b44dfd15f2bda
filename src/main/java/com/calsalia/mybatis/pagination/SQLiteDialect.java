package com.calsalia.mybatis.pagination;

import com.calsalia.base.Page;

/**
 * SQLite paging: <code>limit size offset start</code> after the given SQL.
 */
public class SQLiteDialect extends Dialect {

    @Override
    public String constructPageSql(String sql, Page<?> page) {
        int start = Page.computeStartPage(page.getCurrentPage(), page.getPageSize());
        return sql + " limit " + page.getPageSize() + " offset " + start;
    }

}
