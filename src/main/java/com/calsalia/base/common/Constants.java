/*
 * Global short flag values: 0 for IS_DEL_N, 1 for IS_DEL_Y.
 */
package com.calsalia.base.common;

/**
 * 
 * Constants: 全局使用的常量类
 */
public class Constants {
    
    public static final short IS_DEL_N = 0;
    public static final short IS_DEL_Y = 1;

}
