/*
 * Subclasses the JPush JCommonService without adding code, so it keeps the inherited behavior
 * unchanged.
 */
package com.melvoria.housekeeper.service;

import cn.jpush.android.service.JCommonService;

public class PushCommonService extends JCommonService {


}
