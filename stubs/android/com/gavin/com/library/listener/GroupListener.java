// Stand-in for StickyDecoration's GroupListener.
package com.gavin.com.library.listener;

public interface GroupListener {
    String getGroupName(int position);
}
