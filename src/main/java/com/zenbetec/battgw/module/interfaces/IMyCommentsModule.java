/*
 * Module contract to query comments and to delete one by id and list position.
 */
package com.zenbetec.battgw.module.interfaces;

public interface IMyCommentsModule {

    void selectedComment();

    void deleteComment(int position, String commentId);

}
