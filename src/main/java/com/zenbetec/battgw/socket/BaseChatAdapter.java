/*
 * Binds chat messages to one of two row layouts, text or image, chosen by each message's item
 * type. A row compares the sender id with the logged-in user's id from MainActivity.mBean to show
 * either the right (own) side with userAvatar or the left (incoming) side with serviceAvatar. An
 * own image whose content is still a local File is shown at once and then uploaded through
 * UploadIMG. On success the message switches to the returned URL, the URL joins imgList, the
 * message is sent as JSON through SocketService and its row is redrawn. Upload state is kept on
 * the Message itself, so it survives rebinding and recycled views.
 */
package com.zenbetec.battgw.socket;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.zenbetec.battgw.R;
import com.zenbetec.battgw.activity.MainActivity;
import com.zenbetec.battgw.utils.DateHelper;
import com.zenbetec.battgw.utils.Local;
import com.zenbetec.battgw.utils.PictureUtil;
import com.zenbetec.battgw.utils.UploadIMG;

import java.io.File;
import java.util.List;

public class BaseChatAdapter extends BaseMultiItemQuickAdapter<Message, BaseViewHolder> {
    private List<Object> imgList;
    private Object userAvatar;

    private Object serviceAvatar;
    /**
     * imgList is the caller's list, and uploaded image URLs are appended to it. The avatar objects
     * go straight to Glide, so any source Glide can load works. userAvatar is drawn
     * beside your own messages and serviceAvatar beside incoming ones.
     */
    public BaseChatAdapter( List<Message> data, List<Object> imgList,Object serviceAvatar, Object userAvatar) {
        // The data list becomes the adapter's mData, which the upload callbacks search to find a
        // message's current position.
        super(data);
        // 1: 图片消息, 0: 文本消息
        addItemType(Local.MSG_TYPE_IMG, R.layout.im_img);
        addItemType(Local.MSG_TYPE_TXT, R.layout.im_text);
        this.userAvatar = userAvatar;
        this.serviceAvatar = serviceAvatar;
        this.imgList=imgList;
    }

    @Override
    protected void convert(BaseViewHolder helper, Message item) {
        // Both image views report clicks through the adapter's child-click listener, even the side
        // that is hidden for this row.
        helper.addOnClickListener(R.id.img_left);
        helper.addOnClickListener(R.id.img_right);
        switch (helper.getItemViewType()) {
            case Local.MSG_TYPE_TXT:
                // The holder is only a wrapper that looks up helper.itemView's children again on
                // each bind.
                final TxtHolder txtHolder = new TxtHolder(helper.itemView);
                setTxtMsgView(txtHolder, item);
                break;
            case Local.MSG_TYPE_IMG:
                final ImgHolder imgHolder = new ImgHolder(helper.itemView);
                setImgMsgView(imgHolder, item);
                break;

            default:
                break;

        }

    }

    /**
     * 设置图片消息
     */
    private void setImgMsgView(final ImgHolder holder, final Message msg) {
        // fromUserID must be a decimal integer string, or parseInt throws.
        int fromId = Integer.parseInt(msg.getFromUserID());
        int meId = MainActivity.mBean.getData().getId();
        final boolean isMe = fromId == meId;//表示自己
        holder.iconRight.setVisibility(isMe ? View.VISIBLE : View.GONE);
        holder.rightImgBg.setVisibility(isMe ? View.VISIBLE : View.GONE);

        holder.iconLeft.setVisibility(isMe ? View.GONE : View.VISIBLE);
        holder.leftImgBg.setVisibility(isMe ? View.GONE : View.VISIBLE);
        // The failure label starts hidden; only the local-file branch below may show it again.
        holder.sendStatus.setVisibility(View.GONE);

        if (isMe) {//自己
            //加载自己头像
            Glide.with(mContext).load(userAvatar).apply(Local.circleOptions()).into(holder.iconRight);
            // imageUrl is a File while the picture is local and unsent, and a String once it is a
            // URL.
            if (msg.getImageUrl() instanceof File) {
                String imgPath = ((File) msg.getImageUrl()).getAbsolutePath();
                // The whole file is decoded only to learn its size. Width and height are stored on
                // the message as strings because scaleView reads them that way; a file that does
                // not decode leaves them unset, and scaleView then keeps the bubble's size.
                Bitmap bitmap = BitmapFactory.decodeFile(imgPath);
                if (bitmap != null) {
                    msg.setImageWidth(bitmap.getWidth() + "");
                    msg.setImageHeight(bitmap.getHeight() + "");
                }
                PictureUtil.scaleView(holder.rightImgBg, msg.getImageWidth(), msg.getImageHeight(), mContext);
                Glide.with(mContext).load(imgPath).apply(Local.circleRoundOptions(mContext, 10.0F, false, false, false, false)).into(holder.imgRight);
                //先把图片显示出来，再上传，成功后再发送给对方。
                // isSending is "1" while the upload runs and "0" once it failed: a row bound again
                // shows that state and starts no second upload. The callbacks rebind the message's
                // row, as the holder's views may show another message by then.
                holder.sendStatus.setVisibility("0".equals(msg.getIsSending()) ? View.VISIBLE : View.GONE);
                holder.sendStatus.setText("发送失败");
                // Trace: first bind finds null, sets "1" and starts the upload; a rebind during
                // upload returns here with the label hidden; after error() sets "0", the rebind
                // shows the label and returns without a new upload.
                if (msg.getIsSending() != null) return;
                msg.setIsSending("1");
                UploadIMG.uploadIMG(msg.getImageUrl(), false, null, new UploadIMG.ImgUpLoadListener() {
                    @Override
                    public void success(String imgUrl) {
                        // Clearing the state and storing the String URL makes the next bind take
                        // the String branch, with no label and no upload.
                        msg.setIsSending(null);
                        msg.setImageUrl(imgUrl);
                        // The contains check keeps each URL in the shared list once.
                        if (!imgList.contains(imgUrl)){
                            imgList.add(imgUrl);
                        }
                        // The message reaches the socket only after a successful upload,
                        // serialized with the URL string in place of the File.
                        SocketService.sendMsg(new Gson().toJson(msg));
                        // The position is looked up when the callback runs, because the list may
                        // have changed since binding.
                        notifyItemChanged(mData.indexOf(msg));
                    }

                    @Override
                    public void error(int errorCode, String errorMsg) {
                        // With "0" stored, later binds only show the failure label; nothing here
                        // retries the upload.
                        msg.setIsSending("0");
                        notifyItemChanged(mData.indexOf(msg));
                    }
                });
            } else if (msg.getImageUrl() instanceof String) {
                String url = (String) msg.getImageUrl();
                holder.sendStatus.setVisibility(View.GONE);
                PictureUtil.scaleView(holder.rightImgBg, msg.getImageWidth(), msg.getImageHeight(), mContext);
                Glide.with(mContext)
                        .load(url)
                        .apply(Local.circleRoundOptions(mContext, 10.0F, false, false, false, false))
                        .into(holder.imgRight);

            }
        } else {
            // Incoming images need a String URL; any other content returns with only the
            // visibilities set.
            if (!(msg.getImageUrl() instanceof String)) {
                return;
            }
            Glide.with(mContext).
                    load(serviceAvatar)
                    .apply(Local.circleOptions())
                    .into(holder.iconLeft);
            PictureUtil.scaleView(holder.leftImgBg, msg.getImageWidth(), msg.getImageHeight(), mContext);
            Glide.with(mContext).load((String) msg.getImageUrl()).apply(Local.circleRoundOptions(mContext, 10.0F, false, false, false, false)).into(holder.imgLeft);

        }

    }

    /**
     * 设置文本信息
     */
    private void setTxtMsgView(TxtHolder holder, Message msg) {


        int fromId = Integer.parseInt(msg.getFromUserID());
        int meId = MainActivity.mBean.getData().getId();
        // The same sender-id rule as image rows picks the side; an own message shows only the
        // right avatar and bubble.
        boolean isMe = fromId == meId;//true:表示自己

        holder.iconRight.setVisibility(isMe ? View.VISIBLE : View.GONE);
        holder.txtRight.setVisibility(isMe ? View.VISIBLE : View.GONE);

        holder.iconLeft.setVisibility(isMe ? View.GONE : View.VISIBLE);
        holder.txtLeft.setVisibility(isMe ? View.GONE : View.VISIBLE);

        if (isMe) {//我自己发送的文本消息
            Glide.with(mContext).load(userAvatar).apply(Local.circleOptions()).into(holder.iconRight);
            holder.txtRight.setText(msg.getText());
        } else {//接收的文本消息
            Glide.with(mContext).load(serviceAvatar).apply(Local.circleOptions()).into(holder.iconLeft);
            holder.txtLeft.setText(msg.getText());
        }


    }

    /**
     * 是否显示时间
     */
    private void setTime(TextView tv_time, String time) {
        // time is a count of seconds as a string; for example "1600000000" becomes 1600000000000
        // ms for DateHelper. A null or empty value hides the view instead.
        if (time == null || time.isEmpty()) {
            tv_time.setVisibility(View.GONE);
        } else {
            tv_time.setVisibility(View.VISIBLE);
            tv_time.setText(DateHelper.getNewChatTime(Long.parseLong(time) * 1000));
        }


    }

    /**
     * 文本消息
     */
    public static class TxtHolder extends RecyclerView.ViewHolder {
        /**
         * Views of a text row; each side has its own avatar and bubble, and the bind shows one
         * pair and hides the other.
         */
        ImageView iconLeft;
        ImageView iconRight;
        TextView txtRight;
        TextView txtLeft;
        TextView timeText;

        public TxtHolder(View view) {
            super(view);

            iconLeft = view.findViewById(R.id.icon_left);
            iconRight = view.findViewById(R.id.icon_right);
            txtRight = view.findViewById(R.id.txt_right);
            txtLeft = view.findViewById(R.id.txt_left);
            timeText = view.findViewById(R.id.tv_time);

        }
    }

    /**
     * 图片消息
     */
    public static class ImgHolder extends RecyclerView.ViewHolder {
        ImageView iconLeft;
        ImageView iconRight;
        ImageView imgRight;
        ImageView imgLeft;
        /**
         * sendStatus is the "send failed" label over own images, and the two RelativeLayouts are
         * the bubbles that scaleView resizes to the image's stored width and height.
         */
        TextView sendStatus;
        TextView timeText;
        RelativeLayout rightImgBg;
        RelativeLayout leftImgBg;

        public ImgHolder(View view) {
            super(view);
            iconLeft = view.findViewById(R.id.icon_left);
            iconRight = view.findViewById(R.id.icon_right);
            imgRight = view.findViewById(R.id.img_right);
            imgLeft = view.findViewById(R.id.img_left);
            sendStatus = view.findViewById(R.id.tvSendBg);
            rightImgBg = view.findViewById(R.id.rl_img_bg_right);
            leftImgBg = view.findViewById(R.id.rl_img_bg_left);
            timeText = view.findViewById(R.id.tv_time);

        }
    }

}
