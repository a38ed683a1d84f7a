/*
 * Realm-persisted pair of strings, a text to find and the text that replaces it; the accessors
 * only read and write the two fields, and toString prints both values quoted.
 */
package com.transsion.tecnospot.db.bean;

import io.realm.RealmObject;

public class CensorWord extends RealmObject {

  private String find;
  private String replacement;

  @Override
  public String toString() {
    return "CensorWord{" +
        "find='" + find + '\'' +
        ", replacement='" + replacement + '\'' +
        '}';
  }

  public String getFind() {
    return this.find;
  }

  public String getReplacement() {
    return this.replacement;
  }

  public void setFind(String find) {
    this.find = find;
  }

  public void setReplacement(String replacement) {
    this.replacement = replacement;
  }
}
