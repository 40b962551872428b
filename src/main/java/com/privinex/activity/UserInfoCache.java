/*
 * Holds one process-wide UserInfo in a static field, which stays null until some code assigns it.
 */
package com.privinex.activity;

import com.privinex.center.domain.UserInfo;

/**
 * 内存中缓存的当前用户资料，编辑资料保存成功后更新。
 */
public class UserInfoCache {
	public static UserInfo userInfo;
}
