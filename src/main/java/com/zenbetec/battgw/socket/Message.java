/*
 * Chat message model that Gson turns into socket JSON and reads back from socket and history JSON;
 * the JSON keys are the field names as spelled here. Outgoing messages are made with Builder,
 * whose build() always overwrites sender, device type, receiver and send time. imageUrl is a File
 * for a locally picked image and a String for an image from the server. getItemType turns
 * contenType into the adapter's view type.
 */
package com.zenbetec.battgw.socket;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.zenbetec.battgw.net.NetApi;
import com.zenbetec.battgw.utils.Local;

//发消息体
public class Message implements MultiItemEntity {
    private String beatID;
    private String versionCode;
    private String deviceType;//	 设备类型
    private String fromUserID;//	 发送者userID

    /**
     * Declared as Object. Gson reads a JSON string into a String here, while ChatActivity sets a
     * File for local picks and checks instanceof to tell the two apart.
     */
    private Object imageUrl;//	 图片
    /*
    图片加载：如果用户发送图片，则聊天内容界面选中的图片是File
    否则，是String
     */

    private String text;//	 消息内容
    /**
     * Numeric string: ChatActivity uses "0" for text and "1" for images, and getItemType and
     * sendSuccess parse it as an integer.
     */
    private String contenType;//	 消息类型
    private String messageID;//	 消息ID
    private String byMyself;//	 作用方
    private String toUserID;//	 接受者userID
    private String sendTime;//	 发送时间
    private String isSend;//	 发送状态
    private String isSending;//	 是否发送中
    private String imageWidth;//	 图片宽度
    private String imageHeight;//	 图片高度
    /**
     * A value of "1" makes ChatActivity drop the message without showing it.
     */
    private String fristLogin;//	首次登录

    public String getFristLogin() {
        return fristLogin;
    }

    public void setFristLogin(String fristLogin) {
        this.fristLogin = fristLogin;
    }

    /**
     * Copies every Builder field as is. Only build() fills in the sender, device, time and
     * receiver, so calling this directly skips them. Gson creates instances without calling this
     * constructor.
     */
    public Message(Builder builder) {
        this.versionCode = builder.versionCode;
        this.fromUserID = builder.fromUserID;
        this.toUserID = builder.toUserID;
        this.contenType = builder.contenType;
        this.deviceType = builder.deviceType;
        this.messageID = builder.messageID;
        this.byMyself = builder.byMyself;
        this.isSend = builder.isSend;
        this.sendTime = builder.sendTime;
        this.beatID = builder.beatID;
        this.text = builder.text;
        this.imageUrl = builder.imageUrl;
        this.isSending = builder.isSending;
        this.imageWidth = builder.imageWidth;
        this.imageHeight = builder.imageHeight;
        this.fristLogin = builder.fristLogin;
    }

    public String getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(String versionCode) {
        this.versionCode = versionCode;
    }

    public String getFromUserID() {
        return fromUserID;
    }

    public void setFromUserID(String fromUserID) {
        this.fromUserID = fromUserID;
    }

    public String getToUserID() {
        return toUserID;
    }

    public void setToUserID(String toUserID) {
        this.toUserID = toUserID;
    }

    public String getContenType() {
        return contenType;
    }

    public void setContenType(String contenType) {
        this.contenType = contenType;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public String getMessageID() {
        return messageID;
    }

    public void setMessageID(String messageID) {
        this.messageID = messageID;
    }

    public String getByMyself() {
        return byMyself;
    }

    public void setByMyself(String byMyself) {
        this.byMyself = byMyself;
    }

    public String getIsSend() {
        return isSend;
    }

    public void setIsSend(String isSend) {
        this.isSend = isSend;
    }

    public String getSendTime() {
        return sendTime;
    }

    public void setSendTime(String sendTime) {
        this.sendTime = sendTime;
    }

    public String getBeatID() {
        return beatID;
    }

    public void setBeatID(String beatID) {
        this.beatID = beatID;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getIsSending() {
        return isSending;
    }

    public void setIsSending(String isSending) {
        this.isSending = isSending;
    }

    /**
     * Returns a File or a String depending on where the message came from; callers check the type
     * before casting.
     */
    public Object getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(Object imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getImageWidth() {
        return imageWidth;
    }

    public void setImageWidth(String imageWidth) {
        this.imageWidth = imageWidth;
    }

    public String getImageHeight() {
        return imageHeight;
    }

    public void setImageHeight(String imageHeight) {
        this.imageHeight = imageHeight;
    }

    @Override
    public int getItemType() {
        //应该是数字
        return Integer.parseInt((contenType == null) ? "0" : contenType);
    }

    /**
     * Collects values for a Message. Each setter returns the builder so calls can be chained.
     */
    public static class Builder {
        private String beatID;
        private String versionCode;
        private String deviceType;
        private String fromUserID;
        private Object imageUrl;
        private String text;
        private String contenType;
        private String messageID;
        private String byMyself;
        private String toUserID;
        private String sendTime;
        private String isSend;
        private String isSending;
        private String imageWidth;
        private String imageHeight;
        private String fristLogin;

        public Builder() {
        }

        public Builder versionCode(String versionCode) {
            this.versionCode = versionCode;
            return this;
        }

        public Builder fromUserID(String fromUserID) {
            this.fromUserID = fromUserID;
            return this;
        }

        public Builder toUserID(String toUserID) {
            this.toUserID = toUserID;
            return this;
        }


        public Builder contenType(String contenType) {
            this.contenType = contenType;
            return this;
        }

        public Builder deviceType(String deviceType) {
            this.deviceType = deviceType;
            return this;
        }

        public Builder messageID(String messageID) {
            this.messageID = messageID;
            return this;
        }

        public Builder byMyself(String byMyself) {
            this.byMyself = byMyself;
            return this;
        }

        public Builder isSend(String isSend) {
            this.isSend = isSend;
            return this;
        }

        public Builder sendTime(String sendTime) {
            this.sendTime = sendTime;
            return this;
        }

        public Builder beatID(String beatID) {
            this.beatID = beatID;
            return this;
        }

        public Builder text(String text) {
            this.text = text;
            return this;
        }

        public Builder imageUrl(Object imageUrl) {
            this.imageUrl = imageUrl;
            return this;
        }

        public Builder isSending(String isSending) {
            this.isSending = isSending;
            return this;
        }

        public Builder imageWidth(String imageWidth) {
            this.imageWidth = imageWidth;
            return this;
        }

        public Builder imageHeight(String imageHeight) {
            this.imageHeight = imageHeight;
            return this;
        }

        /**
         * The method is named firstLogin, while the field and JSON key are fristLogin.
         */
        public Builder firstLogin(String fristLogin) {
            this.fristLogin = fristLogin;
            return this;
        }

        /**
         * fromUserID, deviceType, sendTime and toUserID are always overwritten, so values set for
         * them before build() are lost. sendTime is whole seconds since the epoch, and the user id
         * is turned into a string by concatenation.
         */
        public Message build() {
            this.fromUserID(NetApi.getUserID() + "");
            this.deviceType("Android");
            this.sendTime((System.currentTimeMillis() / 1000) + "");
            this.toUserID(Local.SOCKET_SERVICE_ID);
            return new Message(this);
        }
    }
}
