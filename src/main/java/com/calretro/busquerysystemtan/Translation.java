package com.calretro.busquerysystemtan;

import java.util.Locale;

/**
 * Gives the app's texts, written in Traditional Chinese, in the device's language: on a
 * Simplified-Chinese device (zh-CN, or script Hans) each Traditional character becomes its
 * Simplified form; elsewhere the text is returned unchanged.
 */
public class Translation {
	// The Traditional characters of the app's texts and, at the same position, their Simplified
	// forms. No Simplified form is itself in the first list, so translating twice changes nothing.
	private static final String TRADITIONAL="別動圖場學寵尋廁廳徑態書機況測藥觀計購車遊運郵醫銀鎖電類飲飾館髮點";
	private static final String SIMPLIFIED ="别动图场学宠寻厕厅径态书机况测药观计购车游运邮医银锁电类饮饰馆发点";

	public static String translation(String text)
	{
		Locale locale=Locale.getDefault();
		if(!locale.getLanguage().equals("zh")
				|| !(locale.getCountry().equals("CN") || locale.getScript().equals("Hans")))
			return text;
		StringBuilder result=new StringBuilder(text);
		for(int i=0;i<result.length();i++)
		{
			int pos=TRADITIONAL.indexOf(result.charAt(i));
			if(pos>=0)
				result.setCharAt(i, SIMPLIFIED.charAt(pos));
		}
		return result.toString();
	}
}
