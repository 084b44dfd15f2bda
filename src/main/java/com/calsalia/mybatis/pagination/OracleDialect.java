package com.calsalia.mybatis.pagination;

import com.calsalia.base.Page;

/**
 * Oracle paging: the given SQL wrapped twice by ROWNUM, the rows up to the page's end inside and
 * the rows after its start outside.
 */
public class OracleDialect extends Dialect {

    @Override
    public String constructPageSql(String sql, Page<?> page) {
        int start = Page.computeStartPage(page.getCurrentPage(), page.getPageSize());
        int end = start + page.getPageSize();
        return "select * from ( select row_.*, rownum rownum_ from ( " + sql
                + " ) row_ where rownum <= " + end + " ) where rownum_ > " + start;
    }

}
