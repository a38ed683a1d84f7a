/*
 * Serializable bean describing one configurable module, with names, a location, icon strings for
 * light and dark themes, flags, and a list of child entries. equals and hashCode both use every
 * one of its thirteen fields, so two beans are equal only when all values match, and equal beans
 * hash alike. Because every field can be changed through a setter or directly, changing one after
 * the bean is put in a HashSet or used as a HashMap key leaves it in the wrong bucket.
 */
package com.transsion.lib_domain.entity;

import java.util.Objects;

import java.io.Serializable;
import java.util.ArrayList;

public class HomeConfigureBean implements Serializable {
    private ArrayList<HomeConfigureChild> children;
    private String darkIconChecked;
    private String darkIconUnchecked;
    private String iconChecked;
    private String iconUnchecked;
    /**
     * Boxed Long, so id may be null, unlike the primitive long id in HomeConfigureChild.
     * Objects.equals treats two null ids as equal.
     */
    private Long id;
    /**
     * Stored as an int rather than a boolean, and it is compared numerically in equals.
     */
    private int isChecked;
    private boolean loginRequired;
    private String moduleLocalName;
    private int moduleLocation;
    private String moduleName;
    private String moduleUrl;
    /**
     * Public with no accessor, so it is read and written directly. It still takes part in equals
     * and hashCode.
     */
    public String subtitle;

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Comparing getClass() values means an instance of a subclass is never equal to a
        // HomeConfigureBean, which keeps equals symmetric.
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        HomeConfigureBean homeConfigureBean = (HomeConfigureBean) obj;
        // children is compared with ArrayList.equals, element by element and in order, using
        // HomeConfigureChild.equals. The same children in a different order make the beans
        // unequal.
        return this.moduleLocation == homeConfigureBean.moduleLocation && this.isChecked == homeConfigureBean.isChecked && this.loginRequired == homeConfigureBean.loginRequired && Objects.equals(this.id, homeConfigureBean.id) && Objects.equals(this.moduleName, homeConfigureBean.moduleName) && Objects.equals(this.subtitle, homeConfigureBean.subtitle) && Objects.equals(this.moduleLocalName, homeConfigureBean.moduleLocalName) && Objects.equals(this.iconChecked, homeConfigureBean.iconChecked) && Objects.equals(this.iconUnchecked, homeConfigureBean.iconUnchecked) && Objects.equals(this.moduleUrl, homeConfigureBean.moduleUrl) && Objects.equals(this.darkIconChecked, homeConfigureBean.darkIconChecked) && Objects.equals(this.darkIconUnchecked, homeConfigureBean.darkIconUnchecked) && Objects.equals(this.children, homeConfigureBean.children);
    }

    public ArrayList<HomeConfigureChild> getChildren() {
        return this.children;
    }

    public String getDarkIconChecked() {
        return this.darkIconChecked;
    }

    public String getDarkIconUnchecked() {
        return this.darkIconUnchecked;
    }

    public String getIconChecked() {
        return this.iconChecked;
    }

    public String getIconUnchecked() {
        return this.iconUnchecked;
    }

    public Long getId() {
        return this.id;
    }

    public int getIsChecked() {
        return this.isChecked;
    }

    public String getModuleLocalName() {
        return this.moduleLocalName;
    }

    public int getModuleLocation() {
        return this.moduleLocation;
    }

    public String getModuleName() {
        return this.moduleName;
    }

    public String getModuleUrl() {
        return this.moduleUrl;
    }

    @Override
    public int hashCode() {
        // Objects.hash boxes the primitives and hashes the same thirteen fields that equals
        // compares. Adding a field to one method without the other would break the equals/hashCode
        // contract.
        return Objects.hash(this.id, this.moduleName, this.subtitle, this.moduleLocalName, Integer.valueOf(this.moduleLocation), Integer.valueOf(this.isChecked), Boolean.valueOf(this.loginRequired), this.iconChecked, this.iconUnchecked, this.moduleUrl, this.darkIconChecked, this.darkIconUnchecked, this.children);
    }

    public boolean isLoginRequired() {
        return this.loginRequired;
    }

    public void setChildren(ArrayList<HomeConfigureChild> children) {
        this.children = children;
    }

    public void setDarkIconChecked(String darkIconChecked) {
        this.darkIconChecked = darkIconChecked;
    }

    public void setDarkIconUnchecked(String darkIconUnchecked) {
        this.darkIconUnchecked = darkIconUnchecked;
    }

    public void setIconChecked(String iconChecked) {
        this.iconChecked = iconChecked;
    }

    public void setIconUnchecked(String iconUnchecked) {
        this.iconUnchecked = iconUnchecked;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setIsChecked(int isChecked) {
        this.isChecked = isChecked;
    }

    public void setLoginRequired(boolean loginRequired) {
        this.loginRequired = loginRequired;
    }

    public void setModuleLocalName(String moduleLocalName) {
        this.moduleLocalName = moduleLocalName;
    }

    public void setModuleLocation(int moduleLocation) {
        this.moduleLocation = moduleLocation;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    public void setModuleUrl(String moduleUrl) {
        this.moduleUrl = moduleUrl;
    }
}
