/*
 * Pairs a config type with an int version. It can be built with both values, or with the
 * no-argument constructor, which leaves null and 0.
 */
package com.transsion.lib_domain.entity;

public class AppConfigVersionBean {
    private String configType;
    private int version;

    /**
     * The parameter order is version first, then configType, which is the reverse of the field
     * order.
     */
    public AppConfigVersionBean(int version, String configType) {
        this.version = version;
        this.configType = configType;
    }

    public String getConfigType() {
        return this.configType;
    }

    public int getVersion() {
        return this.version;
    }

    public void setConfigType(String configType) {
        this.configType = configType;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public AppConfigVersionBean() {
    }
}
