/*
 * Serializable bag of display flags, each read and written through a plain getter and setter with
 * no logic.
 */
package com.transsion.tecnospot.model.beans;

import java.io.Serializable;

/**
 * Every field except nojs_link is a boolean, so each flag reads false until its setter is called
 * or it is restored by Java deserialization.
 */
public class Show implements Serializable {

    private boolean admincplink;

    private boolean avatarlink;

    private boolean communitylink;

    private boolean contactus;

    private boolean detailedtime;

    /**
     * Setter and getter names keep the underscore, so bean introspection gives the property name
     * dst_correction.
     */
    private boolean dst_correction;

    private boolean facebookuser;

    private boolean foruminfo;

    /**
     * Also keeps its underscores in the setter name, giving the property friends_and_contacts.
     */
    private boolean friends_and_contacts;

    /**
     * guest and member are separate fields; nothing here keeps them from both being true or both
     * false.
     */
    private boolean guest;

    private boolean member;

    private boolean memberslist;

    private boolean modcplink;

    /**
     * The only String field; it starts null rather than false.
     */
    private String nojs_link;

    private boolean nopasswordempty;

    /**
     * Another property whose name keeps its underscore, giving old_explorer.
     */
    private boolean old_explorer;

    private boolean pmmainlink;

    private boolean pmsendlink;

    private boolean pmstats;

    private boolean pmtracklink;

    private boolean pmwarning;

    private boolean popups;

    private boolean profilepiclink;

    /**
     * quick_links_albums and quick_links_groups keep their underscores in the setter names as
     * well.
     */
    private boolean quick_links_albums;

    private boolean quick_links_groups;

    private boolean quicksearch;

    private boolean registerbutton;

    private boolean rtl;

    /**
     * Property name search_engine, with the underscore, as the setter name shows.
     */
    private boolean search_engine;

    private boolean searchbuttons;

    private boolean siglink;

    private boolean spacer;

    private boolean threadinfo;

    private boolean wollink;

    /**
     * Getters use the get prefix rather than is, which JavaBeans also accepts for boolean
     * properties.
     */
    public boolean getAdmincplink() {
        return admincplink;
    }

    public boolean getAvatarlink() {
        return avatarlink;
    }

    public boolean getCommunitylink() {
        return communitylink;
    }

    public boolean getContactus() {
        return contactus;
    }

    public boolean getDetailedtime() {
        return detailedtime;
    }

    public boolean getDst_correction() {
        return dst_correction;
    }

    public boolean getFacebookuser() {
        return facebookuser;
    }

    public boolean getForuminfo() {
        return foruminfo;
    }

    public boolean getFriends_and_contacts() {
        return friends_and_contacts;
    }

    public boolean getGuest() {
        return guest;
    }

    public boolean getMember() {
        return member;
    }

    public boolean getMemberslist() {
        return memberslist;
    }

    public boolean getModcplink() {
        return modcplink;
    }

    /**
     * Can return null, unlike the boolean getters, which default to false.
     */
    public String getNojs_link() {
        return nojs_link;
    }

    public boolean getNopasswordempty() {
        return nopasswordempty;
    }

    public boolean getOld_explorer() {
        return old_explorer;
    }

    public boolean getPmmainlink() {
        return pmmainlink;
    }

    public boolean getPmsendlink() {
        return pmsendlink;
    }

    public boolean getPmstats() {
        return pmstats;
    }

    public boolean getPmtracklink() {
        return pmtracklink;
    }

    public boolean getPmwarning() {
        return pmwarning;
    }

    public boolean getPopups() {
        return popups;
    }

    public boolean getProfilepiclink() {
        return profilepiclink;
    }

    public boolean getQuick_links_albums() {
        return quick_links_albums;
    }

    public boolean getQuick_links_groups() {
        return quick_links_groups;
    }

    public boolean getQuicksearch() {
        return quicksearch;
    }

    public boolean getRegisterbutton() {
        return registerbutton;
    }

    public boolean getRtl() {
        return rtl;
    }

    public boolean getSearch_engine() {
        return search_engine;
    }

    public boolean getSearchbuttons() {
        return searchbuttons;
    }

    public boolean getSiglink() {
        return siglink;
    }

    public boolean getSpacer() {
        return spacer;
    }

    public boolean getThreadinfo() {
        return threadinfo;
    }

    public boolean getWollink() {
        return wollink;
    }

    /**
     * Each setter only stores its argument; no setter changes any other flag.
     */
    public void setAdmincplink(boolean admincplink) {
        this.admincplink = admincplink;
    }

    public void setAvatarlink(boolean avatarlink) {
        this.avatarlink = avatarlink;
    }

    public void setCommunitylink(boolean communitylink) {
        this.communitylink = communitylink;
    }

    public void setContactus(boolean contactus) {
        this.contactus = contactus;
    }

    public void setDetailedtime(boolean detailedtime) {
        this.detailedtime = detailedtime;
    }

    public void setDst_correction(boolean dst_correction) {
        this.dst_correction = dst_correction;
    }

    public void setFacebookuser(boolean facebookuser) {
        this.facebookuser = facebookuser;
    }

    public void setForuminfo(boolean foruminfo) {
        this.foruminfo = foruminfo;
    }

    public void setFriends_and_contacts(boolean friends_and_contacts) {
        this.friends_and_contacts = friends_and_contacts;
    }

    public void setGuest(boolean guest) {
        this.guest = guest;
    }

    public void setMember(boolean member) {
        this.member = member;
    }

    public void setMemberslist(boolean memberslist) {
        this.memberslist = memberslist;
    }

    public void setModcplink(boolean modcplink) {
        this.modcplink = modcplink;
    }

    /**
     * Stores the argument as given, null included.
     */
    public void setNojs_link(String nojs_link) {
        this.nojs_link = nojs_link;
    }

    public void setNopasswordempty(boolean nopasswordempty) {
        this.nopasswordempty = nopasswordempty;
    }

    public void setOld_explorer(boolean old_explorer) {
        this.old_explorer = old_explorer;
    }

    public void setPmmainlink(boolean pmmainlink) {
        this.pmmainlink = pmmainlink;
    }

    public void setPmsendlink(boolean pmsendlink) {
        this.pmsendlink = pmsendlink;
    }

    public void setPmstats(boolean pmstats) {
        this.pmstats = pmstats;
    }

    public void setPmtracklink(boolean pmtracklink) {
        this.pmtracklink = pmtracklink;
    }

    public void setPmwarning(boolean pmwarning) {
        this.pmwarning = pmwarning;
    }

    public void setPopups(boolean popups) {
        this.popups = popups;
    }

    public void setProfilepiclink(boolean profilepiclink) {
        this.profilepiclink = profilepiclink;
    }

    public void setQuick_links_albums(boolean quick_links_albums) {
        this.quick_links_albums = quick_links_albums;
    }

    public void setQuick_links_groups(boolean quick_links_groups) {
        this.quick_links_groups = quick_links_groups;
    }

    public void setQuicksearch(boolean quicksearch) {
        this.quicksearch = quicksearch;
    }

    public void setRegisterbutton(boolean registerbutton) {
        this.registerbutton = registerbutton;
    }

    public void setRtl(boolean rtl) {
        this.rtl = rtl;
    }

    public void setSearch_engine(boolean search_engine) {
        this.search_engine = search_engine;
    }

    public void setSearchbuttons(boolean searchbuttons) {
        this.searchbuttons = searchbuttons;
    }

    public void setSiglink(boolean siglink) {
        this.siglink = siglink;
    }

    public void setSpacer(boolean spacer) {
        this.spacer = spacer;
    }

    public void setThreadinfo(boolean threadinfo) {
        this.threadinfo = threadinfo;
    }

    public void setWollink(boolean wollink) {
        this.wollink = wollink;
    }

    /**
     * Fixed version id, so serialized instances stay readable while the field set stays
     * compatible.
     */
    private static final long serialVersionUID = 6983786055129953535L;

}
