/*
 * Collects one intercepted call's log data and writes it as a single JSON line. uri and ip are
 * taken from the request at construction, and everything else is set afterwards. fastjson builds
 * the JSON from the getters, so the line carries duration as well as the fields and leaves out any
 * field that is still null.
 */
package com.calsalia.log;

import com.alibaba.fastjson.JSON;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 
 * LogFoot: 一次请求的日志信息
 * <p>
 * Filled by LogAspect; doPrint logs all of it, with the duration, as one line of JSON.
 * </p>
 */
public class LogFoot {

    private static final Logger LOGGER = LoggerFactory.getLogger(LogFoot.class);

    // 请求路径
    private String uri;

    // 请求来源地址
    private String ip;

    // 请求ID
    private String id;

    // 请求内的序号
    private int sequence;

    // 日志类型
    private String type;

    // 被拦截的方法
    private String method;

    // 请求参数
    private Map<String, String[]> inputParamMap;

    // 方法参数
    private Object[] arguments;

    // 返回结果
    private Map<String, Object> outputParamMap;

    // 是否成功
    private Boolean succ;

    // 请求开始时间
    private long startTimeMillis;

    // 请求结束时间
    private long endTimeMillis;

    /**
     * request must not be null; getRequestURI gives the path without the query string, so
     * "/app/greet?name=tom" is logged as "/app/greet".
     */
    public LogFoot(HttpServletRequest request) {
        this.uri = request.getRequestURI();
        this.ip = request.getRemoteAddr();
    }

    /**
     * 打印日志
     */
    public void doPrint() {
        // Unset fields such as arguments are missing from the line rather than written as null,
        // and LogAspectTest relies on that.
        LOGGER.info(JSON.toJSONString(this));
    }

    /**
     * The value is meaningful only once both times are set: start 1000 and end 1250 give 250,
     * while an unset end of 0 gives minus the start.
     */
    public long getDuration() {
        return endTimeMillis - startTimeMillis;
    }

    public String getUri() {
        return uri;
    }

    public String getIp() {
        return ip;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getSequence() {
        return sequence;
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getMethod() {
        return method;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    /**
     * Each parameter maps to all of its values, so p=v is logged as {"p":["v"]}.
     */
    public Map<String, String[]> getInputParamMap() {
        return inputParamMap;
    }

    public void setInputParamMap(Map<String, String[]> inputParamMap) {
        this.inputParamMap = inputParamMap;
    }

    public Object[] getArguments() {
        return arguments;
    }

    public void setArguments(Object[] arguments) {
        this.arguments = arguments;
    }

    public Map<String, Object> getOutputParamMap() {
        return outputParamMap;
    }

    public void setOutputParamMap(Map<String, Object> outputParamMap) {
        this.outputParamMap = outputParamMap;
    }

    public Boolean getSucc() {
        return succ;
    }

    public void setSucc(Boolean succ) {
        this.succ = succ;
    }

    public long getStartTimeMillis() {
        return startTimeMillis;
    }

    public void setStartTimeMillis(long startTimeMillis) {
        this.startTimeMillis = startTimeMillis;
    }

    public long getEndTimeMillis() {
        return endTimeMillis;
    }

    public void setEndTimeMillis(long endTimeMillis) {
        this.endTimeMillis = endTimeMillis;
    }

}
