/*
 * Models the select-car response that Gson builds from JSON. It has two parts: a list of
 * first-letter groups, each holding the brands under that letter, and a separate list of
 * recommended hot brands. ChooseCarModel later flattens the grouped brands into one list and
 * copies each group's name onto its brands. After that, the Groupable getter returns the group
 * name rather than the value read from JSON.
 */
package com.talderix.yxcarloan.car.budget_car_choose.data;

import com.talderix.yxcarloan.main.data.Groupable;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 *  车品牌
 */
public class ChooseCar {

    /**
     * Outer list of letter groups, in the order the server sends them; ChooseCarModel keeps this
     * order when flattening.
     */
    @SerializedName("FirstLetterBrandList")
    private List<FirstLetterBrand>  firstLetterBrand;

    /**
     * Independent of the letter groups; a hot brand need not appear in them, and nothing links the
     * two lists.
     */
    @SerializedName("RecCarMasterBrandList")
    private List<HotCarBrand>   hotCarBrand;

    public List<FirstLetterBrand> getFirstLetterBrand() {
        return firstLetterBrand;
    }

    public List<HotCarBrand> getHotCarBrand() {
        return hotCarBrand;
    }

    public void setFirstLetterBrand(List<FirstLetterBrand> firstLetterBrand) {
        this.firstLetterBrand = firstLetterBrand;
    }

    public void setHotCarBrand(List<HotCarBrand> hotCarBrand) {
        this.hotCarBrand = hotCarBrand;
    }

    /**
     * One letter group: its CategoryName labels the group, and its CategoryCollection holds the
     * brands filed under it.
     */
    public class FirstLetterBrand {
        @SerializedName("CategoryCollection")
        private List<LetterBrand>  letterBrand;

        @SerializedName("CategoryName")
        private String categoryName;

        public String getCategoryName() {
            return categoryName;
        }

        public List<LetterBrand> getLetterBrand() {
            return letterBrand;
        }

        public void setCategoryName(String categoryName) {
            this.categoryName = categoryName;
        }

        public void setLetterBrand(List<LetterBrand> letterBrand) {
            this.letterBrand = letterBrand;
        }

        public class LetterBrand implements Groupable{
            /**
             * Gson first fills this from the brand's own CategoryName. ChooseCarModel then
             * overwrites it with the enclosing group's CategoryName, so the two JSON keys with the
             * same name end up holding one value.
             */
            @SerializedName("CategoryName")
            private String groupName;

            @SerializedName("Id")
            private int id;

            @SerializedName("ImgUrl")
            private String  imgUrl;

            @SerializedName("Name")
            private String name;

            @SerializedName("OtherData")
            private String otherData;

            /**
             * Kept as the raw string from the response, so no numeric parsing or format check
             * happens here.
             */
            @SerializedName("Price")
            private String  price;

            @SerializedName("Spell")
            private String  spell;

            /**
             * Satisfies Groupable. After ChooseCarModel has flattened a response, it returns the
             * parent group's name, for example the name of the group this brand sat under.
             */
            @Override
            public String getGroupName() {
                return groupName;
            }

            public int getId() {
                return id;
            }

            public String getImgUrl() {
                return imgUrl;
            }

            public String getName() {
                return name;
            }

            public String getOtherData() {
                return otherData;
            }

            public String getPrice() {
                return price;
            }

            public String getSpell() {
                return spell;
            }

            public void setGroupName(String groupName) {
                this.groupName = groupName;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setImgUrl(String imgUrl) {
                this.imgUrl = imgUrl;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setOtherData(String otherData) {
                this.otherData = otherData;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public void setSpell(String spell) {
                this.spell = spell;
            }
        }
    }

    /**
     * Recommended brand entry, mapped from the Id, Name and Logo keys into differently named
     * fields.
     */
    public class HotCarBrand {
        @SerializedName("Id")
        private int  hotBrandId;

        @SerializedName("Name")
        private String  hotBrandName;


        @SerializedName("Logo")
        private String  logoImgUri;

        public int getHotBrandId() {
            return hotBrandId;
        }

        public String getHotBrandName() {
            return hotBrandName;
        }

        public String getLogoImgUri() {
            return logoImgUri;
        }

        public void setHotBrandId(int hotBrandId) {
            this.hotBrandId = hotBrandId;
        }

        public void setHotBrandName(String hotBrandName) {
            this.hotBrandName = hotBrandName;
        }

        public void setLogoImgUri(String logoImgUri) {
            this.logoImgUri = logoImgUri;
        }
    }

}
