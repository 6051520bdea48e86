/*
 * Empty subclass; all behaviour is inherited from JCommonService unchanged.
 */
package com.rendavan.hospital.service;

import cn.jpush.android.service.JCommonService;

public class JPushService extends JCommonService {
}
