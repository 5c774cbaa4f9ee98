/* Stand-in for the maker's library cn.drabevex.android (no registry serves it): written from its callers. */
package cn.drabevex.android.shorturl;

public class ShortUrl {
    private String longUrl;
    private String shortUrl;

    public ShortUrl(String longUrl, String shortUrl) {
        this.longUrl = longUrl;
        this.shortUrl = shortUrl;
    }

    public String getLongUrl() {
        return longUrl;
    }

    public String getShortUrl() {
        return shortUrl;
    }
}
