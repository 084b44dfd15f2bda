/*
 * Around-advice contract: take the join point, return the intercepted call's result.
 */
package com.calsalia.log;

import org.aspectj.lang.ProceedingJoinPoint;

public interface ILogAspect {

    public Object doAround(ProceedingJoinPoint pjp) throws Throwable;

}
