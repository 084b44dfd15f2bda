package com.calsalia.datasource;

/**
 * Holds the current thread's data-source key, which DynamicDataSource routes by.
 */
public class DynamicDataSourceHolder {

    private static final ThreadLocal<String> DATA_SOURCE_KEY = new ThreadLocal<String>();

    public static void setDataSourceKey(String dataSourceKey) {
        DATA_SOURCE_KEY.set(dataSourceKey);
    }

    public static String getDataSourceKey() {
        return DATA_SOURCE_KEY.get();
    }

}
