/*
 * Wraps nothing but a list of strings under data, exposed through one getter.
 */
package com.zenbetec.battgw.bean;

import java.util.List;

public class GroupIconBean {
    private List<String> data;

    public List<String> getData() {
        return data;
    }
}
