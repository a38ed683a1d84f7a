/*
 * Holds one message entry as plain fields with getters and setters, plus two static nested holder
 * classes. The first, ThreadInfo, is reached through the threadinfo field; the second, NoteBean,
 * is a separate three-field holder. Every accessor just stores or returns the value, with no
 * checks or copies. Unlike ActivityBean and PrivateMessage, none of Message, ThreadInfo or
 * NoteBean implements Serializable.
 */
package com.transsion.tecnospot.bean.mine;

public class Message {
	/**
	 * note is held as a plain String, not as a NoteBean, so nothing here converts between the two.
	 */
	private String notcid;
	private String note;
	/**
	 * ispost and newmsg are ints and default to 0, while most other fields are Strings that
	 * default to null.
	 */
	private int ispost;

	/**
	 * A static nested holder for ptid, pid and subject. It can be created without a Message
	 * instance.
	 */
	public static class NoteBean {
		private String ptid;
		private String pid;
		private String subject;

		public String getPtid() {
			return ptid;
		}

		public void setPtid(String ptid) {
			this.ptid = ptid;
		}

		public String getPid() {
			return pid;
		}

		public void setPid(String pid) {
			this.pid = pid;
		}

		public String getSubject() {
			return subject;
		}

		public void setSubject(String subject) {
			this.subject = subject;
		}
	}

	/**
	 * The accessors for this field are named getThreadtype and setThreadtype. JavaBeans-style
	 * introspection therefore sees a property called threadtype, while field-based tools see
	 * threadType. Renaming either side changes which name such tools use.
	 */
	private String threadType;
	/**
	 * Null until setThreadinfo is called. getThreadinfo returns the same object, so edits made
	 * through it change this message's thread data.
	 */
	private ThreadInfo threadinfo;
	private String tid;
	private String id;
	private String uid;
	private String type;
	private String author;
	private String authorimglv;
	private String authorId;
	private String dateline;
	private String special;
	private String avatarImg;
	private String from_id;
	private String from_idtype;
	private int newmsg;

	private String username;
	/**
	 * Stored as a long and defaults to 0. PrivateMessage declares an unreadMesNum of the same
	 * type.
	 */
	private long unreadMesNum;


	/**
	 * A static nested class for thread details. favtimes, vies and rates are Strings that read as
	 * null when unset. israte and isfavorite are ints that default to 0, so a reader cannot tell
	 * an unset value from an explicit 0.
	 */
	public static class ThreadInfo{
		private String tid;
		private String subject;
		private String authorId;
		private String favtimes;
		private String vies;
		private String rates;
		private String threadtype;
		private int israte;
		private int isfavorite;
		private String avatar;
		private String videoUrl;
		private String videothumb;

		public String getTid() {
			return tid;
		}

		public void setTid(String tid) {
			this.tid = tid;
		}

		public String getSubject() {
			return subject;
		}

		public void setSubject(String subject) {
			this.subject = subject;
		}

		public String getAuthorId() {
			return authorId;
		}

		public void setAuthorId(String authorId) {
			this.authorId = authorId;
		}

		public String getFavtimes() {
			return favtimes;
		}

		public void setFavtimes(String favtimes) {
			this.favtimes = favtimes;
		}

		public String getVies() {
			return vies;
		}

		public void setVies(String vies) {
			this.vies = vies;
		}

		public String getRates() {
			return rates;
		}

		public void setRates(String rates) {
			this.rates = rates;
		}

		public String getThreadtype() {
			return threadtype;
		}

		public void setThreadtype(String threadtype) {
			this.threadtype = threadtype;
		}

		public int getIsrate() {
			return israte;
		}

		public void setIsrate(int israte) {
			this.israte = israte;
		}

		public int getIsfavorite() {
			return isfavorite;
		}

		public void setIsfavorite(int isfavorite) {
			this.isfavorite = isfavorite;
		}

		public String getAvatar() {
			return avatar;
		}

		public void setAvatar(String avatar) {
			this.avatar = avatar;
		}

		public String getVideoUrl() {
			return videoUrl;
		}

		public void setVideoUrl(String videoUrl) {
			this.videoUrl = videoUrl;
		}

		public String getVideothumb() {
			return videothumb;
		}

		public void setVideothumb(String videothumb) {
			this.videothumb = videothumb;
		}
	}

	public String getSpecial() {
		return special;
	}

	public void setSpecial(String special) {
		this.special = special;
	}

	public String getAvatarImg() {
		return avatarImg;
	}

	public void setAvatarImg(String avatarImg) {
		this.avatarImg = avatarImg;
	}

	public int getIspost() {
		return ispost;
	}

	public void setIspost(int ispost) {
		this.ispost = ispost;
	}

	public ThreadInfo getThreadinfo() {
		return threadinfo;
	}

	public void setThreadinfo(ThreadInfo threadinfo) {
		this.threadinfo = threadinfo;
	}

	public String getAuthorimglv() {
		return authorimglv;
	}

	public void setAuthorimglv(String authorimglv) {
		this.authorimglv = authorimglv;
	}

	public String getNotcid() {
		return notcid;
	}

	public void setNotcid(String notcid) {
		this.notcid = notcid;
	}

	public String getNote() {
		return note;
	}

	public void setNote(String note) {
		this.note = note;
	}

	public String getThreadtype() {
		return threadType;
	}

	public void setThreadtype(String threadType) {
		this.threadType = threadType;
	}

	public String getFrom_id() {
		return from_id;
	}

	public void setFrom_id(String from_id) {
		this.from_id = from_id;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public long getUnreadMesNum() {
		return unreadMesNum;
	}

	public void setUnreadMesNum(long unreadMesNum) {
		this.unreadMesNum = unreadMesNum;
	}

	public String getAuthorId() {
		return authorId;
	}

	public void setAuthorId(String authorId) {
		this.authorId = authorId;
	}

	public String getTid() {
		return tid;
	}

	public void setTid(String tid) {
		this.tid = tid;
	}

	public String getAuthor() {
		return author;
	}

	public void setAuthor(String author) {
		this.author = author;
	}

	public String getDateline() {
		return dateline;
	}

	public void setDateline(String dateline) {
		this.dateline = dateline;
	}

	/**
	 * newmsg is an int here, whereas PrivateMessage keeps its newmsg as a String, so code moving
	 * the value between the two types must convert it.
	 */
	public int getNewmsg() {
		return newmsg;
	}

	public void setNewmsg(int newmsg) {
		this.newmsg = newmsg;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getFrom_idtype() {
		return from_idtype;
	}

	public void setFrom_idtype(String from_idtype) {
		this.from_idtype = from_idtype;
	}

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}
}
