/*
 * Spring routing data source: each connection lookup uses the key DynamicDataSourceHolder returns
 * at that moment.
 */
package com.calsalia.datasource;

import org.springframework.jdbc.datasource.lookup.AbstractRoutingDataSource;

public class DynamicDataSource extends AbstractRoutingDataSource {
    @Override
    protected Object determineCurrentLookupKey() {
        return DynamicDataSourceHolder.getDataSourceKey();
    }
}
