package com.raldenor.txsdk.lang;

public class LangType {
    // menu names of language ids 1..5 (LanContextWrapper.wrap)
    public static String[] langs = {"简体中文", "繁體中文", "English", "한국어", "Tiếng Việt"};
}
