package com.transsion.tecnospot.bean;

/**
 * The envelope of a forum API reply. Newer endpoints answer code/message, older ones
 * retcode/retmsg; 0 means success in both. data is the payload as JSON text, parsed by the caller.
 */
public class BaseBean {
    private int code;
    private String message;
    private int retcode;
    private String retmsg;
    private String data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getRetcode() {
        return retcode;
    }

    public void setRetcode(int retcode) {
        this.retcode = retcode;
    }

    public String getRetmsg() {
        return retmsg;
    }

    public void setRetmsg(String retmsg) {
        this.retmsg = retmsg;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
