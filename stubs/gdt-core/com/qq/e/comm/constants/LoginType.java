// Stand-in for the Tencent GDT (YLH) ad SDK (com.qq.e, not served): the login type of the user an
// ad request is made for. The tree only passes the type through LoadAdParams and names none.
package com.qq.e.comm.constants;

/**
 * Holds no constants here, unlike the GDT SDK's enum, which names login types.
 */
public enum LoginType {
}
