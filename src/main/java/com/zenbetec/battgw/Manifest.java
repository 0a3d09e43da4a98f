/*
 * Holds three custom permission name strings, each prefixed with the app package, as constants on
 * the nested permission class.
 */
package com.zenbetec.battgw;

public final class Manifest {
    public Manifest() {
    }

    public static final class permission {
        public static final String MIPUSH_RECEIVE = "com.zenbetec.battgw.permission.MIPUSH_RECEIVE";
        public static final String PROCESS_PUSH_MSG = "com.zenbetec.battgw.permission.PROCESS_PUSH_MSG";
        public static final String JPUSH_MESSAGE = "com.zenbetec.battgw.permission.JPUSH_MESSAGE";

        public permission() {
        }
    }
}
