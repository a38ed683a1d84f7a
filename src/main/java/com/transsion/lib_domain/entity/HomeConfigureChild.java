/*
 * Serializable child entry of a module config, holding a primitive id and two names. equals,
 * hashCode and toString all cover the same three fields, so it works as an element in list
 * comparisons and hashed collections.
 */
package com.transsion.lib_domain.entity;

import java.util.Objects;

import java.io.Serializable;

public class HomeConfigureChild implements Serializable {
    private long id;
    private String moduleLocalName;
    private String moduleName;

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        HomeConfigureChild homeConfigureChild = (HomeConfigureChild) obj;
        // The id is compared with ==, because it is a primitive long, and the two names with
        // Objects.equals, so two null names count as equal.
        return this.id == homeConfigureChild.id && Objects.equals(this.moduleName, homeConfigureChild.moduleName) && Objects.equals(this.moduleLocalName, homeConfigureChild.moduleLocalName);
    }

    public long getId() {
        return this.id;
    }

    public String getModuleLocalName() {
        return this.moduleLocalName;
    }

    public String getModuleName() {
        return this.moduleName;
    }

    @Override
    public int hashCode() {
        // Hashes the same three fields that equals compares, which keeps equal children at equal
        // hash codes.
        return Objects.hash(Long.valueOf(this.id), this.moduleName, this.moduleLocalName);
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setModuleLocalName(String moduleLocalName) {
        this.moduleLocalName = moduleLocalName;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    @Override
    public String toString() {
        // For example, id 3, moduleName "home" and a null moduleLocalName give
        // HomeConfigureChild{id=3, moduleName='home', moduleLocalName='null'}, with null shown
        // inside the quotes.
        return "HomeConfigureChild{id=" + this.id + ", moduleName='" + this.moduleName + "', moduleLocalName='" + this.moduleLocalName + "'}";
    }
}
