/*
 * Holds one activity record as plain fields with paired getters and setters, plus a list of
 * FieldlistBean entries. No accessor validates, converts or copies anything: each setter stores
 * the reference it receives and each getter returns it as stored. Both the outer class and the
 * nested class implement Serializable. So an instance and its field list can be written by Java
 * serialization, provided the List implementation set on it is serializable too.
 */
package com.transsion.tecnospot.bean.mine;

import java.io.Serializable;
import java.util.List;

public class ActivityBean implements Serializable{

	/**
	 * Values such as fieldscount, starttime, endtime, sort and applynumber are kept as Strings
	 * with no parsing here. Any caller that needs numbers or dates must parse them itself and
	 * handle null or malformed text.
	 */
	private String acttype;
	private String fieldscount;
	private String title;
	private String description;
	private String country;
	private String starttime;
	private String endtime;
	private String image;
	private String sort;
	private String applynumber;
	private String createtime;
	private String deltime;
	private String message;
	private String issignup;
	/**
	 * ingstatus and isapply are primitive ints, so unlike the String fields they read as 0 rather
	 * than null when never set.
	 */
	private int ingstatus;
	private int isapply;
	private String id;

	/**
	 * Null until setFieldlist is called. The getter hands out the same list object, so changes a
	 * caller makes to it show up in this bean.
	 */
	private List<FieldlistBean> fieldlist;

	public String getIssignup() {
		return issignup;
	}

	public void setIssignup(String issignup) {
		this.issignup = issignup;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getActtype() {
		return acttype;
	}

	public void setActtype(String acttype) {
		this.acttype = acttype;
	}

	public String getFieldscount() {
		return fieldscount;
	}

	public void setFieldscount(String fieldscount) {
		this.fieldscount = fieldscount;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getCountry() {
		return country;
	}

	public void setCountry(String country) {
		this.country = country;
	}
	public String getStarttime() {
		return starttime;
	}

	public void setStarttime(String starttime) {
		this.starttime = starttime;
	}

	public String getEndtime() {
		return endtime;
	}

	public void setEndtime(String endtime) {
		this.endtime = endtime;
	}
	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public String getSort() {
		return sort;
	}

	public void setSort(String sort) {
		this.sort = sort;
	}

	public String getApplynumber() {
		return applynumber;
	}

	public void setApplynumber(String applynumber) {
		this.applynumber = applynumber;
	}

	public String getCreatetime() {
		return createtime;
	}

	public void setCreatetime(String createtime) {
		this.createtime = createtime;
	}

	public String getDeltime() {
		return deltime;
	}

	public void setDeltime(String deltime) {
		this.deltime = deltime;
	}

	public int getIsapply() {
		return isapply;
	}

	public void setIsapply(int isapply) {
		this.isapply = isapply;
	}

	public int getIngstatus() {
		return ingstatus;
	}

	public void setIngstatus(int ingstatus) {
		this.ingstatus = ingstatus;
	}

	public List<FieldlistBean> getFieldlist() {
		return fieldlist;
	}

	public void setFieldlist(List<FieldlistBean> fieldlist) {
		this.fieldlist = fieldlist;
	}

	/**
	 * A static nested class, so entries can be created without an ActivityBean instance. It
	 * implements Serializable, which serializing the outer bean's fieldlist requires. Every field
	 * is a String, including sort and ismust, so callers must interpret their text themselves.
	 */
	public static class FieldlistBean implements Serializable {

		private String actid;
		private String sort;
		private String ismust;
		private String title;
		private String ftype;
		private String id;
		private String fieldvalue;

		public String getActid() {
			return actid;
		}

		public void setActid(String actid) {
			this.actid = actid;
		}

		public String getSort() {
			return sort;
		}

		public void setSort(String sort) {
			this.sort = sort;
		}

		public String getIsmust() {
			return ismust;
		}

		public void setIsmust(String ismust) {
			this.ismust = ismust;
		}

		public String getTitle() {
			return title;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public String getFtype() {
			return ftype;
		}

		public void setFtype(String ftype) {
			this.ftype = ftype;
		}

		public String getId() {
			return id;
		}

		public void setId(String id) {
			this.id = id;
		}

		public String getFieldvalue() {
			return fieldvalue;
		}

		public void setFieldvalue(String fieldvalue) {
			this.fieldvalue = fieldvalue;
		}
	}

}
