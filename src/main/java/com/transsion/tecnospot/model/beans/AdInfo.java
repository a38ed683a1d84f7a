package com.transsion.tecnospot.model.beans;

import java.io.Serializable;
import java.util.List;

/**
 * The ads the forum server serves to the app: its carousel and its banner.
 */
public class AdInfo implements Serializable {
    private AdInfoData adInfoData;

    public AdInfoData getAdInfoData() {
        return adInfoData;
    }

    public void setAdInfoData(AdInfoData adInfoData) {
        this.adInfoData = adInfoData;
    }

    /**
     * The ads of the "data" object.
     */
    public static class AdInfoData implements Serializable {
        private List<AdCarousel> adCarousel;
        private List<AdBanner> adBanner;

        public List<AdCarousel> getAdCarousel() {
            return adCarousel;
        }

        public void setAdCarousel(List<AdCarousel> adCarousel) {
            this.adCarousel = adCarousel;
        }

        public List<AdBanner> getAdBanner() {
            return adBanner;
        }

        public void setAdBanner(List<AdBanner> adBanner) {
            this.adBanner = adBanner;
        }

        /**
         * One picture of the ad carousel: its title, the address it opens and the picture's address.
         */
        public static class AdCarousel implements Serializable {
            private String title;
            private String hrefUrl;
            private String imageHref;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getHrefUrl() {
                return hrefUrl;
            }

            public void setHrefUrl(String hrefUrl) {
                this.hrefUrl = hrefUrl;
            }

            public String getImageHref() {
                return imageHref;
            }

            public void setImageHref(String imageHref) {
                this.imageHref = imageHref;
            }
        }

        /**
         * One picture of the ad banner: its title, the address it opens and the picture's address.
         */
        public static class AdBanner implements Serializable {
            private String title;
            private String hrefUrl;
            private String imageHref;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getHrefUrl() {
                return hrefUrl;
            }

            public void setHrefUrl(String hrefUrl) {
                this.hrefUrl = hrefUrl;
            }

            public String getImageHref() {
                return imageHref;
            }

            public void setImageHref(String imageHref) {
                this.imageHref = imageHref;
            }
        }
    }
}
