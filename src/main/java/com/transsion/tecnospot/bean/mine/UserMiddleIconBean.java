/*
 * Plain mutable holder for one entry with a name, a moduleLocalName, a nameId and a url, each
 * exposed through a getter and setter with no checks.
 */
package com.transsion.tecnospot.bean.mine;

public class UserMiddleIconBean {

    private String name;
    private String moduleLocalName;
    /**
     * A boxed Integer, so it may be null; unboxing a null nameId into an int throws.
     */
    private Integer nameId;
    private String url;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getModuleLocalName() {
        return moduleLocalName;
    }

    public void setModuleLocalName(String moduleLocalName) {
        this.moduleLocalName = moduleLocalName;
    }

    public Integer getNameId() {
        return nameId;
    }

    public void setNameId(Integer nameId) {
        this.nameId = nameId;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
