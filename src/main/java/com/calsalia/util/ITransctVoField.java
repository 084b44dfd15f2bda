/*
 * Callback taking a bean wrapper and one of its property descriptors and returning an int.
 */
package com.calsalia.util;

import java.beans.PropertyDescriptor;

import org.springframework.beans.BeanWrapper;

/**
 * VO转化PropertyDescriptor接口
 */
public interface ITransctVoField {
	int transctVo(BeanWrapper beanWrapper, PropertyDescriptor pd);
}
