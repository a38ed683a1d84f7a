/*
 * Response shape with an outer code and description, plus a nested result holding its own code,
 * the open id and the token. Callers compare the outer code with SUCCESS_CODE. The nested open id
 * and token match the pair that Account.save stores.
 */
package com.transsion.tudcui.bean;

public class Token {
    /**
     * Outer code value that marks a successful response; being static, it is not one of the
     * instance fields that a serializer would fill.
     */
    public static final transient int SUCCESS_CODE = 1000;

    private int code;
    private String desc;
    private ResultMapBean resultMap;

    public int getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }

    public ResultMapBean getResultMap() {
        return resultMap;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setResultMap(ResultMapBean resultMap) {
        this.resultMap = resultMap;
    }

    /**
     * Nested payload; its own code is separate from the outer Token code.
     */
    public static class ResultMapBean {

        private int code;
        private long openid;
        private String token;

        public int getCode() {
            return code;
        }

        public long getOpenid() {
            return openid;
        }

        public String getToken() {
            return token;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public void setOpenid(long openid) {
            this.openid = openid;
        }

        public void setToken(String token) {
            this.token = token;
        }
    }
}
