/*
 * Contract for a module that publishes a comment and takes no arguments.
 */
package com.zenbetec.battgw.module.interfaces;

public interface ICommentModule {

    //发布评论
    void releaseComment();

}
