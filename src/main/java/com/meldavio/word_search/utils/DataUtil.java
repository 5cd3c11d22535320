/*
 * Builds the recommend page's three fixed app entries. Each app's name, drawable name and package
 * come from string resources, and the drawable name is turned into a resource id.
 */
package com.meldavio.word_search.utils;

import android.content.Context;

import com.meldavio.word_search.R;
import com.meldavio.word_search.model.AppModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The apps the recommend page shows, from the app's own string resources.
 */
public class DataUtil {

    /**
     * Returns a new list on each call, always in this order: flag knowledge, material design,
     * multi conversion.
     */
    public static List<AppModel> getAppList(Context context) {
        List<AppModel> appModels = new ArrayList<>();
        appModels.add(getApp(context, R.string.flagknowledge_name, R.string.flagknowledge_img, R.string.flagknowledge_packagename));
        appModels.add(getApp(context, R.string.materialdesign_name, R.string.materialdesign_img, R.string.materialdesign_packagename));
        appModels.add(getApp(context, R.string.multiconversion_name, R.string.multiconversion_img, R.string.multiconversion_packagename));
        return appModels;
    }

    /**
     * The *_img string names the app's drawable.
     */
    private static AppModel getApp(Context context, int name, int img, int packageName) {
        AppModel appModel = new AppModel();
        appModel.setAppName(context.getString(name));
        // getIdentifier looks up a drawable by the name held in the *_img string; a name with no
        // matching drawable gives 0, which is not a usable resource id.
        appModel.setAppImg(context.getResources().getIdentifier(context.getString(img), "drawable", context.getPackageName()));
        appModel.setPackageName(context.getString(packageName));
        return appModel;
    }
}
