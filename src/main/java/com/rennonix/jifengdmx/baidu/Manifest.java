package com.rennonix.jifengdmx.baidu;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class Manifest {
  public static final class permission {
    /**
     * The permission name ends with this app's package name.
     */
    public static final String baidu="baidu.push.permission.WRITE_PUSHINFOPROVIDER.com.rennonix.jifengdmx.baidu";
  }
}
