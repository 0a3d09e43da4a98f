/*
 * Immutable set of profile changes, built with the nested Builder and read back through getters.
 * All five fields are Strings passed through unparsed, typeID and sellType included. The
 * constructor copies the Builder at call time, so reusing a Builder after build does not touch
 * earlier objects, and a repeated setter call keeps the last value.
 */
package com.zenbetec.battgw.net.parambean;

/**
 * Profile fields to update; unset ones stay null.
 */
public class UserParam {
    private String typeID, fileName, nickName, company, sellType;

    public UserParam(Builder builder) {
        this.typeID = builder.typeID;
        this.fileName = builder.fileName;
        this.nickName = builder.nickName;
        this.company = builder.company;
        this.sellType = builder.sellType;
    }

    public String getTypeID() {
        return typeID;
    }

    public String getFileName() {
        return fileName;
    }

    public String getNickName() {
        return nickName;
    }

    public String getCompany() {
        return company;
    }

    public String getSellType() {
        return sellType;
    }

    public static class Builder {
        private String typeID, fileName, nickName, company, sellType;

        public Builder typeID(String typeID) {
            this.typeID = typeID;
            return this;
        }

        /**
         * Stored as given; nothing here checks that it names an existing file.
         */
        public Builder fileName(String fileName) {
            this.fileName = fileName;
            return this;
        }

        public Builder nickName(String nickName) {
            this.nickName = nickName;
            return this;
        }

        public Builder company(String company) {
            this.company = company;
            return this;
        }

        public Builder sellType(String sellType) {
            this.sellType = sellType;
            return this;
        }

        public UserParam build() {
            return new UserParam(this);
        }
    }
}
