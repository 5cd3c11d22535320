package com.meldavio.meldavio_general.ADSystem;

import java.io.InputStream;
import java.util.List;

/**
 * Reads and writes AppBean lists as XML, and reads the version number.
 */
public interface AppBeanParser {
	/**
	 * 解析pull解析器
	 *
	 * @param is 定义一个输入流
	 * @return 返回一个解析的集合信息.
	 */
	public List<AppBean> parse(InputStream is);

	/**
	 * 将文件转换成xml字符串
	 *
	 * @param persons 需要被记性转换的
	 * @return 返回转换后的数据
	 */
	public String serialize(List<AppBean> persons, String version);

	/**
	 * 获取版本号
     */
	int getVersion(InputStream is);
}
