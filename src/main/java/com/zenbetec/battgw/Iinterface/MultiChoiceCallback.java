/*
 * Callback handing back a list of chosen item strings plus a second string argument.
 */
package com.zenbetec.battgw.Iinterface;

import java.util.List;

public interface MultiChoiceCallback {
    void onMultiChoice(List<String> itemChosenList, String call);
}
