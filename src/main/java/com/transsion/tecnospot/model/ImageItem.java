package com.transsion.tecnospot.model;

/**
 * Value type for a picked image or video file.
 */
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
        // Compares all five fields. name, uri and filePath must be non-null, or equals throws
        // NullPointerException.
        return name.equals(that.name)
                && isVideo == that.isVideo
                && h3.l_2.a(size, that.size)
                && uri.equals(that.uri)
                && filePath.equals(that.filePath);
    }

    /**
     * Must cover the same fields as equals. filePath is added last without a further multiply by
     * 31.
     */
    @Override
    public final int hashCode() {
        int result = nm.a_2.b(androidx.privacysandbox.ads.adservices.java.internal.a_2.e(
                androidx.privacysandbox.ads.adservices.java.internal.a_2.g(name.hashCode() * 31, 31, isVideo),
                31, size), 31, uri);
        return filePath.hashCode() + result;
    }

    /**
     * size is formatted through h3.l_2.b rather than printed as the raw field.
     */
    @Override
    public final String toString() {
        String sizeFormatted = h3.l_2.b(size);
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
