package com.calsalia.mybatis.pagination;

import com.calsalia.base.Page;

/**
 * MySQL paging: <code>limit start,size</code> after the given SQL.
 */
public class MySQLDialect extends Dialect {

    @Override
    public String constructPageSql(String sql, Page<?> page) {
        int start = Page.computeStartPage(page.getCurrentPage(), page.getPageSize());
        return sql + " limit " + start + "," + page.getPageSize();
    }

}
