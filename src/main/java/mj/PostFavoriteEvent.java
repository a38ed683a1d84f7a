package mj;

/** A post's favourite changed: favorite 1 added, 0 removed; favtimes the new count. */
public class PostFavoriteEvent {
    private final String tid;
    private final int favorite;
    private final long favtimes;

    public PostFavoriteEvent(String tid, int favorite, long favtimes) {
        this.tid = tid;
        this.favorite = favorite;
        this.favtimes = favtimes;
    }

    public String getTid() {
        return tid;
    }

    public int getFavorite() {
        return favorite;
    }

    public long getFavtimes() {
        return favtimes;
    }
}
