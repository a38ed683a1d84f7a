package com.transsion.tecnospot.bean.membership;

/**
 * One medal of a member's badge list (bean.membership.Badge, the badge centre's grid): its name,
 * picture and what earns it.
 */
public class Modellist {
    private String name;
    private String image;
    private String description;

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public String getDescription() {
        return description;
    }
}
