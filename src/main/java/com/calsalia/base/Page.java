package com.calsalia.base;

import java.util.List;

/**
 * 
 * Page: 分页参数与分页结果
 * <p>
 * The caller sets currentPage (1-based) and pageSize; findPage fills totalCount, totalPage and
 * resultList.
 * </p>
 */
public class Page<T> {

    // 当前页，从1开始
    private int currentPage;

    // 每页条数
    private int pageSize;

    // 总记录数
    private long totalCount;

    // 总页数
    private long totalPage;

    // 当前页的记录
    private List<T> resultList;

    /**
     * The number of pages that hold totalCount rows, the last one possibly short.
     */
    public static long computeTotalPage(long totalCount, int pageSize) {
        return (totalCount + pageSize - 1) / pageSize;
    }

    /**
     * The number of rows skipped before the given page.
     */
    public static int computeStartPage(int currentPage, int pageSize) {
        return (currentPage - 1) * pageSize;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public long getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(long totalCount) {
        this.totalCount = totalCount;
    }

    public long getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(long totalPage) {
        this.totalPage = totalPage;
    }

    public List<T> getResultList() {
        return resultList;
    }

    public void setResultList(List<T> resultList) {
        this.resultList = resultList;
    }

}
