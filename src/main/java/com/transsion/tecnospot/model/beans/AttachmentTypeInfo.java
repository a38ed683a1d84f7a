package com.transsion.tecnospot.model.beans;

import java.io.Serializable;

/**
 * What the forum accepts for one attachment type: its extension, the largest width and height, and the largest size in bytes.
 */
public class AttachmentTypeInfo implements Serializable {
    private String extension;
    private int height;
    private int width;
    private int size;

    public String getExtension() {
        return extension;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }
}
