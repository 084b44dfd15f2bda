/*
 * Base around advice that wraps an intercepted call with one timed log record. doLogAround builds
 * a LogFoot from the current HTTP request and starts a fresh LogContext. It runs the target
 * through the join point and marks the call failed on an exception or on an error code in the
 * serialized result. It then prints the record and either returns the result or rethrows.
 * Subclasses supply doAround and fetchTypeByPath, which maps the request URI to a log type that
 * decides whether request parameters or method arguments are recorded.
 */
package com.calsalia.log;

import com.alibaba.fastjson.JSON;

import java.util.HashMap;

import javax.servlet.http.HttpServletRequest;

import org.aspectj.lang.ProceedingJoinPoint;
import org.springframework.web.context.request.RequestAttributes;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

/**
 * 切面接口
 * <p>
 * 提供给外界重写的切面接口Aspect（并且你自己实现的切面必须继承自此类）
 * </p>
 * 
 */
public abstract class LogAspect implements ILogAspect {

    public abstract Object doAround(ProceedingJoinPoint pjp) throws Throwable;

    /**
     * 
     * 重写切面的目标方法，在此处理您的切面事件
     * 
     * @param pjp
     *            切面方法信息
     * @return Object 切面目标方法返回调用结果
     */
    protected Object doLogAround(ProceedingJoinPoint pjp) throws Throwable {

        // Needs a servlet request bound to the current thread; outside one, ra is null and
        // sra.getRequest() throws NullPointerException.
        RequestAttributes ra = RequestContextHolder.getRequestAttributes();
        ServletRequestAttributes sra = (ServletRequestAttributes) ra;
        HttpServletRequest request = sra.getRequest();
        LogFoot logFoot = new LogFoot(request);
        // Sets up the context and start time before the target runs, so the measured time includes
        // the setup below as well as proceed.
        this.doBefore(logFoot);
        String targetClass = pjp.getTarget().toString();
        if (request.getRequestURI() != null) {
            logFoot.setType(this.fetchType(request.getRequestURI(),
                    targetClass));
        }
        // For the CRM and APP types the raw request parameter map is logged; for any other type,
        // including a null one, the join point's method arguments are logged instead.
        if (logFoot.getType() != null
                && (logFoot.getType().equals(LogTypeEnum.CRM.getValue()) || logFoot.getType().equals(
                        LogTypeEnum.APP.getValue()))) {
            logFoot.setInputParamMap(request.getParameterMap());
        } else {
            Object[] arguments = pjp.getArgs();
            logFoot.setArguments(arguments);
        }

        logFoot.setMethod(pjp.getSignature().toShortString());
        HashMap<String, Object> outputParamMap = new HashMap<String, Object>();
        Object result = "";
        Boolean succ = true;
        Exception failure = null;
        // Only Exception is caught; an Error thrown by proceed propagates at once and no log line
        // is printed for it.
        try {
            // result的值就是被拦截方法的返回值
            result = pjp.proceed();
            if (null != result) {
                String resultStr = JSON.toJSONString(result);
                // Failure is detected in the JSON text: a result serialized as
                // {"code":500,"msg":"x"} contains "code":500, so succ becomes false although no
                // exception was thrown, while a code such as 200 leaves it true.
                if (resultStr.contains("\"code\":400")
                        || resultStr.contains("\"code\":500")
                        || resultStr.contains("\"code\":501")
                        || resultStr.contains("\"code\":502")
                        || resultStr.contains("\"code\":503")) {
                    succ = false;
                }
            }
        } catch (Exception e) {
            // The message is logged as the result; the exception is rethrown once the line is printed.
            result = e.getMessage();
            succ = false;
            failure = e;
        }
        logFoot.setSucc(succ);
        outputParamMap.put("result", result);
        logFoot.setOutputParamMap(outputParamMap);
        // 请求结束时间
        logFoot.setEndTimeMillis(System.currentTimeMillis());
        logFoot.doPrint();
        if (failure != null) {
            throw failure;
        }
        // On success this is the target's own return value, which may be null.
        return result;

    }

    private void doBefore(LogFoot logFoot) {
        // Clearing and then setting replaces any context left on this thread by an earlier
        // request, so the request id and sequence number belong to this call only.
        LogContext.remove();
        LogContext.set(new LogContext());
        logFoot.setId(LogContext.get().getRequestId());
        logFoot.setStartTimeMillis(System.currentTimeMillis());
        int seqID = LogContext.get().addSequence();
        logFoot.setSequence(seqID);
    }

    /**
     * The type is decided from the request path alone, through the subclass's fetchTypeByPath.
     */
    private String fetchType(String path, String targetClass) {
        return this.fetchTypeByPath(path);
    }

    /**
     * Returns the log type for a URI; a value equal to the LogTypeEnum CRM or APP value switches
     * logging to request parameters.
     */
    public abstract String fetchTypeByPath(String path);
}
