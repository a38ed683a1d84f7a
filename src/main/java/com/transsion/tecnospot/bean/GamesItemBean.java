/*
 * A plain holder with a getter and setter for each of its eight String fields, and no logic. Every
 * value, numeric ones such as rate and index included, stays as text, so any arithmetic or
 * ordering on them needs parsing first. The underscored fields game_id and game_type keep those
 * exact names, and their accessors getGame_id and getGame_type follow them.
 */
package com.transsion.tecnospot.bean;

/** A game of the game list, as the list request gives it; index is its place on its page, from 1. */
public class GamesItemBean {
    private String iconPictureLink;
    private String link;
    private String name;
    private String rate;
    /**
     * Ordered as a string, "10" sorts before "2"; parse it to an int before sorting games by their
     * place on the page.
     */
    private String index;
    private String game_id;
    private String game_type;
    private String themePictureLink;

    public String getIconPictureLink() {
        return iconPictureLink;
    }

    public void setIconPictureLink(String iconPictureLink) {
        this.iconPictureLink = iconPictureLink;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRate() {
        return rate;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public String getIndex() {
        return index;
    }

    public void setIndex(String index) {
        this.index = index;
    }

    public String getGame_id() {
        return game_id;
    }

    public void setGame_id(String game_id) {
        this.game_id = game_id;
    }

    public String getGame_type() {
        return game_type;
    }

    public void setGame_type(String game_type) {
        this.game_type = game_type;
    }

    public String getThemePictureLink() {
        return themePictureLink;
    }

    public void setThemePictureLink(String themePictureLink) {
        this.themePictureLink = themePictureLink;
    }
}
