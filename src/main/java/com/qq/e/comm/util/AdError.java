/*
 * Pairs an integer error code with a message, set only through constructors and read back by
 * getters.
 */
package com.qq.e.comm.util;

public class AdError
{
  private int errorCode;
  private String errorMsg;
  
  /**
   * Leaves the code at 0 and the message null.
   */
  public AdError() {}
  
  public int getErrorCode()
  {
    return errorCode;
  }
  
  public String getErrorMsg()
  {
    return errorMsg;
  }
  
  public AdError(int errorCode, String errorMsg)
  {
    this.errorCode = errorCode;
    this.errorMsg = errorMsg;
  }
}
