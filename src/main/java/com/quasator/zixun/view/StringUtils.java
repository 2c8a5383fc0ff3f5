/*
 * Extracts image addresses from HTML text.
 */
package com.quasator.zixun.view;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtils {

    /**
     * 取出html中所有img的src
     */
    public static String[] returnImageUrlsFromHtml(String html) {
        List<String> urls = new ArrayList<>();
        // Matches only quoted src values, in any case: <IMG alt='x' SRC = 'a.png'> yields a.png,
        // while an unquoted src is skipped.
        Matcher matcher = Pattern.compile("<img[^>]*?src\\s*=\\s*[\"']([^\"']+)[\"']", Pattern.CASE_INSENSITIVE).matcher(html);
        while (matcher.find()) {
            urls.add(matcher.group(1));
        }
        // Gives an empty array when nothing matches.
        return urls.toArray(new String[urls.size()]);
    }
}
