package com.zenbetec.battgw.module.interfaces;

/**
 * 我的
 *
 */
public interface IMineModule {

    //获取个人信息
    void getUserInfo();

}
