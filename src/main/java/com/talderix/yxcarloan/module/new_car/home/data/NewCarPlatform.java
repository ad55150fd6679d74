/*
 * Gson-mapped list of entries read from the AdInfo key. Each entry carries a link, an image, a
 * display text, an int type and a click flag.
 */
package com.talderix.yxcarloan.module.new_car.home.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NewCarPlatform {

    /**
     * The field name differs from its JSON key AdInfo, so keep the annotation when renaming.
     */
    @SerializedName("AdInfo")
    private List<Platform> platforms;

    public List<Platform> getPlatforms() {
        return platforms;
    }

    public void setPlatforms(List<Platform> platforms) {
        this.platforms = platforms;
    }

    public class Platform {

        @SerializedName("HrefUrl")
        private String hrefUrl;
        @SerializedName("ImgUrl")
        private String imgUrl;
        /**
         * False when IsClick is absent, since a boolean field can't be null.
         */
        @SerializedName("IsClick")
        private boolean isClick;
        @SerializedName("TextView")
        private String textView;
        /**
         * Stays 0 when Type is absent, so 0 cannot be told apart from a missing value.
         */
        @SerializedName("Type")
        private int type;

        public String getHrefUrl() {
            return hrefUrl;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getTextView() {
            return textView;
        }

        public int getType() {
            return type;
        }

        public boolean isIsClick() {
            return isClick;
        }

        public void setHrefUrl(String hrefUrl) {
            this.hrefUrl = hrefUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public void setIsClick(boolean isClick) {
            this.isClick = isClick;
        }

        public void setTextView(String textView) {
            this.textView = textView;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
