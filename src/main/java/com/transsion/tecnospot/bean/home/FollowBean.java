/*
 * Serializable pair of lists, one of NormalCommonBean and one of Tuijianuser items, each set and
 * returned by reference without copying.
 */
package com.transsion.tecnospot.bean.home;

import java.io.Serializable;
import java.util.List;

public class FollowBean implements Serializable {
  /**
   * Both lists stay null until their setters are called.
   */
  private List<NormalCommonBean> thredlist;
  private List<Tuijianuser> tuijianuser;

  public List<NormalCommonBean> getThredlist() {
    return thredlist;
  }

  public List<Tuijianuser> getTuijianuser() {
    return tuijianuser;
  }

  public void setThredlist(List<NormalCommonBean> thredlist) {
    this.thredlist = thredlist;
  }

  public void setTuijianuser(List<Tuijianuser> tuijianuser) {
    this.tuijianuser = tuijianuser;
  }
}
