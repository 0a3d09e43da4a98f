/*
 * View that redraws the user's own profile screen from a UserInfo object.
 */
package com.zenbetec.battgw.module.interfaces;

import com.zenbetec.battgw.bean.UserInfo;

public interface IMineView extends IBaseView {

    void UpdateUi(UserInfo info);

}
