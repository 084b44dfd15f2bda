/*
 * Checks the line that AppLogAspect logs around one call of an anonymous Service. call builds the
 * proxy, binds a GET request with parameter p=v to the thread, and captures System.err during the
 * call. It leaves the target's result or thrown exception in result and the output in line. The
 * target answers "hi " + name, returns a map with code 500 for "bad" and throws for "boom".
 */
package com.calsalia.log;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.calsalia.example.BackendExample;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Collections;

import org.junit.Test;
import org.springframework.aop.aspectj.annotation.AspectJProxyFactory;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

public class LogAspectTest {

    public interface Service {
        Object call(String name);
    }

    private Object result;

    private String line;

    @Test
    public void logsASuccessfulCallWithTheRequestParameters() {
        call("/app/call", "tom");
        assertEquals("hi tom", result);
        assertTrue(line, line.contains("\"succ\":true"));
        assertTrue(line, line.contains("\"inputParamMap\":{\"p\":[\"v\"]}"));
        // On an /app/ path only the request parameters are logged, so no arguments key appears.
        assertFalse(line, line.contains("\"arguments\""));
        assertTrue(line, line.contains("\"sequence\":1"));
    }

    @Test
    public void logsTheArgumentsOnOtherPaths() {
        call("/crm/call", "tom");
        assertTrue(line, line.contains("\"arguments\":[\"tom\"]"));
        assertFalse(line, line.contains("\"inputParamMap\""));
    }

    @Test
    public void aResultWithCode500IsNoSuccess() {
        call("/app/call", "bad");
        // The map comes back unchanged, but its code 500 is logged as a failure.
        assertEquals(Collections.singletonMap("code", 500), result);
        assertTrue(line, line.contains("\"succ\":false"));
    }

    @Test
    public void aThrowingTargetRethrowsAfterLoggingTheMessage() {
        call("/app/call", "boom");
        assertTrue(String.valueOf(result), result instanceof IllegalStateException);
        assertTrue(line, line.contains("\"succ\":false"));
        assertTrue(line, line.contains("\"result\":\"boom failed\""));
    }

    private void call(String uri, String name) {
        AspectJProxyFactory factory = new AspectJProxyFactory(new Service() {
            public Object call(String name) {
                if ("boom".equals(name)) {
                    throw new IllegalStateException("boom failed");
                }
                return "bad".equals(name) ? Collections.singletonMap("code", 500) : "hi " + name;
            }
        });
        factory.addAspect(new BackendExample.AppLogAspect());
        Service service = factory.getProxy();
        MockHttpServletRequest request = new MockHttpServletRequest("GET", uri);
        request.addParameter("p", "v");
        RequestContextHolder.setRequestAttributes(new ServletRequestAttributes(request));
        PrintStream err = System.err;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The log line is expected on System.err; the autoflushing stream makes each write reach
        // the buffer at once.
        System.setErr(new PrintStream(out, true));
        try {
            result = service.call(name);
        } catch (IllegalStateException e) {
            result = e;
        } finally {
            // Restored in finally, so a failing call still leaves System.err and the thread's
            // request as they were.
            System.setErr(err);
            RequestContextHolder.resetRequestAttributes();
        }
        line = out.toString();
        // Echoes the captured line to the real stderr so that it still shows in the test output.
        err.print(line);
    }
}
