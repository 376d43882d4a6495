/*
 * Static helpers that scan text with a precompiled pattern using find(): one collects every
 * distinct match, one takes the first match, and one tests whether any match exists.
 */
package cn.syrovo.xboot.common.utils;

import java.util.HashSet;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RegexUtils {

    public static Set<String> getMatchers(Pattern pattern, String fulltext){
        Matcher matcher = pattern.matcher(fulltext);
        // A HashSet drops repeated matches and does not keep their order in the text.
        Set<String> list = new HashSet<>();
        while (matcher.find()){
            list.add(matcher.group());
        }
        return list;
    }

    public static String getMatcherString(Pattern pattern, String fulltext){
        Matcher matcher = pattern.matcher(fulltext);
        // Stays "" when nothing matches, so callers never receive null.
        String list = "";
        if (matcher.find()){
            list=matcher.group();
        }
        return list;
    }

    public static boolean isFlag(Pattern pattern, String fulltext){
        Matcher matcher = pattern.matcher(fulltext);
        if (matcher.find()){
            return true;
        }else {
            return false;
        }
    }
}
