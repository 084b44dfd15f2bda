/*
 * String keys and code values for API responses: the errNum value is one of SUCCESS, NO_DATE or
 * FAIL.
 */
package com.calsalia.base.common;

public class AppAPIConstants {
    // 接口响应标识
    public static final String ERR_NUM = "errNum";

    // 接口响应信息
    public static final String ERR_INFO = "errInfo";

    public static final String SUCCESS = "0";

    public static final String NO_DATE = "1";

    public static final String FAIL = "2";

}
