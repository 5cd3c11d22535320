/*
 * Reads and writes the app list kept in the assets file AppSet.xml, using Android's XmlPullParser
 * and XmlSerializer. parse turns App elements into AppBean objects. getAppBean picks one of them
 * in rotation, using a counter stored through SPUtils, and getAppBeans returns all of them except
 * the entry for the running package. serialize writes a list out as an AppSet document with a
 * version element, and getVersion reads that version back. Each method catches its own exceptions
 * and returns a fallback value.
 */
package com.meldavio.meldavio_general.ADSystem;

import android.content.Context;
import android.util.Log;
import android.util.Xml;

import java.io.InputStream;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlSerializer;

public class XMLUtils {

    /**
     * 获取应用。
     */
    public static AppBean getAppBean(Context pContext) {
            // Fallback returned when the asset cannot be read or the list is empty, so callers get
            // an empty bean instead of an exception.
            AppBean pAppbean = new AppBean();
            try {
            try (InputStream is = pContext.getAssets().open("AppSet.xml")) {
                List<AppBean> appBeens = parse(is);
                SPUtils spUtils = SPUtils.getInstance(pContext);
                int index = spUtils.getValueInt("index", 0);
                Log.i("zhidao603","----------------------"+index+"----------------------");
                // The stored counter grows by one per call and the modulo wraps it onto the list:
                // with 3 apps and a stored index of 4, this picks index 1 and saves 5. An empty or
                // null list makes this line throw, which is caught and leaves the fallback bean.
                pAppbean = appBeens.get(index % appBeens.size());
                spUtils.putValueInt("index",index+1);
                spUtils.saveData();
            } catch (Exception e) {
                e.printStackTrace();
            }
       } finally {
            return pAppbean;
        }
    }

    /**
     * 取得AppBeans,去除自己的
     */
    public static List<AppBean> getAppBeans(Context pContext) {
        List<AppBean> appBeens = new ArrayList<AppBean>();
        try {
            try (InputStream is = pContext.getAssets().open("AppSet.xml")) {
                appBeens = parse(is);
                for (AppBean appBean : appBeens) {
                    // Matching is by package name, and only the first matching entry is dropped.
                    if (pContext.getPackageName().equals(appBean.getAppPkg())) {
                        appBeens.remove(appBean);
                        // Leaving the for-each right after remove stops iteration over the changed
                        // list, which would otherwise raise ConcurrentModificationException.
                        break;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } finally {
            return appBeens;
        }
    }

    /**
     * 解析xml文件成为appbean对象
     * 描述：
     * xml文件需要按照格式来
     */
    public static List<AppBean> parse(InputStream is) {
        AppBean app = null;
        // Stays null until the START_DOCUMENT event, which the parser reports first, creates the
        // list.
        List<AppBean> apps = null;

        try {
            // get a parser
            XmlPullParser parser;

            parser = Xml.newPullParser(); // 取得XmlPullParser对象
            parser.setInput(is, "UTF-8"); // 设置输入流 并指明编码方式

            int eventType = parser.getEventType();

            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlPullParser.START_DOCUMENT:// 文档开始事件,可以进行数据初始化处理
                        apps = new ArrayList<AppBean>();
                        break;

                    case XmlPullParser.START_TAG:// 开始元素事件
                        // Child tags are read only after an App start tag has created app; a child
                        // outside an App element meets a null app, and the exception ends parsing
                        // with the entries gathered so far.
                        if (parser.getName().equals("App")) {
                            app = new AppBean();
                        } else if (parser.getName().equals("id")) {
                            // One next moves onto the element's text, so getText returns its
                            // content; the loop's own next then lands on the child's end tag,
                            // which the END_TAG case ignores.
                            eventType = parser.next();// 让解析器指向下一个元素
                            // A non-numeric id throws NumberFormatException, which stops parsing
                            // and returns the apps already added.
                            app.setId(Integer.parseInt(parser.getText()));
                        } else if (parser.getName().equals("name")) {
                            eventType = parser.next();// 让解析器指向下一个元素
                            app.setName(parser.getText());
                        } else if (parser.getName().equals("appPkg")) {
                            eventType = parser.next();// 让解析器指向下一个元素
                            app.setAppPkg(parser.getText());
                        } else if (parser.getName().equals("imageURL")) {
                            eventType = parser.next();// 让解析器指向下一个元素
                            app.setImageURL(parser.getText());
                        } else if (parser.getName().equals("iconURL")) {
                            eventType = parser.next();// 让解析器指向下一个元素
                            app.setIconURL(parser.getText());
                        } else if (parser.getName().equals("explain")) {
                            eventType = parser.next();// 让解析器指向下一个元素
                            app.setExplain(parser.getText());
                        }
                        break;

                    case XmlPullParser.END_TAG:// 结束元素事件
                        if (parser.getName().equals("App")) {
                            // An App is added only at its end tag, so a truncated document drops
                            // the partly read entry.
                            apps.add(app);
                            app = null;
                        }
                        break;
                }
                // 将解析器指定为下一个元素
                eventType = parser.next();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Returning from finally gives back the list built so far, even when parsing failed
            // midway.
            return apps;
        }
    }

    /**
     * 序列化
     */public static String serialize(List<AppBean> apps,String version) {
        XmlSerializer serializer = Xml.newSerializer();
        StringWriter writer = new StringWriter();

        // Stays empty if writing the document throws.
        String result = "";
        try {
            try {
                // doc
                serializer.setOutput(writer);
                serializer.startDocument("UTF-8", true);

                // tags
                serializer.startTag("", "AppSet");
                // version
                serializer.startTag("", "version");
                serializer.text(version);
                serializer.endTag("", "version");
                // endversion

                for (AppBean app : apps) {
                    // Only name, appPkg and imageURL are written for each app; id, iconURL and
                    // explain are left out of the output.
                    serializer.startTag("", "App");

                    serializer.startTag("", "name");
                    serializer.text(app.getName());
                    serializer.endTag("", "name");

                    serializer.startTag("", "appPkg");
                    serializer.text(app.getAppPkg());
                    serializer.endTag("", "appPkg");

                    serializer.startTag("", "imageURL");
                    serializer.text(app.getImageURL());
                    serializer.endTag("", "imageURL");

                    serializer.endTag("", "App");
                }

                serializer.endTag("", "AppSet");
                // enddoc
                serializer.endDocument();

                // 返回数据
                result = writer.toString();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } finally {
            return result;
        }
    }

    /**
     * 获取版本号
     */
    public static int getVersion(InputStream is) {
        // -1 means no version element was found or its text was not a number.
        int version = -1;
        try {
            try {
                XmlPullParser parser = Xml.newPullParser();
                parser.setInput(is, "UTF-8");
                int eventType = parser.getEventType();
                while (eventType != XmlPullParser.END_DOCUMENT) {
                    switch (eventType) {
                        case XmlPullParser.START_TAG:
                            if (parser.getName().equals("version")) {
                                // 版本号在标签的文本中
                                parser.next();
                                version = Integer.parseInt(parser.getText());
                                // Forcing END_DOCUMENT ends the loop at the first version element,
                                // and the check below stops the parser from advancing past it.
                                eventType = XmlPullParser.END_DOCUMENT;
                            }
                            break;
                    }
                    if (eventType != XmlPullParser.END_DOCUMENT) {
                        eventType = parser.next();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } finally {
            return version;
        }
    }
}
