/*
 * Checked exception for business failures that carries an optional error code and description,
 * read back through getErrCode and getErrDesc.
 */
package com.calsalia.base.exception;

/**
 * 
 * BusinessException: 业务异常
 */
public class BusinessException extends Exception {

    private static final long serialVersionUID = -3463054564635276929L;

    // 错误码
    private String errCode;

    // 错误描述
    private String errDesc;

    /**
     * Leaves both errCode and errDesc null.
     */
    public BusinessException() {
        super();
    }

    /**
     * 构造方法
     * 
     * @param errDesc
     */
    public BusinessException(String errDesc) {
        // errCode stays null with this constructor.
        super(errDesc);

        this.errDesc = errDesc;
    }

    /**
     * 构造方法
     * 
     * @param errCode
     * @param errDesc
     */
    public BusinessException(String errCode, String errDesc) {
        // getMessage returns the code here, not the description.
        super(errCode);

        this.errCode = errCode;

        this.errDesc = errDesc;
    }

    public String getErrCode() {
        return this.errCode;
    }

    public String getErrDesc() {
        return errDesc;
    }

}
