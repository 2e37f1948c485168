/*
 * Empty JPush JCommonService subclass that adds no behaviour of its own.
 */
package com.zenvetia.diibear.module.message.service;

import cn.jpush.android.service.JCommonService;

public class PushService extends JCommonService {
}
