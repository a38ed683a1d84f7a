package com.transsion.xuanniao.account.model.data;

/** One entry of the user centre's menu: its type (1 logout) and its name. */
public class OptionItem {
    public int optionType;
    public String optionName;
}
