package com.mob.tools.support;

/**
 * BinderWaiter的外部类: 绑定服务的一方, 用BinderWaiter作为ServiceConnection等待binder
 */
public class BinderHost {
}
