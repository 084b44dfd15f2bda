package com.calsalia.log;

/**
 * 日志类型: the values that fetchTypeByPath returns and LogAspect compares.
 */
public enum LogTypeEnum {

    CRM("CRM"),

    APP("APP");

    private String value;

    LogTypeEnum(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

}
