/*
 * Wraps a single list of strings in data, read through one getter.
 */
package com.zenbetec.battgw.bean;

import java.util.List;

public class LogisticsBean {
    private List<String> data;

    public List<String> getData() {
        return data;
    }
}
