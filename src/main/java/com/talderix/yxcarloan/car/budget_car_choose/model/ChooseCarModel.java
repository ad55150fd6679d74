/*
 * Process-wide singleton that keeps the last ChooseCar response together with a flat list of every
 * brand in it. Storing a response rebuilds that list in group order and copies each group's
 * category name onto its brands. Callers can then read one list instead of walking nested groups.
 */
package com.talderix.yxcarloan.car.budget_car_choose.model;

import com.talderix.yxcarloan.car.budget_car_choose.data.ChooseCar;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

public class ChooseCarModel {
    private static ChooseCarModel instance = new ChooseCarModel();

    private ChooseCar chooseCar = new ChooseCar();
    /**
     * 品牌列表
     */
    private List<ChooseCar.FirstLetterBrand.LetterBrand> LetterBrandList = new ArrayList<>();

    /**
     * The same list object is reused for every response and cleared and refilled each time.
     * References already handed out by getNewLettBrandList therefore see the new contents.
     */
    private List<ChooseCar.FirstLetterBrand.LetterBrand> newLetterBrandList = new ArrayList<>();


    public static ChooseCarModel getInstance() {
        return instance;
    }

    private ChooseCarModel() {
    }

    public ChooseCar getChooseCar() {
        synchronized (this) {
            return chooseCar;
        }
    }

    public List<ChooseCar.FirstLetterBrand.LetterBrand> getNewLettBrandList() {
        return newLetterBrandList;
    }

    public void setChooseCar(ChooseCar chooseCar) {
        synchronized (this) {
            this.chooseCar = chooseCar;
            // The response is stored before flattening, so if flattening throws, the new response
            // is kept but the flat list is left partly rebuilt.
            setNewLetterBrandList(chooseCar);
        }
    }

    /**
     * 存入品牌信息 通过相同字母
     */
    public void setNewLetterBrandList(ChooseCar chooseCar) {
        newLetterBrandList.clear();
        synchronized (this) {
            // A null group list, or a group with a null brand list, throws NullPointerException.
            ListIterator<ChooseCar.FirstLetterBrand> listIterator = chooseCar.getFirstLetterBrand().listIterator();
            // Example: group A with two brands followed by group B with one brand gives a
            // three-entry list A, A, B.
            while (listIterator.hasNext()) {
                ChooseCar.FirstLetterBrand firstLetterBrand = listIterator.next();
                LetterBrandList = firstLetterBrand.getLetterBrand();
                String groupName = firstLetterBrand.getCategoryName();
                ListIterator<ChooseCar.FirstLetterBrand.LetterBrand> iterator = LetterBrandList.listIterator();
                while (iterator.hasNext()) {
                    ChooseCar.FirstLetterBrand.LetterBrand letterBrand = iterator.next();
                    // Replaces the name Gson read from the brand's own CategoryName with the
                    // group's name.
                    letterBrand.setGroupName(groupName);
                    newLetterBrandList.add(letterBrand);
                }
            }
        }
    }
}
