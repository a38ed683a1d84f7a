/*
 * Value type for one picked media file: its name, a video flag, a packed size, a uri string and a
 * file path. equals and hashCode cover all five fields, so two items are equal only when every
 * field matches.
 */
package com.transsion.tecnospot.model;

public final class ImageItem {
    public final String name;
    public final boolean isVideo;
    public final long size;
    public final String uri;
    public final String filePath;

    public ImageItem(String name, boolean isVideo, long size, String uri, String filePath) {
        this.name = name;
        this.isVideo = isVideo;
        this.size = size;
        this.uri = uri;
        this.filePath = filePath;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ImageItem)) {
            return false;
        }
        ImageItem that = (ImageItem) o;
        // name, uri and filePath must be non-null, because equals and hashCode call methods on
        // them.
        return name.equals(that.name)
                && isVideo == that.isVideo
                && size == that.size
                && uri.equals(that.uri)
                && filePath.equals(that.filePath);
    }

    @Override
    public final int hashCode() {
        // Folds the fields with multiplier 31 in declaration order, adding filePath last without a
        // final multiply.
        int result = name.hashCode() * 31;
        result = (result + Boolean.hashCode(isVideo)) * 31;
        result = (result + Long.hashCode(size)) * 31;
        result = (result + uri.hashCode()) * 31;
        return filePath.hashCode() + result;
    }

    /**
     * size is a packed width and height (an IntSize), printed as "W x H" rather than the raw field.
     */
    @Override
    public final String toString() {
        // The high 32 bits print first, then the low 32 bits: a size of (1080L << 32) | 1920
        // prints as "1080 x 1920".
        String sizeFormatted = (int) (size >> 32) + " x " + (int) size;
        StringBuilder sb = new StringBuilder();
        sb.append("ImageItem(");
        sb.append("name=").append(name).append(", ");
        sb.append("isVideo=").append(isVideo).append(", ");
        sb.append("size=").append(sizeFormatted).append(", ");
        sb.append("uri=").append(uri).append(", ");
        sb.append("filePath=").append(filePath);
        sb.append(")");
        return sb.toString();
    }
}
