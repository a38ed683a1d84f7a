/*
 * Holds two strings, mod and op, and a list of strings. Each getter returns the stored reference
 * unchanged, and testarr stays null until setTestarr runs.
 */
package com.transsion.tecnospot.bean;

import java.util.ArrayList;

public class Test {
    private String mod;
    private String op;

    public String getMod() {
        return mod;
    }

    public String getOp() {
        return op;
    }

    public ArrayList<String> getTestarr() {
        return testarr;
    }

    public void setMod(String mod) {
        this.mod = mod;
    }

    public void setOp(String op) {
        this.op = op;
    }

    public void setTestarr(ArrayList<String> testarr) {
        this.testarr = testarr;
    }

    private ArrayList<String> testarr;
}
