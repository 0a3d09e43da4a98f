/*
 * View for publishing a comment: it supplies the text, picked media, order id and goods rank,
 * reports success, and opens the album or camera.
 */
package com.zenbetec.battgw.module.interfaces;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

/**
 * 发布评论
 *
 */
public interface ICommentView extends IBaseView {

    String getCommentContent();

    List<LocalMedia> getCommentImg();

    String getOrderId();

    String getGoodsRank();

    void commentSuccess();

    void openAlbum();

    void openCamera();
}
